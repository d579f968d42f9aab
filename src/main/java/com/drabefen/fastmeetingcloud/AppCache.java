package com.drabefen.fastmeetingcloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.manager.application.ApplicationInstance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 本地保存的用户设置：登录账号、入会时是否开麦克风和摄像头、入会记录
 */
public class AppCache {

    public static final String SP_NAME = "HstAppCache";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_CUSTOM_AUDIO = "customAudio";
    public static final String KEY_CUSTOM_VIDEO = "customVideo";
    public static final String KEY_JOIN_HISTORY = "joinMeetingHistory";

    /**
     * 最多保存的入会记录条数
     */
    public static final int MAX_JOIN_HISTORY = 5;

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return getPreferences(ApplicationInstance.getInstance().getApplicationContext());
    }

    public static String getSaveAccount(Context context) {
        return getPreferences(context).getString(KEY_ACCOUNT, "");
    }

    public static String getSavePassword(Context context) {
        return getPreferences(context).getString(KEY_PASSWORD, "");
    }

    public static String getSavePhoneNumber(Context context) {
        return getPreferences(context).getString(KEY_PHONE_NUMBER, "");
    }

    public static void saveAccountAndPassword(Context context, String account, String password) {
        getPreferences(context).edit().putString(KEY_ACCOUNT, account).putString(KEY_PASSWORD, password).apply();
    }

    public static void savePhoneNumber(Context context, String phoneNumber) {
        getPreferences(context).edit().putString(KEY_PHONE_NUMBER, phoneNumber).apply();
    }

    /**
     * 切换服务器后清除保存的登录信息
     */
    public static void clearSaveInfoForServer(Context context) {
        getPreferences(context).edit().remove(KEY_ACCOUNT).remove(KEY_PASSWORD).remove(KEY_PHONE_NUMBER).apply();
    }

    public static boolean isCustomAudioEnable() {
        return getPreferences().getBoolean(KEY_CUSTOM_AUDIO, true);
    }

    public static void setCustomAudioState(boolean enable) {
        getPreferences().edit().putBoolean(KEY_CUSTOM_AUDIO, enable).apply();
    }

    public static boolean isCustomVideoEnable() {
        return getPreferences().getBoolean(KEY_CUSTOM_VIDEO, true);
    }

    public static void setCustomVideoState(boolean enable) {
        getPreferences().edit().putBoolean(KEY_CUSTOM_VIDEO, enable).apply();
    }

    /**
     * 入会记录，最近的在前
     */
    public static synchronized LinkedList<JoinMeetingRecord> getJoinMeetingHistory() {
        String json = getPreferences().getString(KEY_JOIN_HISTORY, null);
        LinkedList<JoinMeetingRecord> records = null;
        if (json != null) {
            records = new Gson().fromJson(json, new TypeToken<LinkedList<JoinMeetingRecord>>() {
            }.getType());
        }
        return records == null ? new LinkedList<>() : records;
    }

    /**
     * 同一会议号只保留最近一条，超过 MAX_JOIN_HISTORY 条时去掉最早的
     */
    public static synchronized void saveJoinMeetingHistory(JoinMeetingRecord record) {
        LinkedList<JoinMeetingRecord> records = getJoinMeetingHistory();
        removeByJoinValue(records, record);
        records.addFirst(record);
        while (records.size() > MAX_JOIN_HISTORY) {
            records.removeLast();
        }
        saveJoinMeetingHistory(records);
    }

    public static synchronized void delJoinMeetingHistory(JoinMeetingRecord record) {
        LinkedList<JoinMeetingRecord> records = getJoinMeetingHistory();
        removeByJoinValue(records, record);
        saveJoinMeetingHistory(records);
    }

    public static synchronized void clearJoinMeetingHistory() {
        getPreferences().edit().remove(KEY_JOIN_HISTORY).apply();
    }

    private static void removeByJoinValue(LinkedList<JoinMeetingRecord> records, JoinMeetingRecord record) {
        Iterator<JoinMeetingRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            JoinMeetingRecord item = iterator.next();
            if (item.joinValue != null && item.joinValue.equals(record.joinValue)) {
                iterator.remove();
            }
        }
    }

    private static void saveJoinMeetingHistory(LinkedList<JoinMeetingRecord> records) {
        getPreferences().edit().putString(KEY_JOIN_HISTORY, new Gson().toJson(records)).apply();
    }
}
