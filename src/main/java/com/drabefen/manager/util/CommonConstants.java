/*
 * Holds shared storage paths. SD_DIR is fixed when the class loads, while the application and log
 * directories stay null until init runs, which getDeviceLogDir triggers on demand through the
 * application context.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.os.Environment;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.DevicePlatform;

import java.io.File;

/**
 * 常量定义
 */
public final class CommonConstants {

    /**
     * SD卡跟目录
     */
    public static String SD_DIR = Environment.getExternalStorageDirectory().getPath();

    /**
     * 应用程序文件目录
     */
    public static String FSMEETING_DIR;

    /**
     * 应用程序日志目录
     */
    public static String PLATFORM_LOG_DIR;

    /**
     * 应用程序设备日志目录
     */
    public static String APP_LOG_DIR;

    /**
     * Returns null when init found no usable files directory; FSMEETING_DIR then stays null, and
     * the next call tries init again.
     */
    public static String getDeviceLogDir() {
        // 目录尚未初始化时先进行初始化，确保日志目录存在
        if (FSMEETING_DIR == null) {
            init(ApplicationInstance.getInstance().getApplicationContext());
        }
        return APP_LOG_DIR;
    }

    /**
     * 创建文件目录，确保这个目录存在，并定义输出路径
     *
     * @param context context
     */
    public static void init(Context context) {

        // Falls back to internal storage when external storage is unavailable. For example, a
        // files directory /x/files gives PLATFORM_LOG_DIR /x/files/app-log and APP_LOG_DIR
        // /x/files/app-log/<platform name>.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        if (externalFilesDir == null) {
            return;
        }

        FSMEETING_DIR = externalFilesDir.getAbsolutePath();

        PLATFORM_LOG_DIR = FSMEETING_DIR + File.separator + "app-log";
        APP_LOG_DIR = PLATFORM_LOG_DIR + File.separator + DevicePlatform.getPlatformName();

        File dir = new File(PLATFORM_LOG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dir1 = new File(APP_LOG_DIR);
        if (!dir1.exists()) {
            dir1.mkdirs();
        }
    }
}
