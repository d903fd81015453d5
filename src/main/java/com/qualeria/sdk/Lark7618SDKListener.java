/*
 * A callback base class whose methods all have empty bodies, so an app subclasses it and overrides
 * only the events it cares about. Lark7618SDK calls some of them directly, for a connect failure,
 * the Wi-Fi setup result and cached device info. setSDKListener also hands the same object to
 * TCPThread.
 */
package com.qualeria.sdk;

import com.qualeria.sdk.communication.tools.devicedata.answer.AnswerHelperEntity;
import com.qualeria.sdk.communication.tools.devicedata.deviceinfo.DeviceEntity;
import com.qualeria.sdk.communication.tools.devicedata.general.GeneralEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalAdapterEntity;
import com.qualeria.sdk.communication.tools.devicedata.undisturbed.UndisturbedEntity;
import com.qualeria.sdk.communication.tools.devicedata.wakeup.WakeUpEntity;

import java.util.ArrayList;

/**
 * A concrete class rather than an interface, so a plain instance with no overrides is valid and
 * ignores every event.
 */
public class Lark7618SDKListener {
	/**
	 * 0 : 播放声音开始发送Wi-Fi信息
	 * 1: 发送Wi-Fi信息失败
	 * 2: 连接设备后wifi有切换导致Tcp断开 此时需重连并重新获取信息
	 * 3：其他原因，此处都在运行过程中，路由可用 网线拔了
	 */
	public void didDisconnectDevice(int errcode){
		
	}
	/**
	 * 重新连接设备
	 */
	public void didReconnectDevice(){
		
	}
	/**
	 * Wi-Fi设置的结果
	 */
	public void didSetWifiResult(int errcode,String errmsg){
		
	}
	/**
	 * 连接设备的结果
	 */
	public void didConnectDevice(int errcode, String errmsg){
		
	}
	/**
	 * 收到日常作息结果
	 * @param generalEntity
	 */
	public void didRecieveGernalInfo(GeneralEntity generalEntity){
		
	}
	/**
	 * 保存日常作息结果
	 */
	public void didSaveGeneral(int errCode,String errMsg){
		
	}
	/**
	 * 收到唤醒设置结果
	 * @param wakeUpEntity
	 */
	public void didRecieveWakeUpSetInfo(WakeUpEntity wakeUpEntity){
		
	}
	/**
	 * 保存唤醒设置结果
	 */
	public void didSaveWakeUpSet(int errCode,String errMsg){
		
	}
	/**
	 * 收到勿扰设置结果
	 */
	public void didRecieveUndisturbedInfo(UndisturbedEntity undisturbedEntity){
		
	}
	/**
	 * 保存设置结果
	 */
	public void didSaveUndisturbed(int errCode,String errMsg){
		
	}
	/**
	 * 接收到设备基本信息的反馈结果
	 * @param deviceEntity 设备信息
	 */
	public void didRecieveDeviceInfo(DeviceEntity deviceEntity){
		
	}
	/**
	 * 处理TCP内容
	 * @param hostIp
	 */
	public void didDealWithTCPContent(String hostIp, String content){
		
	}
	/**
	 * 终端适配器发生变化 
	 * 1.0或者1.1或者2.0 
	 * 馨小助数量发生变化
	 * 馨小助被关机后 再开机 重新连上
	 * 馨小助被关机
	 */
	public void didTerminalAdapterInfoChaged(int errcode,ArrayList<TerminalAdapterEntity> adapterEntities){
		
	}
	/**
	 * Receives new playing info. Lark7618SDK keeps its own curAnswerHelperEntity, which changes
	 * only through setCurAnswerHelper or a reset on an IP switch.
	 */
	public void didChangePlayingInfo(AnswerHelperEntity mAnswerHelperEntity){
		
	}
	/**
	 * setVolumeUp and setVolumeDown only send their commands; nothing in Lark7618SDK calls these
	 * two result methods.
	 */
	public void didSaveVolumeUp(int result, String message){
		
	}
	public void didSaveVolumeDown(int result, String message) {
		
	}
}
