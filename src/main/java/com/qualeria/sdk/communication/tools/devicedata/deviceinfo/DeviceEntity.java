/*
 * Copies name, mac and version from a device_info object; missing keys become empty strings.
 */
package com.qualeria.sdk.communication.tools.devicedata.deviceinfo;

import org.json.JSONObject;

public class DeviceEntity {
	public String name;
	public String mac;
	public String version;

	public DeviceEntity(JSONObject o) {
		name = o.optString("name");
		mac = o.optString("mac");
		version = o.optString("version");
	}
}
