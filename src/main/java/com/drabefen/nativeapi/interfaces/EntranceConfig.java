/*
 * Runs one native entrance-config request at a time and delivers its outcome through a Handler on
 * the caller's Looper. Message what=1 carries the reply in a Bundle, and what=0 carries a failure
 * code in arg1: a native code, TIMEOUT after delayMillis, or UNKNOWN at once when native start
 * returns 0. handleMessage takes the callback and then calls release, which clears it and removes
 * pending messages. The first message handled is therefore the one delivered, and any later one
 * finds a null callback.
 */
package com.drabefen.nativeapi.interfaces;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EntranceConfig implements Handler.Callback {
    public static final int PARSE_ERROR = -1;
    public static final int TIMEOUT = -2;
    public static final int UNKNOWN = -3;


    public static final String SERVER_PUBLIC = EntranceConfigNotify.SERVER_PUBLIC;
    public static final String SERVER_PRIVATE = EntranceConfigNotify.SERVER_PRIVATE;

    public static final int SESSION_EVENT_CREATE_FAIL = 0x1002;
    public static final int SESSION_EVENT_CLOSED      = 0x1003;

    public int objId = 0;
    public Handler handler;
    public EntranceCallback callback;

    public EntranceConfig() {

    }

    private native int startRequestEntranceConfig(EntranceConfigNotify callback);

    private native void destroy(int obj);

    /**
     * Synchronized and idempotent. It cancels the native request, drops the callback and purges
     * every queued message, including a pending timeout.
     */
    public synchronized void release() {
        if (objId != 0) {
            destroy(objId);
            objId = 0;
        }

        callback = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Calls release first, so a new request cancels the previous one. The handler is rebuilt only
     * when the Looper differs. For example, with delayMillis 5000 and no reply, the callback gets
     * onEntranceRequestFailed(-2) after five seconds.
     */
    public synchronized void requestEntranceConfig(Looper looper, int delayMillis, EntranceCallback callback) {
        release();

        this.callback = callback;
        if (handler == null || handler.getLooper() != looper) {
            this.handler = new Handler(looper, this);
        }

        // notify is a field initializer, so it is already set here. Its methods read handler when
        // the native callback fires.
        this.objId = startRequestEntranceConfig(notify);
        Message msg = handler.obtainMessage(0);
        if (objId == 0) {
            msg.arg1 = UNKNOWN;
            handler.sendMessage(msg);
        } else {
            msg.arg1 = TIMEOUT;
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Captured before release, because release sets this.callback to null.
        final EntranceCallback callback = this.callback;
        release();

        if (callback == null) {
            return false;
        }

        switch (msg.what) {
            case 0: // failure
                callback.onEntranceRequestFailed(msg.arg1);
                break;
            case 1: // success
                Bundle bundle = msg.getData();
                callback.onEntranceRequestRep(bundle.getString("platformType"),
                        bundle.getString("serverVersion"),
                        bundle.getString("configCenterAddress"));
                break;
        }
        return false;
    }

    /**
     * Converts native callbacks into Handler messages, so EntranceCallback always runs on the
     * handler's Looper thread whichever thread the native code calls from.
     */
    public EntranceConfigNotify notify = new EntranceConfigNotify() {
        @Override
        public void onEntranceConfigRep(String platformType, String serverVersion, String configCenterAddress) {
            Message msg = handler.obtainMessage(1);

            Bundle info = msg.getData();
            info.putString("platformType", platformType);
            // A null serverVersion leaves the key absent, so bundle.getString later returns null.
            // Non-null values are trimmed.
            if (serverVersion != null) {
                info.putString("serverVersion", serverVersion.trim());
            }

            info.putString("configCenterAddress", configCenterAddress);

            handler.sendMessage(msg);
        }

        @Override
        public void onEntranceConfigFailed(int code) {
            Message msg = handler.obtainMessage(0);
            msg.arg1 = code;
            handler.sendMessage(msg);
        }
    };
}
