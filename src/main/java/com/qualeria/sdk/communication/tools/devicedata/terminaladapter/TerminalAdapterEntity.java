/*
 * A known device. isOnline starts true and flips on a drop, a reconnect or a Wi-Fi change.
 */
package com.qualeria.sdk.communication.tools.devicedata.terminaladapter;

public class TerminalAdapterEntity {
	public String ip;
	public int port;
	public boolean isOnline = true;

	public TerminalAdapterEntity(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}
}
