/*
 * Helpers that turn a crash log file and device state into the report fields CrashInfoUpload
 * sends. They cover the first exception class name in the log, the log text, a formatted
 * timestamp, the app version, an archive path and a device identifier. The identifier is looked up
 * in the default SharedPreferences, first under the A2 key and then the plain key. Failing that,
 * it comes from the telephony service, then ANDROID_ID, then a generated value. Any result that
 * differs from the A2 value is stored under the plain key, so later calls find it there.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Crash信息工具类
 */
public class CrashInfoUtil {
    public final static String TAG = "CrashInfoUtil";
    // 自定义XML文件真正的名字
    public final static String XML_DEVICE_ID = "device_id";
    /**
     * Preference keys: A2_device_id is written only through setA2DeviceId and is checked first by
     * getUniqueId, while device_id caches the identifier getUniqueId resolves.
     */
    public final static String XML_A2_DEVICE_ID = "A2_device_id";
    public final static String EXCEPTION_FILTER = "Exception";



    /**
     * 获取崩溃关键地址
     */
    public String getCrashAddress(File file) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String matcherStr = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String str;
            // The greedy pattern runs from line start to the last "Exception" on the line, and
            // splitting on dots keeps the last part containing it; e.g.
            // "java.lang.IllegalStateException: bad" matches "java.lang.IllegalStateException" and
            // yields "IllegalStateException".
            Pattern pattern = Pattern.compile(".*" + EXCEPTION_FILTER);
            Matcher matcher;

            while ((str = bufferedReader.readLine()) != null) {
                if (str.contains(EXCEPTION_FILTER)) {
                    matcher = pattern.matcher(str);
                    if (matcher.find()) {
                        String name = matcher.group();
                        String[] namesplit = name.split("\\.");
                        for (String classname : namesplit) {
                            if (classname.contains(EXCEPTION_FILTER)) {
                                matcherStr = classname;
                            }
                        }
                        // Only the first matching line is used; the result stays null when no line
                        // matches or the file cannot be read.
                        break;
                    }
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
                e.toString();
            }
        }
        return matcherStr;
    }

    /**
     * 获取崩溃文件里的内容
     */
    public String getCrashDesc(File file) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String str;
            // readLine strips line terminators, so the lines run together with no separator; a
            // read failure returns whatever was read before it, possibly an empty string.
            while ((str = bufferedReader.readLine()) != null) {
                builder.append(str);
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
        return builder.toString();
    }

    /**
     * 获取崩溃时间
     */
    public String getCrashTime(long time) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // The long is formatted as epoch milliseconds in the default time zone; e.g. 0 becomes
        // "1970-01-01 00:00:00" when that zone is UTC.
        return sdf.format(time);
    }

    /**
     * 获取app版本号
     */
    public String getVersion() {
        return CrashLogUtil.getAppVersionName();
    }

    /**
     * 服务器地址
     */
    public String getDownloadUrl(String ftpDir,long time) {
        // Produces ftpDir/date/dirName.zip using File.separator, with the date and directory name
        // both derived by CrashLogUtil from the same crash time.
        return  new StringBuilder().append(ftpDir)
                .append(File.separator)
                .append(CrashLogUtil.getCrashDate(time))
                .append(File.separator)
                .append(CrashLogUtil.getCrashDirName(time))
                .append(".zip")
                .toString();
    }

    /**
     * 获取id
     */
    public String getUniqueId(Context context) {
        String achieveDeviceId = getA2DeviceId(context);
        String deviceId = achieveDeviceId;
        if (TextUtils.isEmpty(achieveDeviceId)) {
            deviceId = getDeviceId(context);
        }
        // Fallbacks run only when neither stored key holds a value, each tried only if the
        // previous one came back empty.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without phone-state permission this call can throw SecurityException, which is
                // caught here so the next fallback is tried.
                deviceId = tm.getDeviceId();
            }
            catch (Exception e) {
                e.toString();
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            if (TextUtils.isEmpty(deviceId)) {
                // As the last resort, the value is built from manufacturer, model and the current
                // time, so it is not empty.
                deviceId = Build.MANUFACTURER + Build.MODEL
                        + System.currentTimeMillis()
                        + new Random(100000).toString();
            }
        }
        // Caches a newly resolved identifier under device_id, but not one that was read from the
        // A2 key.
        if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(achieveDeviceId)) {
            setDeviceId(context, deviceId);
        }
        return deviceId;
    }

    private String getDeviceId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(XML_DEVICE_ID, "");
    }

    public static void setA2DeviceId(Context context, final String deviceId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously and returns a success flag, which is not checked here.
        preferences.edit().putString(XML_A2_DEVICE_ID, deviceId).commit();
    }

    public static String getA2DeviceId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(XML_A2_DEVICE_ID, "");
    }

    private void setDeviceId(Context context, String deviceId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(XML_DEVICE_ID, deviceId).commit();
    }

}
