/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone and locale.
 */
package com.qualeria.sdk.communication.tools.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetAndSetTime {
	public static String setTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
