package com.drabefen.fastmeetingcloud.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.ManifestUtils;

/**
 * 统计上报（UMS）的参数：appkey、上报地址、版本号，取自清单的 meta-data，没有时取服务器配置
 */
public class UmsUtils {

    public static String appKey;

    public static String baseUrl;

    public static String versionName;

    public static void initUMSData(Bundle metaData, String appVersion) {
        if (metaData != null) {
            Object key = metaData.get(ManifestUtils.KEY_UMS_APPKEY);
            Object url = metaData.get(ManifestUtils.KEY_ANALYSIS_BASE_URL);
            appKey = key == null ? null : key.toString();
            baseUrl = url == null ? null : url.toString();
        }
        versionName = appVersion;
    }

    public static String getAppKey() {
        if (TextUtils.isEmpty(appKey)) {
            return ServerConfig.getAddress(ManifestUtils.KEY_UMS_APPKEY);
        }
        return appKey;
    }

    public static String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return ServerConfig.getAddress(ManifestUtils.KEY_ANALYSIS_BASE_URL);
        }
        return baseUrl;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            return com.drabefen.manager.util.AppUtils.getAppVersionName();
        }
        return versionName;
    }
}
