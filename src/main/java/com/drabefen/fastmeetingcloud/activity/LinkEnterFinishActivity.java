/*
 * Base activity that finishes itself when a "BROADCAST_INTENT_ENTER_MEETING" broadcast arrives, so
 * screens derived from it close when a meeting is started by link. The receiver is registered in
 * onCreate and unregistered in onDestroy, so subclasses must call super in both.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.log.Logger;

/**
 * @Description 简洁的重复登录
 */

public abstract class LinkEnterFinishActivity extends BaseActivity {

    public BroadcastReceiver linkEnterRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_INTENT_ENTER_MEETING")) {
                Logger.info(LinkEnterFinishActivity.this.getClass().getSimpleName(), "receive the link start meeting, so quit out the old meeting");
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("BROADCAST_INTENT_ENTER_MEETING");
        registerReceiver(linkEnterRoomReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration made after
        // super.onCreate.
        unregisterReceiver(linkEnterRoomReceiver);
        super.onDestroy();
    }
}
