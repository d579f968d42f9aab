package com.drabefen.fastmeetingcloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.NetUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接变化时发出 NETWORK_CHANGED 事件，值为当前网络类型（无网络为 -1）
 */
public class NetworkReceiver extends BroadcastReceiver {

    public static final String TAG = "NetworkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int netType = NetUtils.getNetType();
        Logger.info(TAG, "network changed, type = " + netType);
        EventBus.getDefault().post(new BaseDto(BaseDto.NETWORK_CHANGED, Integer.valueOf(netType)));
    }
}
