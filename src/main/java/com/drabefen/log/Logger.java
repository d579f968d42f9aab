package com.drabefen.log;

import android.util.Log;

/**
 * 日志入口：把每条日志交给 init 时传入的 logcat 输出和文件缓存输出。
 * init 之前的日志只写 logcat。
 */
public class Logger {

    /**
     * 单条日志的最大长度，超过时按此长度分段输出
     */
    private static int maxLineLength = 4000;

    private static LogcatTree logcatTree = new LogcatTree(Log.VERBOSE);

    private static LogCacheTree logCacheTree;

    public static synchronized void init(int lineLength, LogcatTree logcat, LogCacheTree logCache) {
        if (lineLength > 0) {
            maxLineLength = lineLength;
        }
        logcatTree = logcat;
        logCacheTree = logCache;
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void warn(String tag, Throwable tr) {
        log(Log.WARN, tag, Log.getStackTraceString(tr));
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        log(Log.ERROR, tag, Log.getStackTraceString(tr));
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    private static void log(int priority, String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        LogcatTree logcat = logcatTree;
        LogCacheTree logCache = logCacheTree;
        int start = 0;
        do {
            String part = msg.substring(start, Math.min(msg.length(), start + maxLineLength));
            if (logcat != null) {
                logcat.log(priority, tag, part);
            }
            if (logCache != null) {
                logCache.log(priority, tag, part);
            }
            start += maxLineLength;
        } while (start < msg.length());
    }
}
