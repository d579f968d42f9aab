package com.drabefen.manager.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;

import java.util.List;
import java.util.Locale;

/**
 * 应用信息：名称、版本、语言
 */
public class AppUtils {

    public static final String TAG = "AppUtils";

    public static String getAppName() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "getAppVersionName", e);
            return "";
        }
    }

    /**
     * 升级接口用的语言：zh_cn、zh_tw 或 en_us
     */
    public static String getAcceptLanguageForUpdate() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            return "cn".equalsIgnoreCase(locale.getCountry()) ? "zh_cn" : "zh_tw";
        }
        return "en_us";
    }

    /**
     * HTTP 请求头 Accept-Language：zh-CN、zh-TW 或 en-US
     */
    public static String getAcceptLanguageForHttpHeader() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            return "cn".equalsIgnoreCase(locale.getCountry()) ? "zh-CN" : "zh-TW";
        }
        return "en-US";
    }

    /**
     * 把本应用的任务移到前台
     */
    public static void setTopApp(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
