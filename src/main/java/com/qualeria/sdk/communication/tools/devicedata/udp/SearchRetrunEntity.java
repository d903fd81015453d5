/*
 * Carries one device search result. Network.onFoundEntity connects using only ip and port; the
 * other fields are stored as given.
 */
package com.qualeria.sdk.communication.tools.devicedata.udp;

public class SearchRetrunEntity {
	public String ip;
	public int port;
	public String mac, name, type, version, sn, ssid, time;

	public SearchRetrunEntity(String ip, int port, String mac, String name, String type, String version, String sn, String ssid, String time) {
		this.ip = ip;
		this.port = port;
		this.mac = mac;
		this.name = name;
		this.type = type;
		this.version = version;
		this.sn = sn;
		this.ssid = ssid;
		this.time = time;
	}
}
