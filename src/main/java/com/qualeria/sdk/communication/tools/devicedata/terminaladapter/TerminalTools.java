/*
 * Holds known devices in first-connect order and finds one by exact IP with a linear scan; it
 * returns null when none matches.
 */
package com.qualeria.sdk.communication.tools.devicedata.terminaladapter;

import java.util.ArrayList;

public class TerminalTools {
	public static ArrayList<TerminalAdapterEntity> adapter_infoByIP = new ArrayList<TerminalAdapterEntity>();

	public static TerminalAdapterEntity getAdapterByIP(String ip) {
		for (TerminalAdapterEntity entity : adapter_infoByIP) {
			if (entity.ip.equals(ip)) {
				return entity;
			}
		}
		return null;
	}
}
