/*
 * Holds the wake-up flag and word. From JSON, a missing isOpen is false and a missing word is
 * empty.
 */
package com.qualeria.sdk.communication.tools.devicedata.wakeup;

import org.json.JSONObject;

public class WakeUpEntity {
	public boolean isOpen;
	public String wakeWord;

	public WakeUpEntity() {
	}

	public WakeUpEntity(JSONObject o) {
		isOpen = o.optBoolean("isOpen");
		wakeWord = o.optString("wakeWord");
	}
}
