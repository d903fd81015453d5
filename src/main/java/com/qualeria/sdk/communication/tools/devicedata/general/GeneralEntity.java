/*
 * Holds the get-up and sleep times. The no-argument constructor leaves both null; the JSON
 * constructor turns missing keys into empty strings.
 */
package com.qualeria.sdk.communication.tools.devicedata.general;

import org.json.JSONObject;

public class GeneralEntity {
	public String getUpTime;
	public String sleepTime;

	public GeneralEntity() {
	}

	public GeneralEntity(JSONObject o) {
		getUpTime = o.optString("getUpTime");
		sleepTime = o.optString("sleepTime");
	}
}
