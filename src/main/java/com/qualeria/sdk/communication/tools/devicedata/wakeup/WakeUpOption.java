/*
 * Builds a wakeup setUserData request carrying type and both ids, with isOpen and wakeWord under
 * data.
 */
package com.qualeria.sdk.communication.tools.devicedata.wakeup;

import com.qualeria.sdk.communication.tools.jsonOption.AutoSetJsonTools;

public class WakeUpOption {
	public static String setWakeUp(WakeUpEntity entity, String method, int type, String sendId, String recvId) {
		return AutoSetJsonTools.setUserDataJson(method, "wakeup", type, sendId, recvId,
				"isOpen", entity.isOpen, "wakeWord", entity.wakeWord);
	}
}
