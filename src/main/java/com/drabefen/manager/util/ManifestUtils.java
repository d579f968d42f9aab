/*
 * Reads analytics settings from the application's manifest meta-data and caches each one in a
 * static field, so later calls reuse a stored non-null value without querying the package manager.
 * The base URL and app key fall back to ServerConfig when the manifest value is missing or empty.
 * The channel and app id have no fallback and may stay null.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;

/**
 *  获取在Manifest 的配置信息
 */
public class ManifestUtils {

    public static final String KEY_UMS_APPKEY = "UMS_APPKEY"; //UMS 的 APPKEY
    public static final String KEY_CHANNEL = "CHANNEL"; //渠道信息
    public static final String KEY_APPID = "APP_ID"; //UMS APPID
    public static final String KEY_ANALYSIS_BASE_URL = "BASE_URL"; // 统计服务器地址

    public static String baseUrl;
    public static String channel;
    public static String appID;
    public static String appKey;

    /**
     * A missing or empty manifest value is replaced by the ServerConfig address for the same
     * "BASE_URL" key and cached. If both sources yield nothing, the next call repeats the lookups.
     */
    public static String getAnalysisBaseUrl() {
        if (baseUrl == null) {
            baseUrl = getMetaData(ApplicationInstance.getInstance().getApplicationContext(), KEY_ANALYSIS_BASE_URL);
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = ServerConfig.getAddress(KEY_ANALYSIS_BASE_URL);
        }
        return baseUrl;
    }

    /**
     * A null result is not cached, so a missing CHANNEL entry is looked up again on every call;
     * the same holds for getUmsAppId.
     */
    public static String getUmsChannel() {
        if (channel == null) {
            channel = getMetaData(ApplicationInstance.getInstance().getApplicationContext(), KEY_CHANNEL);
        }
        return channel;
    }

    public static String getUmsAppId() {
        if (appID == null) {
            appID = getMetaData(ApplicationInstance.getInstance().getApplicationContext(), KEY_APPID);
        }
        return appID;
    }

    /**
     * Follows the same pattern as getAnalysisBaseUrl, falling back to the ServerConfig address
     * under the "UMS_APPKEY" key.
     */
    public static String getUmsAppKey() {
        if (appKey == null) {
            appKey = getMetaData(ApplicationInstance.getInstance().getApplicationContext(), KEY_UMS_APPKEY);
        }
        if (TextUtils.isEmpty(appKey)) {
            appKey = ServerConfig.getAddress(KEY_UMS_APPKEY);
        }
        return appKey;
    }

    /**
     * Returns the meta-data value through toString, so numeric or boolean entries come back as
     * text. Returns null when the key is absent or when any step throws, including when the
     * application has no meta-data bundle.
     */
    public static String getMetaData(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
