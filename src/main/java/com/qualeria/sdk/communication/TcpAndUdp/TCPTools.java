/*
 * Queues command strings for one device on Network's executor and writes each one as a UTF-8 line,
 * the framing TCPThread reads back.
 */
package com.qualeria.sdk.communication.TcpAndUdp;

import com.qualeria.sdk.Lark7618Tools;
import com.qualeria.sdk.communication.Network;
import com.qualeria.sdk.communication.tools.commen.MyLogTools;
import com.qualeria.sdk.communication.tools.jsonOption.AutoSetJsonTools;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class TCPTools {
	public static void sendTcp(final ArrayList<String> list, final String ip, final boolean isShowLog) {
		// When sending is off, nothing is queued.
		if (!Lark7618Tools.isSend) {
			return;
		}
		Network.executor.execute(new Runnable() {
			@Override
			public void run() {
				Socket socket = Network.socketMap.get(ip);
				// If the IP is not yet connected or has already dropped, the command is discarded
				// without notice.
				if (socket == null) {
					return;
				}
				try {
					OutputStream out = socket.getOutputStream();
					for (String line : list) {
						if (isShowLog) {
							MyLogTools.d("TCPSEND", line);
						}
						out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
					}
					out.flush();
				} catch (IOException e) {
				}
			}
		});
	}

	public static void sendTcpByDomain(ArrayList<String> list, String ip) {
		ArrayList<String> cmdList = new ArrayList<String>();
		// For example, ["general"] becomes
		// {"port":8000,"method":"getUserData","domains":["general"]}, sent as one line.
		cmdList.add(new AutoSetJsonTools().setGetDomainJsonObject(8000, "getUserData", list.toArray(new String[0])));
		sendTcp(cmdList, ip, true);
	}
}
