/*
 * Persists app settings in SharedPreferences through one shared ConfigEntity. loadConfig copies
 * stored values, or defaults for missing keys, into that shared instance and returns it. Callers
 * then change its fields and call saveConfig, which writes every field back from the same
 * instance. The file is picked by name, with a fixed default when the name is null or empty. The
 * camera id sits in the same file under its own key, outside the entity.
 */
package com.drabefen.manager.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ConfigService {
	
	/**
	 * This file is used whenever no name is passed. Load, save and the camera methods all go
	 * through getName, so they agree on it.
	 */
	public static final String DEFAULT_XML_NAME = "preferences";

	/**
	 * Shared instance that loadConfig fills and saveConfig reads. Because it is public, direct
	 * assignment bypasses the lazy creation below.
	 */
	public static ConfigEntity configEntity;

	/**
	 * getName(null) and getName("") both return "preferences", while getName("meeting") returns
	 * "meeting" unchanged.
	 */
	public static String getName(String name) {
		return TextUtils.isEmpty(name) ? DEFAULT_XML_NAME : name;
	}

	/**
	 * Synchronized so that two threads arriving at once cannot each create an entity and end up
	 * holding different objects.
	 */
	public static synchronized ConfigEntity getConfigEntityInstance() {
		if (configEntity == null) {
			configEntity = new ConfigEntity();
		}
		return configEntity;
	}
	
	public static ConfigEntity loadConfig(String name, Context context) {
		// Fills the existing shared instance instead of a new one, so anyone holding an earlier
		// result sees the reloaded values.
		ConfigEntity configEntity = getConfigEntityInstance();
		SharedPreferences settings = context.getSharedPreferences(getName(name), Context.MODE_PRIVATE);
		configEntity.name = settings.getString("name", "");
		configEntity.password = settings
				.getString("password", "");
		configEntity.roomID = settings.getLong("roomID", 0l);
		configEntity.strRoomNodeID = settings.getString("strRoomNodeID", "");
		// This flag is stored as the string "1" or "0", and a missing key defaults to "1", so a
		// fresh install reads true. The key must keep its string type, because getString on a key
		// holding a boolean throws ClassCastException.
		String saveStr = settings.getString("isSaveNameAndPw",
				"1");
		configEntity.isSaveNameAndPw = saveStr.equals("1");

		String saveServerStr = settings
				.getString("isSaveDefaultServer", "1");
		configEntity.isSaveDefaultServer = saveServerStr.equals("1");
		configEntity.serverIp = settings.getString("serverIp", "");
		configEntity.serverIpHistory = settings
				.getString("serverIpHistory", "");

		configEntity.serverLoginMode = settings.getBoolean("serverLoginMode", false);
		configEntity.meetingId = settings.getString("meetingId", "");

		configEntity.nickname = settings.getString("nickname", "");
		configEntity.roomName = settings.getString("roomName", "");
		configEntity.showOfflineUser = settings.getBoolean("showOfflineUser", false);

		configEntity.audioNCodec = settings.getString("audioNCodec", "");
		configEntity.codec = settings.getInt("codec", 0);
		// Defaults apply only to keys never saved. Once saveConfig has run, the stored value wins,
		// even an empty string.
		configEntity.videoSize = settings.getString("videoSize", "640*480");
		configEntity.serverVideoSize = settings.getString("serverVideoSize", "");
		configEntity.videoModel = settings.getInt("videoModel", 2);
		configEntity.videoFrameRate = settings.getInt("videoFrameRate", 15);
		configEntity.videoBitrate = settings.getInt("videoBitrate", 719000);
		configEntity.isStartByParam = settings.getBoolean("isStartByParam", false);
		configEntity.isNormalExit = settings.getBoolean("isNormalExit", true);
		configEntity.isLoginByRoomID = settings.getBoolean("isLoginByRoomID", false);
		configEntity.isConfigValid = settings.getBoolean("isConfigValid", false);

		configEntity.showSysTime = settings.getBoolean("showSysTime", false);
		configEntity.denoise = settings.getBoolean("denoise", false);
		configEntity.upsideDown = settings.getBoolean("upsideDown", false);
		configEntity.encoderMode = settings.getInt("encoderMode", 2);
		configEntity.horFlip = settings.getBoolean("horFlip", false);
		configEntity.beautyLevel = settings.getInt("beautyLevel", 0);

		return configEntity;
	}

	/**
	 * 保存配置项到SharedPreferences的xml文件中
	 */
	public static void saveConfig(String name, Context context) {

		// Writes the whole shared entity, so changes must be made on getConfigEntityInstance()
		// before this call. Untouched fields are written back as they are.
		SharedPreferences settings = context.getSharedPreferences(getName(name), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("name", getConfigEntityInstance().name);
		edit.putString("password", getConfigEntityInstance().password);
		edit.putLong("roomID", getConfigEntityInstance().roomID);
		edit.putString("strRoomNodeID", getConfigEntityInstance().strRoomNodeID);
		// Booleans become "1" or "0" here to match how loadConfig reads them.
		edit.putString("isSaveNameAndPw", getConfigEntityInstance().isSaveNameAndPw ? "1" : "0");
		edit.putString("isSaveDefaultServer", getConfigEntityInstance().isSaveDefaultServer ? "1" : "0");
		edit.putString("serverIp", getConfigEntityInstance().serverIp);
		edit.putString("serverIpHistory", getConfigEntityInstance().serverIpHistory);
		edit.putBoolean("serverLoginMode", getConfigEntityInstance().serverLoginMode);
		edit.putString("meetingId", getConfigEntityInstance().meetingId);

		edit.putString("nickname", getConfigEntityInstance().nickname);
		edit.putString("strRoomNodeID", getConfigEntityInstance().strRoomNodeID);
		edit.putString("roomName", getConfigEntityInstance().roomName);
		edit.putBoolean("showOfflineUser", getConfigEntityInstance().showOfflineUser);

		edit.putString("audioNCodec", getConfigEntityInstance().audioNCodec);
		edit.putInt("codec", getConfigEntityInstance().codec);
		edit.putString("videoSize", getConfigEntityInstance().videoSize);
		edit.putString("serverVideoSize", getConfigEntityInstance().serverVideoSize);

		edit.putInt("videoModel", getConfigEntityInstance().videoModel);
		edit.putInt("videoFrameRate", getConfigEntityInstance().videoFrameRate);
		edit.putInt("videoBitrate", getConfigEntityInstance().videoBitrate);
		edit.putBoolean("isStartByParam", getConfigEntityInstance().isStartByParam);
		edit.putBoolean("isNormalExit", getConfigEntityInstance().isNormalExit);
		edit.putBoolean("isLoginByRoomID", getConfigEntityInstance().isLoginByRoomID);
		edit.putBoolean("isConfigValid", getConfigEntityInstance().isConfigValid);
		edit.putBoolean("showSysTime", getConfigEntityInstance().showSysTime);
		edit.putBoolean("denoise", getConfigEntityInstance().denoise);
		edit.putBoolean("upsideDown", getConfigEntityInstance().upsideDown);
		edit.putInt("encoderMode", getConfigEntityInstance().encoderMode);
		edit.putBoolean("horFlip", getConfigEntityInstance().horFlip);
		edit.putInt("beautyLevel", getConfigEntityInstance().beautyLevel);

		// apply updates the in-memory preferences at once and writes the file in the background,
		// so a load straight after sees the new values.
		edit.apply();
	}


	/**
	 * Stores only the camera id. saveConfig neither writes nor clears this key.
	 */
	public static void saveCameraID(String name, Context context, int cameraID) {

		SharedPreferences settings = context.getSharedPreferences(getName(name), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("cameraID", cameraID);
		
		edit.apply();
	}

	public static int getSavedCameraId(String name, Context context){
		SharedPreferences sp =context.getSharedPreferences(getName(name), Context.MODE_PRIVATE);
		// Returns 1 when no camera id has been saved.
		return sp.getInt("cameraID", 1);
	}

}
