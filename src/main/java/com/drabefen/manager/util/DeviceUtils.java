/*
 * Collects device facts for diagnostics as short strings: OS build, memory, the first CPU info
 * value and the camera count. It also derives a device identifier through a chain of fallbacks
 * that ends in a random ID kept in shared preferences, so a device with no hardware or system ID
 * still gets the same value on every call.
 */
package com.drabefen.manager.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * 设备工具
 */
public final class DeviceUtils {

    public static final String TAG = "DeviceUtils";
    /**
     * Preference key under which getIdentity stores the generated fallback ID.
     */
    public static final String SHARED_PREFERENCES_DEVICE_ID = "MEETING_DEVICE_ID";
    public static final String OS_PREFIX = "Android ";


    public static String getOSVersion() {
        StringBuilder osInfo = new StringBuilder();
        // Produces a string such as "SDK_INT:29;RELEASE:10;DISPLAY:<build>;MODEL<model>"; the
        // model label is followed directly by its value, with no colon.
        osInfo.append("SDK_INT:").append(Build.VERSION.SDK_INT).append(";")
                .append("RELEASE:").append(Build.VERSION.RELEASE).append(";")
                .append("DISPLAY:").append(Build.DISPLAY).append(";")
                .append("MODEL").append(Build.MODEL);
        return osInfo.toString();
    }

    public static String getOsWithPrefix() {
        StringBuilder osVer = new StringBuilder();
        // Gives, for example, "Android 29", using the API level rather than the release name.
        osVer.append(OS_PREFIX).append(Build.VERSION.SDK_INT);
        return osVer.toString();
    }

    public static String getMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) ApplicationInstance.getInstance().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        StringBuilder sb = new StringBuilder();
        // Both values are in bytes, as reported by ActivityManager.MemoryInfo.
        sb.append("Total:").append(memoryInfo.totalMem)
                .append(";Avail:").append(memoryInfo.availMem);
        return sb.toString();
    }

    public static String getCPUInfo() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String line = br.readLine();
            // Only the first line of /proc/cpuinfo is read, and splitting at the first colon
            // followed by whitespace keeps the value, so "processor : 0" gives "0". An IOException
            // yields null; it is the only exception caught here.
            String[] arrays = line.split(":\\s+", 2);
            return arrays[1];
        } catch (IOException e) {
            Logger.error("CrashUtil", "catch exception");
        } finally {
            IoUtils.closeIo(fr);
            IoUtils.closeIo(br);
        }

        return null;
    }

    public static String getCameraNumberToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Number:");
        sb.append(Camera.getNumberOfCameras());
        return sb.toString();
    }

    /**
     * 获取设备id
     *
     * @param context 上下文
     * @return 获取设备id
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            // Tries the telephony device ID first, and only when PermissionUtils.checkPermissions
            // accepts READ_PHONE_STATE. Any exception is logged and the chain moves on to the next
            // source.
            if (PermissionUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        if (TextUtils.isEmpty(deviceId)) {
            //返回硬件ID
            deviceId = Build.SERIAL;
        }

        // A serial of "unknown" counts as missing, so ANDROID_ID is tried next. getIdentity is
        // reached only when that still leaves the ID empty; if the ANDROID_ID read throws, the
        // value from the step before is kept.
        if (TextUtils.isEmpty(deviceId) || deviceId.equals("unknown")) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getIdentity(context);
            }
        }

        return deviceId;
    }

    public static String getIdentity(Context context) {
        SharedPreferencesUtils.init(context);
        String deviceID = SharedPreferencesUtils.getString(SHARED_PREFERENCES_DEVICE_ID, null);
        // The first call stores a UUID with its four hyphens removed, which leaves 32 hex
        // characters. Later calls return that stored value.
        if (deviceID == null) {
            deviceID = UUID.randomUUID().toString();
            //remove "-"
            deviceID = deviceID.replace("-", "");
            SharedPreferencesUtils.putString(SHARED_PREFERENCES_DEVICE_ID, deviceID);
        }

        return deviceID;
    }
}
