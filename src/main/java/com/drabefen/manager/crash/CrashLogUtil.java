/*
 * Static helpers for crash reporting: thin wrappers over device, product and app info utilities, a
 * run-info string built from values in the default SharedPreferences, and naming helpers that turn
 * a crash time in milliseconds into file, folder and date names. saveUserInfo writes user and room
 * state under the XML_CRASH_ keys and getRunInfo reads them back. The crash time is kept with
 * setCrashTime and getCrashTime, where -1 means none is pending.
 */
package com.drabefen.manager.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.DateUtils;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * 创建崩溃日志的工具箱
 *
 */
public class CrashLogUtil {

    /**
     * 用户登陆时的用户名信息
     */
    public static final String XML_CRASH_USERNAME = "crash_username";

    /**
     * 用户登陆时的用户ID信息
     */
    public static final String XML_CRASH_USERID = "crash_userid";

    /**
     * 用户登陆时的用户级别信息
     */
    public static final String XML_CRASH_USERLEVEL = "crash_userlevel";

    /** 崩溃发生时间 */
    public static final String XML_CRASH_TIME = "crash_time";

    /**
     * 用户登陆时的音频信息
     */
    public static final String XML_CRASH_AUDIOSTATE = "crash_audiostate";

    /**
     * 用户登陆时的数据共享信息
     */
    public static final String XML_CRASH_DATASTATE = "crash_datastate";

    /**
     * 用户登陆时摄像头数量信息
     */
    public static final String XML_CRASH_VIDEOSTATE = "crash_videostate";

    /** 用户登陆时会议室名称 */
    public static final String XML_CRASH_ROOMNAME = "crash_roomname";

    /**
     * 用户登陆时会议室ID
     */
    public static final String XML_CRASH_ROOMID = "crash_roomid";

    /**
     * 用户登陆时服务器地址
     */
    public static final String XML_CRASH_LOGINADDR = "crash_loginaddr";

    /**
     * Default for numeric run-info values never saved, so they appear as -1.
     */
    public static final int NULL_INT = -1;
    /**
     * 24-hour fields in fixed order, so names sort by time and the first ten characters are the
     * day.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd-HH-mm-ss";

    /**
     * 获取应用程序的版本号
     *
     * @return
     */
    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * 系统时间
     *
     * @return
     */
    public static String getCurrentTime() {
        return DateUtils.getCurrentTime();
    }

    /**
     * 操作系统版本
     *
     * @return
     */
    public static String getOsVersion() {
        return DeviceUtils.getOSVersion();
    }

    /**
     * CPU指令集型号
     *
     * @return
     */
    public static String getCpuInfo() {
        return DeviceUtils.getCPUInfo();
    }

    /**
     * 系统内存信息
     *
     * @return
     */
    @SuppressLint("NewApi")
    public static String getMemoryInfo() {
        return DeviceUtils.getMemoryInfo();
    }

    /**
     * 摄像头数量
     *
     * @return
     */
    public static String getCameraNumberToString() {
        return DeviceUtils.getCameraNumberToString();
    }

    /**
     * 获取产品Id
     *
     * @return
     */
    public static String getProductId() {
        return ClientConfigUtils.getProductId();
    }

    /**
     * 获取产品名
     *
     * @return
     */
    public static String getProductName() {
        return ClientConfigUtils.getProductName();
    }

    /**
     * 运行时信息
     *
     * @param context 上下文对象
     * @return
     */
    public static String getRunInfo(Context context) {
        // Builds key:value pairs joined by semicolons in fixed order, with no separator after the
        // last; missing strings become empty and missing numbers -1, e.g. before any save it
        // begins LoginSrvAddr:;UserName:;UserID:-1; and ends RoomName:.
        StringBuilder runInfo = new StringBuilder();
        // Getter types must match those used by saveUserInfo: long for user and room IDs, int for
        // the level and state values.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        runInfo.append("LoginSrvAddr:").append(preferences.getString(XML_CRASH_LOGINADDR, "")).append(";");
        runInfo.append("UserName:").append(preferences.getString(XML_CRASH_USERNAME, "")).append(";");
        runInfo.append("UserID:").append(preferences.getLong(XML_CRASH_USERID, NULL_INT)).append(";");
        runInfo.append("Right:").append(preferences.getInt(XML_CRASH_USERLEVEL, NULL_INT)).append(";");
        runInfo.append("AudioState:").append(preferences.getInt(XML_CRASH_AUDIOSTATE, NULL_INT)).append(";");
        runInfo.append("DataState:").append(preferences.getInt(XML_CRASH_DATASTATE, NULL_INT)).append(";");
        runInfo.append("VideoCount:").append(preferences.getInt(XML_CRASH_VIDEOSTATE, NULL_INT)).append(";");
        runInfo.append("RoomID:").append(preferences.getLong(XML_CRASH_ROOMID, NULL_INT)).append(";");
        runInfo.append("RoomName:").append(preferences.getString(XML_CRASH_ROOMNAME, ""));
        return runInfo.toString();
    }

    /**
     * 保存崩溃上报所需的用户及会议室信息
     *
     * @param context
     * @param user
     */
    public static void saveUserInfo(Context context, RoomUserInfo user) {
        // Stores the user's name, ID, right, data and audio state, channel count, the current room
        // and the login address for a later crash report. The user, its audioChannel and vclmgr,
        // and the room and login info must be non-null, since their fields are read directly.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        
        Logger.debug("ftpLog", new StringBuilder("NickName").append(user.strNickName).append(" roomName : ").append(user.dwUserID).toString());
        editor.putString(XML_CRASH_USERNAME, user.strNickName);
        editor.putLong(XML_CRASH_USERID, user.dwUserID);
        editor.putInt(XML_CRASH_USERLEVEL, user.userRight);
        editor.putInt(XML_CRASH_DATASTATE, user.dataState);
        editor.putInt(XML_CRASH_AUDIOSTATE, user.audioChannel.state);
        editor.putInt(XML_CRASH_VIDEOSTATE, (int)user.vclmgr.getChannelCount());

        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        editor.putString(XML_CRASH_ROOMNAME, roomInfo.strRoomName);
        editor.putLong(XML_CRASH_ROOMID, roomInfo.dwRoomID);

        editor.putString(XML_CRASH_LOGINADDR, ConfDataContainer.getInstance().getLoginInfoFromCache().strLoginAddrLink);

        // commit writes synchronously, so the values are on disk even if the process dies right
        // after.
        editor.commit();
    }

    /**
     * Gives crash- plus the formatted time plus .log, the name uploadCrashLog looks for in both
     * the crash and cache folders.
     */
    public static String getCrashFileName(long crashTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault());
        return new StringBuilder("crash-").append(dateFormat.format(crashTime)).append(".log").toString();
    }

    /**
     * The time string, then a hyphen and a name-based UUID of that same string in braces; the same
     * crashTime and locale always give the same name.
     */
    public static String getCrashDirName(long crashTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault());
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(dateFormat.format(crashTime));
        fileNameBuilder.append("-{");
        fileNameBuilder.append(UUID.nameUUIDFromBytes(dateFormat.format(crashTime).getBytes()));
        fileNameBuilder.append('}');
        return fileNameBuilder.toString();
    }

    /**
     * Day only, matching the dated platform log subfolder copied by uploadCrashLog.
     */
    public static String getCrashDate(long crashTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(crashTime);
    }

    /**
     * Returns -1 when no crash time has been stored.
     */
    public static long getCrashTime(Context context) {
        SharedPreferences crashT = PreferenceManager.getDefaultSharedPreferences(context);
        return crashT.getLong(XML_CRASH_TIME, -1);
    }

    /**
     * Stored synchronously with commit; passing -1 marks that no crash is pending.
     */
    public static void setCrashTime(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(XML_CRASH_TIME, time).commit();
    }
}
