/*
 * Walks through one SDK session against a DeviceStandIn on localhost: init, listen with two
 * overridden callbacks, connect, save and read back general settings, raise the volume, then exit.
 */
package com.qualeria.sdk;

import android.content.Context;

import com.qualeria.sdk.communication.tools.devicedata.general.GeneralEntity;

import device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Lark7618Example {
	@Test
	public void run() throws Exception {
		DeviceStandIn device = new DeviceStandIn("127.0.0.1");
		Context c = RuntimeEnvironment.getApplication();
		Lark7618SDK sdk = Lark7618SDK.getInstance();
		sdk.initSDK(c);
		sdk.setSDKListener(c, new Lark7618SDKListener() {
			public void didRecieveGernalInfo(GeneralEntity e) {
				System.out.println("didRecieveGernalInfo " + e.getUpTime + " " + e.sleepTime);
			}
			public void didSaveVolumeUp(int result, String message) {
				System.out.println("didSaveVolumeUp " + result + " " + message);
			}
		});
		sdk.connectDevice(c, "127.0.0.1", false);
		GeneralEntity general = new GeneralEntity();
		general.getUpTime = "07:00";
		general.sleepTime = "21:30";
		sdk.saveGeneral(c, general, "127.0.0.1");
		sdk.getConnectTerminalInfoByDomainName(c, new String[] { "general" }, "127.0.0.1");
		sdk.setVolumeUp(c, "127.0.0.1");
		// Replies arrive on background threads, so the run waits before exitSDK to let the printed
		// callbacks come in.
		Thread.sleep(1000);
		sdk.exitSDK(c);
		device.stop();
	}
}
