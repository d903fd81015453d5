/*
 * Builds a playSound command by joining strings and queues it for ip. For example, port 8000 and
 * sound 123 give {"port":8000,"method":"playSound","soundID":123}.
 */
package com.qualeria.sdk.communication.tools;

import com.qualeria.sdk.communication.TcpAndUdp.TCPTools;

import java.util.ArrayList;

public class IndividuationTools {
	public static void playSound(int port, String ip, int soundID) {
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add("{\"port\":" + port + ",\"method\":\"playSound\",\"soundID\":" + soundID + "}");
		TCPTools.sendTcp(cmdList, ip, true);
	}
}
