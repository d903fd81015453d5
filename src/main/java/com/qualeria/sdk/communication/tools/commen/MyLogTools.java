/*
 * Passes debug messages straight to Android's Log.d under the given tag.
 */
package com.qualeria.sdk.communication.tools.commen;

import android.util.Log;

public class MyLogTools {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
