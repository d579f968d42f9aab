// Stand-in for the Tencent QQ open SDK's SLog: the SDK's log, written to Android's log.
package com.tencent.open.log;

import android.util.Log;

public class SLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
