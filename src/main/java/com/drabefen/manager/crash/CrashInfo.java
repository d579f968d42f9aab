/*
 * Turns a crash log file and device state into the values of a crash report: the exception name,
 * the full log text, a formatted time, a zip download path and a device identifier. getUniqueId
 * tries several identifier sources in order and caches what it finds in the default
 * SharedPreferences under device_id. Each file method opens and closes its own reader. A read
 * failure is printed and gives null or partial text instead of an exception.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将传入的文件解析成相应的信息
 */

@SuppressWarnings("WeakerAccess")
public class CrashInfo {

    public static final String TAG = "CrashInfo";

    public static final String EXCEPTION_FILTER = "Exception";

    /**
     * xml的key值
     */
    public static final String XML_A2_DEVICE_ID = "A2_device_id";

    /**
     * xml的key值
     */
    public static final String XML_DEVICE_ID = "device_id";

    /**
     * Returns "" when the key is absent. A value stored through setA2DeviceId takes first place in
     * getUniqueId.
     */
    public static String getA2DeviceId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(XML_A2_DEVICE_ID, "");
    }

    private String getDeviceId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(XML_DEVICE_ID, "");
    }

    /**
     * commit writes synchronously, so a following read sees the new value.
     */
    public static void setA2DeviceId(Context context, String deviceId) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(XML_A2_DEVICE_ID, deviceId)
                .commit();
    }

    private void setDeviceId(Context context, String deviceId) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(XML_DEVICE_ID, deviceId)
                .commit();
    }

    /**
     * 返回崩溃地址;
     * 采用一个Exception为匹配标准;
     */
    public String getCrashAddress(File crashLogFile) {

        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String exceptionName = null;
        try {
            fileReader = new FileReader(crashLogFile);
            bufferedReader = new BufferedReader(fileReader);
            String temp;
            // The greedy ".*" extends the match to the last "Exception" on the line.
            Pattern p = Pattern.compile(".*" + EXCEPTION_FILTER);
            Matcher matcher;

            while ((temp = bufferedReader.readLine()) != null) {

                // Only the first line containing "Exception" is used, and the rest of the file is
                // not read.
                if ((temp.contains(EXCEPTION_FILTER)) && ((matcher = p.matcher(temp)).find())) {

                    // For the line "java.lang.NullPointerException: msg", the match
                    // "java.lang.NullPointerException" splits into java, lang and
                    // NullPointerException. The last part that contains "Exception" becomes the
                    // result.
                    String[] exceptions = matcher.group().split("\\.");

                    for (String exception : exceptions) {

                        if (exception.contains(EXCEPTION_FILTER)) {
                            exceptionName = exception;
                        }
                    }

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                Logger.debug(TAG, e.toString());
            }
        }

        // Null when no line matches or the file cannot be read.
        return exceptionName;
    }

    /**
     * 返回崩溃的描述
     */
    public String getCrashDesc(File crashLogFile) {

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();

        try {

            fileReader = new FileReader(crashLogFile);
            bufferedReader = new BufferedReader(fileReader);

            String temp;
            while ((temp = bufferedReader.readLine()) != null) {
                // readLine drops line terminators, so the whole log comes back as one line with no
                // separators.
                sb.append(temp);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * 将时间戳转换为时间
     */
    public String getCrashTime(long time) {
        // Formatted in the default locale and the default time zone. format accepts the long
        // because it is boxed to a Number.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sf.format(time);
    }

    /**
     * 返回拼接的日志下载地址
     */
    public String getDownloadUrl(String ftpDir, long timestamp) {

        // File.separator joins the parts, giving "/" on Android.
        return new StringBuilder().append(ftpDir)
                .append(File.separator)
                .append(CrashLogUtil.getCrashDate(timestamp))
                .append(File.separator)
                .append(CrashLogUtil.getCrashDirName(timestamp))
                .append(".zip")
                .toString();
    }

    /**
     * 设备唯一标识
     */
    public String getUniqueId(Context context) {

        // Order of preference: A2 id, cached device_id, telephony id, ANDROID_ID, then a generated
        // value.
        String result = getA2DeviceId(context);
        if (TextUtils.isEmpty(result)) {
            result = getDeviceId(context);
        }

        if (TextUtils.isEmpty(result)) {
            try {
                // getDeviceId can throw, for example without phone permission. The exception is
                // caught and the next source is tried.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                //noinspection ConstantConditions
                result = telephonyManager.getDeviceId();
            } catch (Exception e) {
                Logger.error(TAG, e.toString());
            }
        }

        if (TextUtils.isEmpty(result)) {
            // 使用ANDROID_ID
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(result)) {
            // 以厂商、型号和当前时间拼接
            result = Build.MANUFACTURER + Build.MODEL + System.currentTimeMillis() + new Random(100000).toString();
        }

        // Anything other than the A2 id is cached under device_id, so the next call stops at the
        // second step and returns the same value.
        if (!TextUtils.isEmpty(result) && !result.equals(getA2DeviceId(context))) {
            setDeviceId(context, result);
        }

        return result;
    }
}
