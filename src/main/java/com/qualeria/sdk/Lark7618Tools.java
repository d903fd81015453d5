/*
 * Shared flags: isRec keeps device read loops running and isSend lets commands be queued.
 */
package com.qualeria.sdk;

public class Lark7618Tools {
	public static String Current_SocketIP = "";
	public static volatile boolean isRec = false;
	public static volatile boolean isSend = false;
}
