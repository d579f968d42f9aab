// Stand-in for the Tencent QQ open SDK's Tencent. QQ sign-in is a service that is not here:
// login() reports that QQ sign-in is unavailable, so the app runs its error path, and no session
// is granted by the stand-in itself. onActivityResultData reads the result a QQ sign-in screen
// returns (its login/share keys) and hands it to the listener; a login result with a token opens
// the session it carries.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The code login() answers with: QQ sign-in cannot be reached from this device. */
    public static final int ERROR_UNAVAILABLE = -1;

    private static Tencent current;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (current == null || !current.appId.equals(appId)) {
            current = new Tencent(appId);
        }
        return current;
    }

    public synchronized boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(ERROR_UNAVAILABLE,
                "QQ sign-in is not available", "no QQ sign-in service can be reached for app " + appId)));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        if (data == null) {
            listener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
            return true;
        }
        String action = data.getStringExtra("key_action");
        if ("action_share".equals(action)) {
            String result = data.getStringExtra("result");
            String response = data.getStringExtra("response");
            if ("cancel".equals(result)) {
                listener.onCancel();
            } else if ("error".equals(result)) {
                listener.onError(new UiError(-6, "unknown error", response + ""));
            } else if ("complete".equals(result)) {
                try {
                    listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "json error", response + ""));
                }
            }
            return true;
        }
        int retCode = data.getIntExtra("key_error_code", 0);
        if (retCode != 0) {
            listener.onError(new UiError(retCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data.getStringExtra("key_response");
        if (response == null) {
            listener.onComplete(new JSONObject());
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            if ("action_login".equals(action) && current != null) {
                current.openSession(json);
            }
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
        }
        return true;
    }

    private synchronized void openSession(JSONObject login) {
        String token = login.optString("access_token", null);
        String id = login.optString("openid", null);
        long expiresIn = login.optLong("expires_in", 0);
        if (token != null && id != null && expiresIn > 0) {
            accessToken = token;
            openId = id;
            expiresAt = System.currentTimeMillis() + expiresIn * 1000;
        }
    }
}
