/*
 * Polls until isWatchWifiState is cleared or a newer watcher is constructed, so a new Network
 * retires the old loop within a second. On a change, closeAllSocket runs first, so readers find
 * their sockets already unmapped and report nothing. This thread then marks all adapters offline
 * and sends a single Wi-Fi-change disconnect.
 */
package com.qualeria.sdk.communication.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.qualeria.sdk.Lark7618SDKErrcode;
import com.qualeria.sdk.communication.Network;
import com.qualeria.sdk.communication.TcpAndUdp.TCPThread;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalAdapterEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalTools;

// 每秒检查 Wi-Fi，切换后断开所有设备
public class WifiStateWatchThread extends Thread {
	public static volatile boolean isWatchWifiState = false;
	private static volatile WifiStateWatchThread newest = null;
	private final WifiManager wifiManager;
	private final Network network;

	public WifiStateWatchThread(Context c, Network network) {
		wifiManager = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		this.network = network;
		newest = this;
	}

	@Override
	public void run() {
		String ssid = wifiManager.getConnectionInfo().getSSID();
		while (isWatchWifiState && newest == this) {
			String curSsid = wifiManager.getConnectionInfo().getSSID();
			if (!ssid.equals(curSsid) && !Network.socketMap.isEmpty()) {
				network.closeAllSocket();
				for (TerminalAdapterEntity adapter : TerminalTools.adapter_infoByIP) {
					adapter.isOnline = false;
				}
				TCPThread.getInstance().listener.didDisconnectDevice(Lark7618SDKErrcode.ERRCODE_DISCONNECT_WIFICHANGE);
			}
			// Updated even when no sockets are open, so a change seen while idle is not reported
			// later.
			ssid = curSsid;
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
