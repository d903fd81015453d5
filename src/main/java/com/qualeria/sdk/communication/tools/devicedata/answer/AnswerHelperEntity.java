/*
 * Holds the play state a device reports in a playInfo reply.
 */
package com.qualeria.sdk.communication.tools.devicedata.answer;

import org.json.JSONObject;

public class AnswerHelperEntity {
	public int id;
	public String name;
	public String singer;
	public String album;
	public String time;
	public String state;

	public AnswerHelperEntity(int id, String name, String singer, String album, String time, String state) {
		this.id = id;
		this.name = name;
		this.singer = singer;
		this.album = album;
		this.time = time;
		this.state = state;
	}

	/**
	 * Missing keys give id 0 and empty strings. A null object throws NullPointerException.
	 */
	public AnswerHelperEntity(JSONObject o) {
		this(o.optInt("id"), o.optString("name"), o.optString("singer"), o.optString("album"), o.optString("time"), o.optString("state"));
	}
}
