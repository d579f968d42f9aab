/*
 * Receives broadcasts and checks for the connectivity-change action, but a match runs no code, so
 * every broadcast is effectively ignored.
 */
package com.ixronix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 监听网络连接状态变化
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 暂不处理
        }
    }
}
