package com.drabefen.fastmeetingcloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.TextUtils2;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息接收器
 */
public class PhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The event is sent on the default message bus for every non-null broadcast, whatever its
        // action.
        if (intent != null && context != null) {
            // 发送通话状态事件
            TextUtils2.sendBaseDto(BaseDto.PHONE_STATE_CHANGED, EventBus.getDefault());
        }

    }
}
