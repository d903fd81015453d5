/*
 * Integer result codes passed to Lark7618SDKListener callbacks: 0 success, 1 failure, 2 and 3
 * disconnect reasons, 4 and 5 adapter-info changes.
 */
package com.qualeria.sdk;

public class Lark7618SDKErrcode {
	/**
	 * 0 : 播放声音开始发送Wi-Fi信息
	 * 1: 发送Wi-Fi信息失败
	 * 2: 连接设备后wifi有切换导致Tcp断开 此时需重连并重新获取信息
	 * 3：其他原因，此处都在运行过程中，路由可用 网线拔了
	 */
	public final static int ERRCODE_FAILED = 1;
	public final static int ERRCODE_SUCESS = 0;
	public final static int ERRCODE_DISCONNECT_WIFICHANGE = 2;
	public final static int ERRCODE_DISCONNECT_OtherReson = 3;
	public final static int ERRCODE_AdapterInfoChaged_SIZE = 4;
	public final static int ERRCODE_AdapterInfoChaged_Content = 5;

}
