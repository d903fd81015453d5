/*
 * A singleton front end that an app uses to find, connect to and control speaker devices by IP
 * address. Most device commands follow one shape: wrap the target IP in a SearchRetrunEntity and
 * pass it to Network.onFoundEntity, build JSON command strings with an options helper, then send
 * the list to that IP with TCPTools.sendTcp. Shared state sits in static fields of other classes,
 * chiefly Lark7618Tools.Current_SocketIP and TerminalTools.adapter_infoByIP, along with this
 * instance's current answer-helper entity. initSDK resets those statics, so it should run before
 * the other calls; exitSDK stops the Wi-Fi watch, closes sockets and clears them again. Results
 * reach the app through the Lark7618SDKListener passed to setSDKListener.
 */
package com.qualeria.sdk;

import android.content.Context;

import com.qualeria.sdk.communication.Network;
import com.qualeria.sdk.communication.TcpAndUdp.TCPThread;
import com.qualeria.sdk.communication.TcpAndUdp.TCPTools;
import com.qualeria.sdk.communication.tools.IndividuationTools;
import com.qualeria.sdk.communication.tools.commen.MyLogTools;
import com.qualeria.sdk.communication.tools.devicedata.answer.AnswerHelperEntity;
import com.qualeria.sdk.communication.tools.devicedata.deviceinfo.DeviceEntity;
import com.qualeria.sdk.communication.tools.devicedata.deviceinfo.DeviceInfoTools;
import com.qualeria.sdk.communication.tools.devicedata.general.GeneralEntity;
import com.qualeria.sdk.communication.tools.devicedata.general.GeneralJsonOption;
import com.qualeria.sdk.communication.tools.devicedata.play.PlayItemEntity;
import com.qualeria.sdk.communication.tools.devicedata.play.PlayOptions;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalAdapterEntity;
import com.qualeria.sdk.communication.tools.devicedata.terminaladapter.TerminalTools;
import com.qualeria.sdk.communication.tools.devicedata.udp.SearchRetrunEntity;
import com.qualeria.sdk.communication.tools.devicedata.undisturbed.UndisturbedEntity;
import com.qualeria.sdk.communication.tools.devicedata.undisturbed.UndisturbedOptions;
import com.qualeria.sdk.communication.tools.devicedata.volume.VolumeOptions;
import com.qualeria.sdk.communication.tools.devicedata.wakeup.WakeUpEntity;
import com.qualeria.sdk.communication.tools.devicedata.wakeup.WakeUpOption;
import com.qualeria.sdk.communication.tools.jsonOption.AutoSetJsonTools;
import com.qualeria.sdk.communication.tools.localmusic.HttpServer;
import com.qualeria.sdk.communication.tools.time.GetAndSetTime;
import com.qualeria.sdk.communication.wifi.WifiStateWatchThread;
import com.yytx.samrtcloudsdk.tools.wifi.LSFSKSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Lark7618SDK {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static Lark7618SDK instance = null;
	// 版本号
	private static final String Version = "01.01";
	/**
	 * Describes what the current device is playing. connectDevice resets it to a placeholder
	 * whenever the IP changes, and getCurAnswerHelper rebuilds it if it has been set to null.
	 */
	public AnswerHelperEntity curAnswerHelperEntity;
	/**
	 * Every call site checks for null first, so events raised while no listener is set are
	 * silently dropped.
	 */
	public Lark7618SDKListener listener = null; 
	/**
	 * Double-checked locking. The outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from each creating one.
	 */
	public static Lark7618SDK getInstance(){
		if (instance==null) {
			synchronized (Lark7618SDK.class) {
				if (instance==null) {
					instance = new Lark7618SDK();
				}
			}
		}
		return instance;
	}
	public Lark7618SDK(){
		// This placeholder has id 1111, while initCurAnswerHelper uses id 0, so the two starting
		// states can be told apart.
		curAnswerHelperEntity = new AnswerHelperEntity(1111,"暂无内容","暂无内容","暂无内容",new Date().toString(),"stop");
	}
	/**
	 * SDK初始化
	 * @param c
	 */
	public void initSDK(Context c){
		// Called only to obtain the Network instance for this context; the return value is
		// ignored.
		Network.getInstance(c);
		// An empty string means no current device. connectDevice calls equals on this value, so it
		// must never be null.
		Lark7618Tools.Current_SocketIP = "";
		TerminalTools.adapter_infoByIP = new ArrayList<TerminalAdapterEntity>();
	} 
	/**
	 * SDK退出
	 * @param c
	 */
	public void exitSDK(Context c){
		// Clears the flag that the Wi-Fi watch thread reads, before the sockets are closed.
		WifiStateWatchThread.isWatchWifiState = false;
		
		// Sockets are closed through the current Network instance before Network.destroy is
		// called.
		Network.getInstance(c).closeAllSocket();
		Network.destroy();
		// 清空设备相关所有信息
		clearAllRecordTerminalAdapterEntity();
		Lark7618Tools.isRec = false;
		Lark7618Tools.isSend = false;
		Lark7618Tools.Current_SocketIP = "";
	}
	/**
	 * 设置当前控制的设备的IP地址
	 */
	public void setCurrentSocketIP(String ip){
		// Stored without checks. Pass an empty string rather than null, because connectDevice
		// calls equals on this value.
		Lark7618Tools.Current_SocketIP = ip;
	}
	/**
	 * 获取当前控制的设备的IP地址
	 * @return
	 */
	public String getCurrentSocketIP(){
		return Lark7618Tools.Current_SocketIP;
	}
	/**
	 * 手动添加设备
	 * @param c
	 * @param mIP  设备的IP地址
	 */
	public void addDevice(Context c,String mIP){
		// Only registers the device, with port 8089 as in connectDevice; no command is sent.
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(mIP, 8089, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
	}
	/**
	 * 手动连接设备
	 * @param c
	 * @param ip		设备的IP地址
	 * @param isPlay	是否播放声音 true 播放声音   false 不播放声音
	 * 
	 */
	public void connectDevice(Context c,String ip,boolean isPlay){
		// Switching to a different IP resets the playing info, so data from the previous device is
		// not kept, while reconnecting to the same IP keeps it. The assignment happens before the
		// empty check below, so an empty ip still becomes the current one.
		if (!Lark7618Tools.Current_SocketIP.equals(ip)) {
			Lark7618Tools.Current_SocketIP = ip;
			initCurAnswerHelper();
		}
		// An empty ip triggers a failure callback with ERRCODE_FAILED, and nothing is sent.
		if (ip.length()>0) {
			SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8089, "", "", "", "", "", "", "");
			Network.getInstance(c).onFoundEntity(serchEntity);
			if (isPlay) {
				// Current_SocketIP equals ip at this point, because it was assigned above.
				IndividuationTools.playSound(8001, Lark7618Tools.Current_SocketIP, 10302);
			}else{
				ArrayList<String> cmdList = new ArrayList<String>();
				// Without a sound, the device is sent a single query for a placeholder domain,
				// stamped with timeD. It goes with send flag false, while the save and playback
				// commands below pass true.
				String query = new AutoSetJsonTools().setGetDomainJsonObject(8001, "nouse", new String[]{"NO_USEDOMAIN"});
				JSONObject heartbeat;
				try {
					heartbeat = new JSONObject(query);
					heartbeat.put("timeD", GetAndSetTime.setTime());
					MyLogTools.d("NETWORKSENDHEART", heartbeat.toString());
					cmdList.add(heartbeat.toString());
					TCPTools.sendTcp(cmdList,ip, false);
					
				} catch (JSONException e) {
					// A JSON failure is only printed; no listener callback is raised, so the
					// caller gets no result.
					e.printStackTrace(); 
				}
			}
		}else{
			if (listener != null) {
				String message = "连接失败";
				listener.didConnectDevice(Lark7618SDKErrcode.ERRCODE_FAILED, message);
			}
		}
	}
	/**
	 * 初始化当前播放的馨小助信息
	 */
	private void initCurAnswerHelper(){
		curAnswerHelperEntity = new AnswerHelperEntity(0,"暂无歌曲","暂无歌曲","暂无歌曲",new Date().toString(),"stop");
	}
	/**
	 * 设置当前播放的馨小助信息
	 * @param answerHelperEntity
	 */
	public void setCurAnswerHelper(AnswerHelperEntity answerHelperEntity){
		curAnswerHelperEntity = answerHelperEntity;
	}
	/**
	 * 获取当前播放的馨小助信息
	 * @return
	 */
	public AnswerHelperEntity getCurAnswerHelper(){
		// Restores the placeholder if setCurAnswerHelper was given null.
		if (curAnswerHelperEntity == null) {
			initCurAnswerHelper();
		}
		return curAnswerHelperEntity;
	} 
	/**
	 * 设置接口的实例监听器
	 * @param c
	 * @param listener
	 */
	public void setSDKListener(Context c,Lark7618SDKListener listener){
		// The same listener is kept here for callbacks raised by this class and passed on to
		// TCPThread, so one call replaces both.
		this.listener = listener;
		TCPThread.getInstance().setListener(c,listener);
	} 
	/**
	 * 找到这个设备
	 * @param c
	 * @param ip
	 */
	public void playFindDeviceSound(Context c,String ip){
		// Registers the device on port 8800 and asks it to play sound 10301.
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		IndividuationTools.playSound(8000, ip, 10301);
	} 
	/**
	 * get all info by all domains
	 * @param c
	 */
	public void getAllConnectedTerminalInfoByDomainName(Context c,String[] domains){
		// Delegates to Network for all known devices at once; there is no local cache lookup here,
		// unlike the single-IP version below.
		Network.getInstance(c).getAllDeviceInfoByDomain(domains);
	}
	/**
	 * get info by domains
	 * @param c
	 */
	public void getConnectTerminalInfoByDomainName(Context c,String[] domains,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		// 先取本地 取到的则赋值 没有取到的 去远端取
		ArrayList<String> cmdList = new ArrayList<String>();
		// Only "device_info" can be served from the cache. Example: for domains
		// {"device_info","x"} with a cache hit, the listener gets the cached entity right away and
		// cmdList becomes ["x"]; with a miss, both names are sent.
		for (int i = 0; i < domains.length; i++) {
			if (domains[i].equals("device_info")) {
				boolean isHaveLocal = false;
				if (DeviceInfoTools.al_DeviceInfos!=null
						&&DeviceInfoTools.al_DeviceInfos.size()>0) {
					for (int j = 0; j < DeviceInfoTools.al_DeviceInfos.size(); j++) {
						HashMap<String, DeviceEntity> curMap = DeviceInfoTools.al_DeviceInfos.get(j);
						DeviceEntity curDev = curMap.get(ip);
						// The decision rests on containsKey, not on curDev, so a key mapped to
						// null still counts as cached and delivers null to the listener.
						if (curMap.containsKey(ip)) {
							isHaveLocal = true;
							if (listener!=null) {
								listener.didRecieveDeviceInfo(curDev);
							}
							break;
						}
					}
				}
				if (isHaveLocal ==false) {
					cmdList.add(domains[i]);
				}
			}else{
				cmdList.add(domains[i]);
			}
		}
		// Called even when every domain was served locally, in which case the list is empty.
		TCPTools.sendTcpByDomain(cmdList,ip);
	}
	/**
	 * 清空所有 ip 设备的缓存信息
	 */
	public void clearAllRecordTerminalAdapterEntity(){
		if (TerminalTools.adapter_infoByIP == null) {
			TerminalTools.adapter_infoByIP = new ArrayList<TerminalAdapterEntity>();
		}else{
			// Cleared in place rather than replaced, so any list reference already returned by
			// getAllConnectTerminalEntitys sees it empty too.
			TerminalTools.adapter_infoByIP.clear();
		}
	}
	/**
	 * 获取所有连接到的设备
	 * @return 所有连接到的设备
	 */
	public ArrayList<TerminalAdapterEntity> getAllConnectTerminalEntitys(){
		if (TerminalTools.adapter_infoByIP == null) {
			TerminalTools.adapter_infoByIP = new ArrayList<TerminalAdapterEntity>();
		}
		// Returns the shared list itself, so any change the caller makes alters the SDK's device
		// records.
		return TerminalTools.adapter_infoByIP;
	}
	/**
	 * 保存日常作息设置
	 * @param c
	 * @param entity 保存日常作息到远端
	 */
	public void saveGeneral(Context c,GeneralEntity entity,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> saveList = new ArrayList<String>();
		// The entity is serialized by GeneralJsonOption with the "setUserData" action and two code
		// strings. The other save methods follow the same pattern with their own helper and codes.
		saveList.add(GeneralJsonOption.setData_general(entity, "setUserData", "40107", "40102"));
		TCPTools.sendTcp(saveList,ip,true);
	}
	/**
	 * 保存勿扰模式
	 * @param c
	 * @param entity 保存勿扰模式到远端
	 */
	public void saveUndisturbed(Context c,UndisturbedEntity entity,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> saveList = new ArrayList<String>();
		saveList.add(UndisturbedOptions.setUndisturbed(entity, "setUserData",3, "40107", "40102"));
		TCPTools.sendTcp(saveList,ip,true);
	}
	/**
	 * 保存唤醒设置
	 * @param c
	 * @param wakeUpEntity 保存唤醒功能到远端设备
	 */
	public void saveWakeUpSet(Context c,WakeUpEntity wakeUpEntity,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> saveList = new ArrayList<String>();
		saveList.add(WakeUpOption.setWakeUp(wakeUpEntity, "setUserData",3, "10102","10101"));
		TCPTools.sendTcp(saveList,ip,true);
	}
	/**
	 * 播放本地音乐
	 * @param c
	 * @param filePath
	 * @param fileName
	 */
	public void playLocalMusic(Context c,String filePath,String fileName,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> cmdList = new ArrayList<String>();
		ArrayList<PlayItemEntity> items = new ArrayList<PlayItemEntity>();
		// The file path is turned by HttpServer into a URL, and that URL, not the path, is what
		// the device receives.
		String musicUrl = HttpServer.getInstance(c).generateURL(filePath);
		items.add(new PlayItemEntity(2, musicUrl));
		// fileName becomes the single-element name array that goes with the one play item.
		cmdList.add(PlayOptions.setPlay(8000, new String[] { fileName }, items, "mediaPlay", true));// 添加到队列
		TCPTools.sendTcp(cmdList, ip, true);// 发送播放命令
	}
	/**
	 * 设置播放状态为停止播放
	 * @param c
	 */
	public void setPlayStateStop(Context c,String ip){
		// Stop, pause, resume, volume up and volume down all share this shape and differ only in
		// the PlayOptions or VolumeOptions builder used.
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add(PlayOptions.setStateStop());
		TCPTools.sendTcp(cmdList, ip, true);
	}
	/**
	 * 设置播放状态为暂停
	 * @param c
	 */
	public void setPlayStatePause(Context c,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add(PlayOptions.setStatePause());
		TCPTools.sendTcp(cmdList, ip, true);
	}
	/**
	 * 设置播放状态为继续
	 * @param c
	 */
	public void setPlayStateResume(Context c,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add(PlayOptions.setStateResume());
		TCPTools.sendTcp(cmdList, ip, true);
	}
	/**
	 * 音量加
	 * @param c
	 */
	public void setVolumeUp(Context c,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add(VolumeOptions.sendSetVolumeUp());
		TCPTools.sendTcp(cmdList, ip, true);
	} 
	/**
	 * 音量减
	 * @param c
	 */
	public void setVolumeDown(Context c,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(c).onFoundEntity(serchEntity);
		ArrayList<String> cmdList = new ArrayList<String>();
		cmdList.add(VolumeOptions.sendSetVolumeDown());
		TCPTools.sendTcp(cmdList, ip, true);
	} 
	 
	 /**
	  * 播放本地声音
	  * @param context
	  * @param soundID
	  */
	public void playBySoundID(Context context,int soundID,String ip){
		SearchRetrunEntity serchEntity = new SearchRetrunEntity(ip, 8800, "", "", "", "", "", "", "");
		Network.getInstance(context).onFoundEntity(serchEntity);
		// soundID is passed through unchecked, with the same 8000 value that playFindDeviceSound
		// uses.
		IndividuationTools.playSound(8000, ip, soundID);
	}
	/**
	 * 发送Wi-Fi配置
	 * @param context
	 * @param wifiName
	 * @param wifiPassword
	 */
	public void sendEMTMF(Context context,String wifiName,String wifiPassword){
		// Wi-Fi credentials go through LSFSKSet rather than TCP, so no device IP or connection is
		// involved. The listener learns only whether sending started, not whether the device
		// joined.
		boolean isStart = LSFSKSet.getInstance(context).sendWifiSet(wifiName, wifiPassword);
		if (listener != null) {
			listener.didSetWifiResult(isStart ? Lark7618SDKErrcode.ERRCODE_SUCESS : Lark7618SDKErrcode.ERRCODE_FAILED, isStart ? "开始发送Wi-Fi信息" : "发送Wi-Fi信息失败");
		}
	}
	/**
	 * 停止发送Wi-Fi配置
	 * @param context
	 */
	public void stopSend(Context context){
		LSFSKSet.getInstance(context).stopSend();
	}
	public int getplayEMTMFTime(Context context,String wifiName,String wifiPassword){
		// Delegates to LSFSKSet with the same credentials that sendEMTMF would send.
		return LSFSKSet.getInstance(context).getPlayTime(wifiName, wifiPassword);
	}
	public String getVersion() {
		// Returns the fixed version string "01.01".
		return Version;
	}
}
