package com.drabefen.manager.util;

import android.content.Context;
import android.os.Environment;

import com.drabefen.manager.application.ApplicationInstance;

import java.io.File;

/**
 * 外部存储目录
 */
public class SDUtils {

    public static boolean isExistSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用的图片目录，外部存储不可用时用内部目录
     */
    public static String getPicturesDir() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        File dir = isExistSD() ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 应用的缓存目录，外部存储不可用时用内部目录
     */
    public static String getCacheDir() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        File dir = isExistSD() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
