/*
 * Builds a general setUserData request. The null type is dropped by JSONObject.put, so no type key
 * is sent.
 */
package com.qualeria.sdk.communication.tools.devicedata.general;

import com.qualeria.sdk.communication.tools.jsonOption.AutoSetJsonTools;

public class GeneralJsonOption {
	public static String setData_general(GeneralEntity entity, String method, String sendId, String recvId) {
		return AutoSetJsonTools.setUserDataJson(method, "general", null, sendId, recvId,
				"getUpTime", entity.getUpTime, "sleepTime", entity.sleepTime);
	}
}
