package com.drabefen.manager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabefen.manager.application.ApplicationInstance;

/**
 * 网络状态工具
 */
public class NetUtils {

    /**
     * 无网络
     */
    public static final int NETWORK_NONE = -1;

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationInstance.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return 无网络时 -1，否则 ConnectivityManager 的网络类型（移动网络 0，WiFi 1）
     */
    public static int getNetType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    public static boolean isMobileNetwork() {
        return getNetType() == ConnectivityManager.TYPE_MOBILE;
    }
}
