/*
 * Queries storage volumes by calling the StorageManager methods getVolumeState and getVolumePaths
 * through reflection, looked up by name at run time. checkMounted turns any failure into false,
 * while getVolumePaths passes failures on to its caller.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;

/**
 * 存储的工具类
 */
public class StorageUtils {

    public StorageUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 通过反射检查指定路径的存储卷是否已挂载
     */
    public static boolean checkMounted(Context mContext,String buildPath) {
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getMethod finds public methods only. If the lookup or the call fails, the exception
            // is printed and false is returned, the same result as a volume that is not in
            // MEDIA_MOUNTED state.
            Method getVolumeStateMethod = storageManager.getClass().getMethod("getVolumeState",String.class);
            String state = (String) getVolumeStateMethod.invoke(storageManager, buildPath);
            return Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    public static String[] getVolumePaths(Context mContext) throws Exception {
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        Method getVolumePathMethod = storageManager.getClass().getMethod("getVolumePaths");
        return (String[]) getVolumePathMethod.invoke(storageManager);
    }
}
