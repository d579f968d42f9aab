package com.webank.mbank.sdfp;

import com.tencent.safecloud.device.SCInterface;

/**
 * Passes the device token request's outcome on to the caller of checkDeviceSecurity: the token
 * on success, the error code on failure.
 */
public class TokenResultCallback implements SCInterface.TokenCallback {

    private final WbSecureDeviceFingerPrintSdk sdk;
    private final WbSdfpResultCallback callback;

    public TokenResultCallback(WbSecureDeviceFingerPrintSdk sdk, WbSdfpResultCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token) {
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    @Override
    public void onFail(int errorCode) {
        if (callback != null) {
            callback.onFail(errorCode);
        }
    }
}
