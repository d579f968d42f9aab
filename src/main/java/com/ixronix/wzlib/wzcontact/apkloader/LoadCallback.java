/*
 * Events a plugin load reports: onStart first, then onSuccess or onFailure.
 */
package com.ixronix.wzlib.wzcontact.apkloader;

public interface LoadCallback {
    void onStart();
    void onSuccess();
    void onFailure();
}
