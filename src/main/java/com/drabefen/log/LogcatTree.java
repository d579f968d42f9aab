package com.drabefen.log;

import android.util.Log;

/**
 * 输出到 logcat，只输出优先级不低于 minPriority（android.util.Log 的级别）的日志
 */
public class LogcatTree {

    private final int minPriority;

    public LogcatTree(int minPriority) {
        this.minPriority = minPriority;
    }

    void log(int priority, String tag, String msg) {
        if (priority < minPriority) {
            return;
        }
        Log.println(priority, tag, msg);
    }
}
