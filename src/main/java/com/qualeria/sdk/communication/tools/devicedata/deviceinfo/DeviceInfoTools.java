/*
 * Caches the latest device info per IP as a list of one-entry maps. Saving for an IP replaces its
 * earlier entry, and the class lock serialises saves coming from reader threads.
 */
package com.qualeria.sdk.communication.tools.devicedata.deviceinfo;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceInfoTools {
	public static ArrayList<HashMap<String, DeviceEntity>> al_DeviceInfos = new ArrayList<HashMap<String, DeviceEntity>>();

	// 保存设备信息，替换该 ip 原有的
	public static synchronized void saveDeviceInfo(String ip, DeviceEntity entity) {
		// Walks backward so that removing index i never skips the entry after it.
		for (int i = al_DeviceInfos.size() - 1; i >= 0; i--) {
			if (al_DeviceInfos.get(i).containsKey(ip)) {
				al_DeviceInfos.remove(i);
			}
		}
		HashMap<String, DeviceEntity> map = new HashMap<String, DeviceEntity>();
		map.put(ip, entity);
		al_DeviceInfos.add(map);
	}
}
