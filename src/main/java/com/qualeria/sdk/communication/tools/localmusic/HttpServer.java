/*
 * Runs one NanoHTTPD server on a port the system picks and answers each request with the file at
 * the request path, using that file's length and a MIME type taken from its name. generateURL
 * builds the matching address from the phone's Wi-Fi IPv4 address and the listening port.
 */
package com.qualeria.sdk.communication.tools.localmusic;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.qualeria.sdk.communication.tools.commen.MyLogTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class HttpServer extends NanoHTTPD {
	private static HttpServer instance = null;
	private Context context;

	private HttpServer() {
		super(0);
	}

	public static synchronized HttpServer getInstance(Context c) {
		if (instance == null) {
			instance = new HttpServer();
			// A failed start is only logged; the instance is still kept and returned.
			try {
				instance.start();
			} catch (IOException e) {
				MyLogTools.d("HttpServer", e.toString());
			}
		}
		instance.context = c.getApplicationContext();
		return instance;
	}

	@Override
	public Response serve(IHTTPSession session) {
		File file = new File(session.getUri());
		try {
			return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
		} catch (IOException e) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, e.toString());
		}
	}

	public String generateURL(String path) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Slashes are kept and the rest of the path is encoded. For example, /a b.mp3 becomes
		// /a%20b.mp3, which NanoHTTPD decodes back into the URI that serve reads.
		return "http://" + Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()) + ":" + getListeningPort() + Uri.encode(path, "/");
	}
}
