/*
 * Keeps one TCP socket per device IP and connects to discovered devices on a single background
 * executor. TCPTools sends on the same executor, so connects and sends run one at a time in order,
 * and a slow connect delays queued sends by up to its 3 s timeout. A successful connect maps the
 * socket, starts its reader in TCPThread, adds or revives the device in TerminalTools and notifies
 * the listener. The constructor switches on reading, sending and Wi-Fi watching, then starts the
 * watcher, which calls closeAllSocket when the network changes.
 */
package com.qualeria.sdk.communication;

import android.content.Context;

import com.qualeria.sdk.Lark7618SDKErrcode;
import com.qualeria.sdk.Lark7618SDKListener;
import com.qualeria.sdk.Lark7618Tools;
import com.qualeria.sdk.communication.TcpAndUdp.TCPThread;
import com.qualeria.sdk.communication.TcpAndUdp.TCPTools;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalAdapterEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalTools;
import com.qualeria.sdk.communication.tools.devicedata.udp.SearchRetrunEntity;
import com.qualeria.sdk.communication.wifi.WifiStateWatchThread;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Network {
	private static Network instance = null;
	public static ConcurrentHashMap<String, Socket> socketMap = new ConcurrentHashMap<String, Socket>();
	public static ExecutorService executor = Executors.newSingleThreadExecutor();

	public static synchronized Network getInstance(Context c) {
		if (instance == null) {
			instance = new Network(c);
		}
		return instance;
	}

	/**
	 * Only forgets the instance. The next getInstance builds a new one, whose watcher replaces
	 * this one's as newest and so ends the old loop.
	 */
	public static synchronized void destroy() {
		instance = null;
	}

	private Network(Context c) {
		Lark7618Tools.isRec = true;
		Lark7618Tools.isSend = true;
		WifiStateWatchThread.isWatchWifiState = true;
		new WifiStateWatchThread(c, this).start();
	}

	public void onFoundEntity(final SearchRetrunEntity entity) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// A mapped IP means a live connection, so a device found again while connected
				// gets no second socket.
				if (socketMap.containsKey(entity.ip)) {
					return;
				}
				Lark7618SDKListener listener = TCPThread.getInstance().listener;
				try {
					Socket socket = new Socket();
					socket.connect(new InetSocketAddress(entity.ip, entity.port), 3000);
					// The socket is mapped before its reader starts, so a reader that ends at once
					// can still remove it and report the drop.
					socketMap.put(entity.ip, socket);
					TCPThread.getInstance().startRead(entity.ip, socket);
					TerminalAdapterEntity adapter = TerminalTools.getAdapterByIP(entity.ip);
					// A new IP appends an entry and reports a size change. A known IP is a
					// reconnect: its entry is marked online and a content change is reported.
					if (adapter == null) {
						TerminalTools.adapter_infoByIP.add(new TerminalAdapterEntity(entity.ip, entity.port));
						listener.didTerminalAdapterInfoChaged(Lark7618SDKErrcode.ERRCODE_AdapterInfoChaged_SIZE, TerminalTools.adapter_infoByIP);
					} else {
						adapter.isOnline = true;
						listener.didReconnectDevice();
						listener.didTerminalAdapterInfoChaged(Lark7618SDKErrcode.ERRCODE_AdapterInfoChaged_Content, TerminalTools.adapter_infoByIP);
					}
					listener.didConnectDevice(Lark7618SDKErrcode.ERRCODE_SUCESS, "连接成功");
				} catch (IOException e) {
					listener.didConnectDevice(Lark7618SDKErrcode.ERRCODE_FAILED, "连接失败");
				}
			}
		});
	}

	// 先清空再关闭，读线程不再报告断开
	public void closeAllSocket() {
		ArrayList<Socket> sockets = new ArrayList<Socket>(socketMap.values());
		socketMap.clear();
		for (Socket socket : sockets) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	public void getAllDeviceInfoByDomain(String[] domains) {
		for (String ip : socketMap.keySet()) {
			TCPTools.sendTcpByDomain(new ArrayList<String>(Arrays.asList(domains)), ip);
		}
	}
}
