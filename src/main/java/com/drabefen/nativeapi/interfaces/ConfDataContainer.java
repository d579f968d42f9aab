/*
 * Eagerly created singleton whose methods, apart from getInstance, are all native. It covers
 * conference session data: login and network settings cached in native memory, per-user audio
 * receive, audio capture and mute, sound localization, room configuration and file lists, proxy
 * setup, and applying audio and video parameters.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

public class ConfDataContainer {
	/**
	 * Created when the class loads. getInstance simply returns this field, which is public and not
	 * final.
	 */
	public static ConfDataContainer s_Container = new ConfDataContainer();

	public native boolean init(String pszName, String pszPwd, String pszIp, String strRoomPwd);
	public native void release();

	public native LoginParam getLoginInfoFromCache();
	public native void setLoginInfoToCache(LoginParam param);
	public native void saveLoginParamFromCache();
	public native void startRecvUserAudio(long id);
	public native void stopRecvUserAudio(long id);
	public native boolean startAudioCapture();
	/**
	 * The AngleCallback receives speaker-angle changes through onAngleCallback.
	 * stopSoundLocalization is the matching stop call.
	 */
	public native float startSoundLocalization(AngleCallback mCallback);

	public native int getSourceAudioEnergy(long sourceID);

	public native int getLocalAudioEnergy();

	public native void stopSoundLocalization();

public native VideoParam getVideoState(long userID);

	public native void setSoundLocalizationState(int type);

	public native NetworkParam getLoginNetworkParamFromCache();
	public native void setLoginNetworkParamToCache(NetworkParam proxy);

	public native RoomConfig getRoomConfig();

	//获取会议文件列表
	public native WbFileListItem[] getRoomFileList();
	/**
	 * Native call separate from getRoomFileList, so the count and the array come from two
	 * independent calls.
	 */
	public native int getRoomFileListSize();

	public native void setAudioMute(boolean mute);

	public native void nativeCrash();

	/**
	 * setProxy reports success as a boolean, while testProxy returns an int result code for the
	 * given proxy settings.
	 */
	public native boolean setProxy(NetworkParam proxy);
	public native int testProxy(NetworkParam proxy);

	public native boolean setAudioPlayState(boolean toPlay);

	public native void applyAudioParam(AudioParam param);
	public native boolean applyVideoParam(VideoParam param);
	public native boolean setCurrentRoomInfo(RoomInfo roomInfo);
	public native RoomInfo	 getCurrentRoomInfo();

	public native void  stopMediaShare (long ulUserID);

	/**
	 * A native alternative to setCurrentRoomInfo that takes a room id and a password instead of a
	 * RoomInfo object.
	 */
	public native boolean	setCurrentRoomInfoByRoomID(long roomID, String password);
	public native void exitMeetingRoom();

	public static ConfDataContainer getInstance() {
		return s_Container;
	}
}
