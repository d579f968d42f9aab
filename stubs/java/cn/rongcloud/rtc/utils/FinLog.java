// Stand-in for RongCloud RTC's FinLog: the RTC log, written to Android's log.
package cn.rongcloud.rtc.utils;

import android.util.Log;

public class FinLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
