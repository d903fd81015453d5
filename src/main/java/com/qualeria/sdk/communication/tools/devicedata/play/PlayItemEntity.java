/*
 * Pairs an item type code with its URL for a play command's items.
 */
package com.qualeria.sdk.communication.tools.devicedata.play;

public class PlayItemEntity {
	public int type;
	public String url;

	public PlayItemEntity(int type, String url) {
		this.type = type;
		this.url = url;
	}
}
