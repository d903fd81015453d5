/*
 * Builds play-protocol JSON. setPlay sends titles and typed URL items as two separate arrays; the
 * state methods return fixed mediaState messages that carry no port.
 */
package com.qualeria.sdk.communication.tools.devicedata.play;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayOptions {
	/**
	 * Items keep list order, each written as {"type":...,"url":...}. A JSONException yields an
	 * empty string.
	 */
	public static String setPlay(int port, String[] titles, ArrayList<PlayItemEntity> items, String method, boolean isPlay) {
		try {
			JSONArray itemArray = new JSONArray();
			for (PlayItemEntity item : items) {
				itemArray.put(new JSONObject().put("type", item.type).put("url", item.url));
			}
			return new JSONObject().put("port", port).put("method", method).put("titles", new JSONArray(titles))
					.put("items", itemArray).put("isPlay", isPlay).toString();
		} catch (JSONException e) {
			return "";
		}
	}

	public static String setStateStop() {
		return "{\"method\":\"mediaState\",\"state\":\"stop\"}";
	}

	public static String setStatePause() {
		return "{\"method\":\"mediaState\",\"state\":\"pause\"}";
	}

	public static String setStateResume() {
		return "{\"method\":\"mediaState\",\"state\":\"resume\"}";
	}
}
