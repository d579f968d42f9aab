/*
 * Holds a static app Context; init stores it and loads the account into ServerConfig.imAccount,
 * and both stay null until init runs.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Context;

import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

public class AppContextHolder {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context;
        ServerConfig.imAccount = AppUtils.getAccount(appContext);
    }
}
