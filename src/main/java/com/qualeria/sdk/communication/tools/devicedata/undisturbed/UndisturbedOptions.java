/*
 * Builds an undisturbed setUserData request. Unlike general, it always sends type, and isOpen goes
 * out as a JSON boolean.
 */
package com.qualeria.sdk.communication.tools.devicedata.undisturbed;

import com.qualeria.sdk.communication.tools.jsonOption.AutoSetJsonTools;

public class UndisturbedOptions {
	public static String setUndisturbed(UndisturbedEntity entity, String method, int type, String sendId, String recvId) {
		return AutoSetJsonTools.setUserDataJson(method, "undisturbed", type, sendId, recvId,
				"isOpen", entity.isOpen, "startTime", entity.startTime, "endTime", entity.endTime);
	}
}
