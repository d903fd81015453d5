// Plain stand-in for a Lark7618 device (the smart speaker), for the tests and the example: it
// listens on ports 8089 and 8800 of a loopback host and answers the SDK's JSON lines.
package device;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens on ports 8089 and 8800 of the given host with one accepting thread per port, reads one
 * JSON object per line and records it in commands before answer builds any reply. Replies come
 * from an in-memory domain map, a volume counter and a play counter. drop closes only accepted
 * connections, while stop also closes the listening sockets, which ends both threads.
 */
public class DeviceStandIn {
	public final List<JSONObject> commands = new CopyOnWriteArrayList<JSONObject>();
	public volatile long fetchedBytes = -1;
	private final List<Closeable> sockets = new CopyOnWriteArrayList<Closeable>();
	private final JSONObject domains = new JSONObject();
	private int volume = 50;
	private int playId = 0;
	private String title = "";

	public DeviceStandIn(String host) throws IOException, JSONException {
		domains.put("device_info", new JSONObject().put("name", "馨小助").put("mac", "mac-" + host).put("version", "1.0.0"));
		for (int port : new int[] { 8089, 8800 }) {
			final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));
			sockets.add(server);
			new Thread() {
				@Override
				public void run() {
					while (!server.isClosed()) {
						try (Socket socket = server.accept()) {
							sockets.add(socket);
							BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
							String line;
							while ((line = in.readLine()) != null) {
								JSONObject command = new JSONObject(line);
								commands.add(command);
								JSONObject reply = answer(command);
								if (reply != null) {
									socket.getOutputStream().write((reply + "\n").getBytes(StandardCharsets.UTF_8));
								}
							}
						} catch (IOException | JSONException e) {
						}
					}
				}
			}.start();
		}
	}

	private synchronized JSONObject answer(JSONObject command) throws IOException, JSONException {
		String method = command.getString("method");
		JSONObject reply = new JSONObject().put("method", method);
		JSONObject data = command.optJSONObject("data");
		JSONArray list = command.optJSONArray("domains");
		if (list != null) {
			data = new JSONObject();
			for (int i = 0; i < list.length(); i++) {
				data.putOpt(list.getString(i), domains.opt(list.getString(i)));
			}
			return reply.put("data", data);
		}
		switch (method) {
		case "setUserData":
			domains.putOpt(command.getString("domain"), data);
			return reply.put("domain", command.getString("domain")).put("code", data == null ? 1 : 0).put("msg", data == null ? "no data" : "ok");
		case "volumeUp":
		case "volumeDown":
			volume += method.equals("volumeUp") ? 10 : -10;
			return reply.put("code", 0).put("msg", String.valueOf(volume));
		case "mediaPlay":
			list = command.getJSONArray("items");
			fetchedBytes = 0;
			for (int i = 0; i < list.length(); i++) {
				try (InputStream in = new URL(list.getJSONObject(i).getString("url")).openStream()) {
					fetchedBytes += in.transferTo(OutputStream.nullOutputStream());
				}
			}
			playId++;
			title = command.getJSONArray("titles").getString(0);
			// 接着报告播放信息
		case "mediaState":
			String state = command.optString("state", "play");
			return new JSONObject().put("method", "playInfo").put("data", new JSONObject().put("id", playId).put("name", title).put("time", String.valueOf(System.currentTimeMillis())).put("state", state.equals("resume") ? "play" : state));
		}
		return null;
	}

	public void drop() throws IOException {
		for (Closeable socket : sockets) {
			if (socket instanceof Socket) {
				socket.close();
			}
		}
	}

	public void stop() throws IOException {
		for (Closeable socket : sockets) {
			socket.close();
		}
	}
}
