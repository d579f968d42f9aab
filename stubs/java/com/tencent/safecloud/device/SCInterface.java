// Stand-in for Tencent SafeCloud's device-fingerprint SDK (SCInterface). The fingerprint token is
// issued by the SafeCloud server, which is not here and is never contacted: starting checks only
// the app id it is given, and asking for a token reports that no token could be had.
package com.tencent.safecloud.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class SCInterface {

    /** The outcome of a token request. */
    public interface TokenCallback {
        void onSuccess(String token);

        void onFail(int errorCode);
    }

    /** startWithAppId: started. */
    public static final int OK = 0;
    /** startWithAppId: no app id or context given. */
    public static final int ERROR_PARAMETER = 1;
    /** generatorToken: startWithAppId has not succeeded. */
    public static final int ERROR_NOT_STARTED = 2;
    /** generatorToken: the token server cannot be reached. */
    public static final int ERROR_SERVER_UNREACHABLE = 3;

    private static final String VERSION = "0.0-stand-in";

    public static final SCInterface instance = new SCInterface();

    private boolean logEnable;
    private String serverUrl;
    private String appId;

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    /** Kept as given; nothing is sent to it. */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int startWithAppId(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return ERROR_PARAMETER;
        }
        this.appId = appId;
        return OK;
    }

    public void generatorToken(Context context, final TokenCallback callback) {
        final int code = appId == null ? ERROR_NOT_STARTED : ERROR_SERVER_UNREACHABLE;
        if (logEnable) {
            Log.w("SCInterface", "no device token: " + (appId == null ? "not started" : "server " + serverUrl + " not reachable"));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(code));
    }

    /** The version of this stand-in. */
    public String getSDKVersion() {
        return VERSION;
    }
}
