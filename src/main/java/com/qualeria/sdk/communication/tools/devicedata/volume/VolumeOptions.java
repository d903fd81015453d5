/*
 * Fixed volume commands; their replies come back through TCPThread's volumeUp and volumeDown
 * cases.
 */
package com.qualeria.sdk.communication.tools.devicedata.volume;

public class VolumeOptions {
	public static String sendSetVolumeUp() {
		return "{\"method\":\"volumeUp\"}";
	}

	public static String sendSetVolumeDown() {
		return "{\"method\":\"volumeDown\"}";
	}
}
