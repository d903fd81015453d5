/*
 * Builds request JSON strings; any JSONException gives an empty string instead of a request.
 */
package com.qualeria.sdk.communication.tools.jsonOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoSetJsonTools {
	public String setGetDomainJsonObject(int port, String method, String[] domains) {
		try {
			return new JSONObject().put("port", port).put("method", method).put("domains", new JSONArray(domains)).toString();
		} catch (JSONException e) {
			return "";
		}
	}

	// 三个保存共用的外层；data 是成对的键和值
	public static String setUserDataJson(String method, String domain, Integer type, String sendId, String recvId, Object... data) {
		try {
			JSONObject dataObject = new JSONObject();
			// Reads the data two at a time: ("isOpen", true, "wakeWord", "w") gives
			// {"isOpen":true,"wakeWord":"w"}. An odd count throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < data.length; i += 2) {
				dataObject.put((String) data[i], data[i + 1]);
			}
			// A null type, sendId or recvId removes that key, since put with null removes the key
			// in org.json.
			return new JSONObject().put("method", method).put("domain", domain).put("type", type)
					.put("sendId", sendId).put("recvId", recvId).put("data", dataObject).toString();
		} catch (JSONException e) {
			return "";
		}
	}
}
