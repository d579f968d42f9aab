/*
 * Replaces the process-wide uncaught exception handler and keeps the previous one. On a crash it
 * collects the package version and every readable Build field into infos. It then writes those
 * lines plus the stack traces to a file named from the current timestamp in the crash directory.
 * That timestamp and the local user are saved through CrashLogUtil, and all activities are
 * finished. The saved timestamp is how AnalysisCrashInfoUpload later finds and reports the file.
 * init must run with a Context before any crash, because handling relies on context.
 */
package com.drabefen.manager.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常捕获类
 * 获取所需的信息
 */

@SuppressWarnings({"WeakerAccess", "ResultOfMethodCallIgnored"})
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // Also used as the log tag by AnalysisCrashInfoUpload and CrashInfo.
    public static final String TAG = "CrashHandler";

    // 本地Crash日志路径
    public static final String DEVICE_PLATFORM_DIR =
            CommonConstants.FSMEETING_DIR + File.separator + DevicePlatform.getPlatformName();
    // Crash logs are written here, and the uploader unpacks cached zip archives back into it.
    public static final String FSMEETING_CRASH_DIR =
            DEVICE_PLATFORM_DIR + File.separator + "crash";

    // Crash日志压缩包存放路径
    public static final String FSMEETING_CACHE_DIR =
            DEVICE_PLATFORM_DIR + File.separator + "cache";

    // Native Crash日志目录
    public static final String NATIVE = "native";
    public static final String FSMEETING_NATIVE_CRASH_PATH =
            FSMEETING_CRASH_DIR + File.separator + NATIVE;

    public Context context;

    // Created eagerly when the class loads. getInstance always returns this same object unless the
    // public field is reassigned.
    public static CrashHandler instance = new CrashHandler();

    // 系统默认的异常处理器
    public Thread.UncaughtExceptionHandler defaultHandler;

    // 用来存储设备信息和异常信息
    public Map<String, String> infos = new HashMap<>();

    public static CrashHandler getInstance() {
        return instance;
    }

    // The current default handler is captured before this one is installed, so non-handled cases
    // can still reach it.
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable. For any other throwable the
        // previous handler is never called, and the exit comes from ActivityManager.
        if (!handleException(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {

        if (ex == null) {
            return false;
        }

        // infos is never cleared. Each crash overwrites the same keys rather than adding new ones.
        collectDeviceInfo(context);

        saveCrashInfo2File(ex);

        ActivityManager.getInstance().finishAllActivityAndExit();
        return true;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context context) {
        try {
            // versionCode comes from PackageInfo, while versionName comes from CrashLogUtil rather
            // than from pi.
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = CrashLogUtil.getAppVersionName();
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "an error occured when collect package info", e);
        }
        // Each static Build field is read by reflection. A field that throws, or whose value is
        // null and fails on toString, is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Logger.debug(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.error(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    @SuppressLint("SdCardPath")
    private String saveCrashInfo2File(Throwable ex) {

        StringBuffer sb = new StringBuffer();
        // infos is a HashMap, so the order of these key=value lines in the file is unspecified.
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // printStackTrace already includes the "Caused by" chain. This loop additionally prints
        // each cause as its own full trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        FileOutputStream fos = null;
        try {
            // This one timestamp is both stored in preferences and used for the file name. The
            // uploader rebuilds the name from the stored value.
            long timestamp = System.currentTimeMillis();

            // 将崩溃时间记录在preference
            CrashLogUtil.setCrashTime(context, timestamp);
            CrashLogUtil.saveUserInfo(context, UserManager.getInstance().getLocalUser());

            String crashFileName = CrashLogUtil.getCrashFileName(timestamp);

            Logger.verbose(TAG, "Environment.getExternalStorageState()="
                    + Environment.getExternalStorageState());

            // The file is written only when external storage is mounted. Otherwise the report
            // exists only in the log output below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                File dir = new File(FSMEETING_CRASH_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                Logger.verbose(TAG, "file path = " + FSMEETING_CRASH_DIR);
                String crashFilePath = FSMEETING_CRASH_DIR + File.separator + crashFileName;
                // An existing file with the same name is overwritten.
                fos = new FileOutputStream(crashFilePath);

                //noinspection ConstantConditions
                fos.write(sb.toString().getBytes());
            }

            Logger.error(TAG, "错误" + sb.toString());
            // The name is returned even if no file was written. handleException ignores the return
            // value.
            return crashFileName;

        } catch (Exception e) {
            // Any failure here (preferences, user lookup, directory or file I/O) ends in a null
            // return. The finally block still closes the stream if it was opened.
            Logger.error(TAG, "an error occured while writing file...", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
