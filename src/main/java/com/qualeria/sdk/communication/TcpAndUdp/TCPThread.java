/*
 * Reads newline-framed JSON from each device socket on its own thread and turns each line into
 * calls on one shared listener. Every line goes raw to didDealWithTCPContent first; its method
 * field then decides how data, code, msg and domain are passed on. When a read loop ends while its
 * socket is still mapped, the device counts as dropped: the socket is removed and closed, the
 * adapter is marked offline, and the disconnect and adapter change are reported.
 */
package com.qualeria.sdk.communication.TcpAndUdp;

import android.content.Context;

import com.qualeria.sdk.Lark7618SDKErrcode;
import com.qualeria.sdk.Lark7618SDKListener;
import com.qualeria.sdk.Lark7618Tools;
import com.qualeria.sdk.communication.Network;
import com.qualeria.sdk.communication.tools.devicedata.answer.AnswerHelperEntity;
import com.qualeria.sdk.communication.tools.devicedata.deviceinfo.DeviceEntity;
import com.qualeria.sdk.communication.tools.devicedata.deviceinfo.DeviceInfoTools;
import com.qualeria.sdk.communication.tools.devicedata.general.GeneralEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalAdapterEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalTools;
import com.qualeria.sdk.communication.tools.devicedata.undisturbed.UndisturbedEntity;
import com.qualeria.sdk.communication.tools.devicedata.wakeup.WakeUpEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class TCPThread {
	private static TCPThread instance = null;
	/**
	 * Starts as a plain Lark7618SDKListener so callbacks always have a target. It is volatile
	 * because reader threads, the executor and the Wi-Fi watcher all read it.
	 */
	public volatile Lark7618SDKListener listener = new Lark7618SDKListener();

	public static synchronized TCPThread getInstance() {
		if (instance == null) {
			instance = new TCPThread();
		}
		return instance;
	}

	public void setListener(Context c, Lark7618SDKListener listener) {
		this.listener = listener;
	}

	public void startRead(final String ip, final Socket socket) {
		new Thread() {
			@Override
			public void run() {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					String line;
					// isRec is checked only between lines. A thread blocked in readLine waits
					// until data arrives, the stream ends or the socket is closed.
					while (Lark7618Tools.isRec && (line = reader.readLine()) != null) {
						dealWithContent(ip, line);
					}
				} catch (IOException e) {
				}
				// 仍在表中：设备断开；closeAllSocket 关的不报告
				if (Network.socketMap.remove(ip, socket)) {
					try {
						socket.close();
					} catch (IOException e) {
					}
					TerminalAdapterEntity adapter = TerminalTools.getAdapterByIP(ip);
					if (adapter != null) {
						adapter.isOnline = false;
					}
					listener.didDisconnectDevice(Lark7618SDKErrcode.ERRCODE_DISCONNECT_OtherReson);
					listener.didTerminalAdapterInfoChaged(Lark7618SDKErrcode.ERRCODE_AdapterInfoChaged_Content, TerminalTools.adapter_infoByIP);
				}
			}
		}.start();
	}

	private void dealWithContent(String ip, String content) {
		listener.didDealWithTCPContent(ip, content);
		try {
			JSONObject object = new JSONObject(content);
			// Missing fields become defaults: null data, code 0, and empty msg, domain and method.
			// An unknown or absent method therefore matches no case.
			JSONObject data = object.optJSONObject("data");
			int code = object.optInt("code");
			String msg = object.optString("msg");
			String domain = object.optString("domain");
			switch (object.optString("method")) {
			case "getUserData":
				// Each domain key present gets its own callback, in the order device_info,
				// general, wakeup, undisturbed. Device info is also cached by IP.
				if (data.has("device_info")) {
					DeviceEntity deviceEntity = new DeviceEntity(data.getJSONObject("device_info"));
					DeviceInfoTools.saveDeviceInfo(ip, deviceEntity);
					listener.didRecieveDeviceInfo(deviceEntity);
				}
				if (data.has("general")) {
					listener.didRecieveGernalInfo(new GeneralEntity(data.getJSONObject("general")));
				}
				if (data.has("wakeup")) {
					listener.didRecieveWakeUpSetInfo(new WakeUpEntity(data.getJSONObject("wakeup")));
				}
				if (data.has("undisturbed")) {
					listener.didRecieveUndisturbedInfo(new UndisturbedEntity(data.getJSONObject("undisturbed")));
				}
				break;
			case "setUserData":
				if (domain.equals("general")) {
					listener.didSaveGeneral(code, msg);
				} else if (domain.equals("undisturbed")) {
					listener.didSaveUndisturbed(code, msg);
				} else if (domain.equals("wakeup")) {
					listener.didSaveWakeUpSet(code, msg);
				}
				break;
			case "volumeUp":
				listener.didSaveVolumeUp(code, msg);
				break;
			case "volumeDown":
				listener.didSaveVolumeDown(code, msg);
				break;
			case "playInfo":
				listener.didChangePlayingInfo(new AnswerHelperEntity(data));
				break;
			}
		} catch (JSONException e) {
		}
	}
}
