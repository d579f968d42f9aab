// Stand-in for LeanCloud 8.x's LCLogger: the SDK's log, written to Android's log.
package cn.leancloud;

import android.util.Log;

public class LCLogger {
    private final String tag;

    public LCLogger(String tag) {
        this.tag = tag;
    }

    public void w(String msg) {
        Log.w(tag, msg);
    }
}
