package com.qualeria.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.qualeria.sdk.communication.Network;
import com.qualeria.sdk.communication.tools.devicedata.answer.AnswerHelperEntity;
import com.qualeria.sdk.communication.tools.devicedata.deviceinfo.DeviceEntity;
import com.qualeria.sdk.communication.tools.devicedata.general.GeneralEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalAdapterEntity;
import com.qualeria.sdk.communication.tools.devicedata.undisturbed.UndisturbedEntity;
import com.qualeria.sdk.communication.tools.devicedata.wakeup.WakeUpEntity;
import com.qualeria.sdk.communication.wifi.WifiStateWatchThread;

import device.DeviceStandIn;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class Lark7618SDKTest extends Lark7618SDKListener {
	private static final String IP = "127.0.0.1";
	private final Vector<String> events = new Vector<String>();
	private final Context c = RuntimeEnvironment.getApplication();
	private final Lark7618SDK sdk = new Lark7618SDK();
	private DeviceStandIn device;
	private AudioTrack track;

	/**
	 * TextUtils.join turns each argument into text, so add("connect", 0, "x") records "connect 0
	 * x".
	 */
	void add(Object... parts) { events.add(TextUtils.join(" ", parts)); }
	public void didConnectDevice(int code, String msg) { add("connect", code, msg); }
	public void didDisconnectDevice(int code) { add("disconnect", code); }
	public void didReconnectDevice() { add("reconnect"); }
	public void didSetWifiResult(int code, String msg) { add("wifi", code); }
	/**
	 * Records one entry per adapter, so a two-device list yields two entries for a single
	 * callback.
	 */
	public void didTerminalAdapterInfoChaged(int code, ArrayList<TerminalAdapterEntity> list) {
		for (TerminalAdapterEntity adapter : list) add("adapter", code, adapter.ip, adapter.isOnline);
	}
	public void didRecieveDeviceInfo(DeviceEntity e) { add("device", e.name, e.mac, e.version); }
	public void didRecieveGernalInfo(GeneralEntity e) { add("general", e.getUpTime, e.sleepTime); }
	public void didRecieveUndisturbedInfo(UndisturbedEntity e) { add("undisturbed", e.isOpen, e.startTime, e.endTime); }
	public void didRecieveWakeUpSetInfo(WakeUpEntity e) { add("wakeup", e.isOpen, e.wakeWord); }
	public void didSaveGeneral(int code, String msg) { add("saveGeneral", code); }
	public void didSaveUndisturbed(int code, String msg) { add("saveUndisturbed", code); }
	public void didSaveWakeUpSet(int code, String msg) { add("saveWakeUp", code); }
	public void didSaveVolumeUp(int code, String msg) { add("volumeUp", code, msg); }
	public void didSaveVolumeDown(int code, String msg) { add("volumeDown", code, msg); }
	public void didChangePlayingInfo(AnswerHelperEntity e) { add("playing", e.name, e.state); }

	/**
	 * Robolectric's WifiManager then returns this info, so the SDK's watcher sees the new SSID and
	 * HttpServer builds URLs on 127.0.0.1.
	 */
	private void setWifi(String ssid) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setInetAddress(InetAddress.getByName(IP));
		shadowOf((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	/**
	 * Each part is polled for up to 100 × 50 ms = 5 s against list.toString(). Parts are awaited
	 * one after another but need not appear in that order.
	 */
	private static void await(Object list, String... parts) throws Exception {
		for (String part : parts) {
			for (int i = 0; i < 100 && !list.toString().contains(part); i++) Thread.sleep(50);
			assertTrue(part + " not in " + list, list.toString().contains(part));
		}
	}

	private void connect() throws Exception {
		sdk.connectDevice(c, IP, false);
		// Adapter code 4 is the size change that onFoundEntity sends for a new IP.
		await(events, "connect 0 连接成功", "adapter 4 127.0.0.1 true");
		// The prefix stops before the timeD value, so any value matches.
		await(device.commands, "{\"port\":8001,\"method\":\"nouse\",\"domains\":[\"NO_USEDOMAIN\"],\"timeD\":");
	}

	@Before
	public void setUp() throws Exception {
		// Set before initSDK so that the watcher's first SSID reading is HomeNet.
		setWifi("HomeNet");
		device = new DeviceStandIn(IP);
		sdk.initSDK(c);
		sdk.setSDKListener(c, this);
	}

	@After
	public void tearDown() throws Exception {
		sdk.exitSDK(c);
		device.stop();
	}

	@Test
	public void connectFailsForEmptyIpAndNoDeviceAndResetsCurAnswerHelper() throws Exception {
		sdk.connectDevice(c, "", false);
		// The empty-IP failure is checked without waiting, so it must be reported before
		// connectDevice returns.
		assertEquals("[connect 1 连接失败]", events.toString());
		assertEquals(1111, sdk.getCurAnswerHelper().id);
		sdk.connectDevice(c, "127.0.0.3", false);
		assertEquals(0, sdk.getCurAnswerHelper().id);
		await(events, "[connect 1 连接失败, connect 1 连接失败]");
		sdk.setCurAnswerHelper(null);
		assertEquals("stop", sdk.getCurAnswerHelper().state);
	}

	@Test
	public void twoDevicesAreAddedAndBothAnswer() throws Exception {
		DeviceStandIn second = new DeviceStandIn("127.0.0.2");
		String[] info = { "device_info" };
		sdk.connectDevice(c, IP, false);
		sdk.addDevice(c, "127.0.0.2");
		await(events, "adapter 4 127.0.0.2 true");
		sdk.getAllConnectedTerminalInfoByDomainName(c, info);
		await(events, "device 馨小助 mac-127.0.0.1 1.0.0", "device 馨小助 mac-127.0.0.2 1.0.0");
		sdk.getConnectTerminalInfoByDomainName(c, info, "127.0.0.2");
		// The closing bracket requires the second device's info to be the last event.
		await(events, "127.0.0.2 1.0.0]");
		second.stop();
	}

	@Test
	public void connectedDeviceDropsReconnectsAndLosesWifi() throws Exception {
		connect();
		assertEquals(1, sdk.getAllConnectTerminalEntitys().size());
		device.drop();
		// Codes 3 and 5 are what TCPThread sends when a read loop ends with its socket still
		// mapped.
		await(events, "disconnect 3", "adapter 5 127.0.0.1 false");
		sdk.connectDevice(c, IP, false);
		// The known IP takes onFoundEntity's reconnect path, so the same entry turns online with
		// code 5.
		await(events, "reconnect", "adapter 5 127.0.0.1 true");
		// Within about a second the watcher sees the SSID change and closes every socket.
		setWifi("OtherNet");
		await(events, "disconnect 2");
		assertTrue(Network.socketMap.isEmpty());
		assertFalse(sdk.getAllConnectTerminalEntitys().get(0).isOnline);
	}

	@Test
	public void exitSDKClosesQuietlyAndInitSDKWorksAgain() throws Exception {
		connect();
		ArrayList<TerminalAdapterEntity> adapters = sdk.getAllConnectTerminalEntitys();
		sdk.exitSDK(c);
		// Every watcher must exit within 2 s of exitSDK, because a loop checks its flags only once
		// a second.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof WifiStateWatchThread) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
		// The list fetched before exitSDK is empty afterwards, so it was cleared in place.
		assertTrue(adapters.isEmpty());
		assertFalse(events.toString().contains("disconnect"));
		sdk.initSDK(c);
		// Cleared so that connect() cannot match entries from the first run.
		events.clear();
		connect();
	}

	@Test
	public void savedSettingsAreReadBack() throws Exception {
		sdk.saveGeneral(c, new GeneralEntity(new JSONObject("{getUpTime:'07:00',sleepTime:'21:30'}")), IP);
		sdk.saveUndisturbed(c, new UndisturbedEntity(new JSONObject("{isOpen:true,startTime:'22:00',endTime:'06:30'}")), IP);
		sdk.saveWakeUpSet(c, new WakeUpEntity(new JSONObject("{wakeWord:'小馨'}")), IP);
		await(events, "saveGeneral 0", "saveUndisturbed 0", "saveWakeUp 0");
		sdk.getConnectTerminalInfoByDomainName(c, new String[] { "general", "undisturbed", "wakeup" }, IP);
		// The wake-up JSON had no isOpen, so it was saved as false and reads back false.
		await(events, "general 07:00 21:30", "undisturbed true 22:00 06:30", "wakeup false 小馨");
	}

	@Test
	public void deviceInfoIsAskedOnceThenCachedAndUnknownDomainIsLeftOut() throws Exception {
		connect();
		sdk.getConnectTerminalInfoByDomainName(c, new String[] { "device_info", "general" }, IP);
		await(events, "device 馨小助 mac-127.0.0.1 1.0.0");
		device.commands.clear();
		sdk.getConnectTerminalInfoByDomainName(c, new String[] { "device_info" }, IP);
		// With device info already known, the second request asks for no domains, and the exact
		// list below shows the info reported again.
		await(device.commands, "\"domains\":[]");
		// adapter 4 comes before connect 0 because onFoundEntity reports the adapter change before
		// didConnectDevice.
		assertEquals("[adapter 4 127.0.0.1 true, connect 0 连接成功, device 馨小助 mac-127.0.0.1 1.0.0, device 馨小助 mac-127.0.0.1 1.0.0]", events.toString());
	}

	@Test
	public void localMusicIsServedAndPlayStateFollows() throws Exception {
		// The space and non-ASCII names exercise URL encoding of the file path.
		Path file = Files.write(Files.createTempDirectory("音乐").resolve("儿歌 1.mp3"), new byte[3000]);
		sdk.playLocalMusic(c, file.toString(), "儿歌 1.mp3", IP);
		await(events, "playing 儿歌 1.mp3 play");
		assertEquals(3000, device.fetchedBytes);
		sdk.setPlayStatePause(c, IP);
		await(events, "playing 儿歌 1.mp3 pause");
		// Cleared so that resume's play event cannot match the first one.
		events.clear();
		sdk.setPlayStateResume(c, IP);
		await(events, "playing 儿歌 1.mp3 play");
		sdk.setPlayStateStop(c, IP);
		await(events, "playing 儿歌 1.mp3 stop");
	}

	@Test
	public void soundsAndVolumeArePlayedInsteadOfHeartbeat() throws Exception {
		// With the last argument true, the first command is a playSound on port 8001 with 10302,
		// in place of connect()'s nouse request.
		sdk.connectDevice(c, IP, true);
		sdk.playBySoundID(c, 123, IP);
		sdk.playFindDeviceSound(c, IP);
		sdk.setVolumeUp(c, IP);
		sdk.setVolumeUp(c, IP);
		sdk.setVolumeDown(c, IP);
		// Each volume reply's message carries the new level: 60, then 70, then back to 60.
		await(events, "volumeUp 0 60", "volumeUp 0 70", "volumeDown 0 60");
		await(device.commands, "[{\"port\":8001,\"method\":\"playSound\",\"soundID\":10302}, {\"port\":8000,\"method\":\"playSound\",\"soundID\":123}, {\"port\":8000,\"method\":\"playSound\",\"soundID\":10301}");
	}

	@Test
	public void sendEMTMFPlaysTonesUntilStopSend() throws Exception {
		// Keeps the track and records the byte length of each written buffer.
		ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
			public void onAudioDataWritten(AudioTrack audioTrack, byte[] data, AudioFormat format) {
				track = audioTrack;
				events.add("pcm " + data.length);
			}
		});
		sdk.sendEMTMF(c, "HomeNet", "pass1234");
		// 16-bit mono at 44100 Hz is 88.2 bytes per ms. For example, a 2560 ms time gives 2560 ×
		// 44100 / 1000 × 2 = 225792 bytes, computed in that order with integer division.
		await(events, "wifi 0", "pcm " + sdk.getplayEMTMFTime(c, "HomeNet", "pass1234") * 44100 / 1000 * 2);
		assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
		sdk.stopSend(c);
		assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
		// One more password character must lengthen the play time.
		assertTrue(sdk.getplayEMTMFTime(c, "HomeNet", "pass12345") > sdk.getplayEMTMFTime(c, "HomeNet", "pass1234"));
	}
}
