/*
 * Holds the undisturbed flag and its start and end times. From JSON, a missing isOpen is false and
 * missing times are empty strings.
 */
package com.qualeria.sdk.communication.tools.devicedata.undisturbed;

import org.json.JSONObject;

public class UndisturbedEntity {
	public boolean isOpen;
	public String startTime;
	public String endTime;

	public UndisturbedEntity() {
	}

	public UndisturbedEntity(JSONObject o) {
		isOpen = o.optBoolean("isOpen");
		startTime = o.optString("startTime");
		endTime = o.optString("endTime");
	}
}
