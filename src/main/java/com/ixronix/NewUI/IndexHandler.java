/*
 * Handles messages for the index activity. Only message 2 is acted on: it starts a sync when the
 * activity's online flag is already set. All other codes are ignored.
 */
package com.ixronix.NewUI;

import android.os.Handler;
import android.os.Message;

/**
 * IndexHandler处理首页的消息。
 */
class IndexHandler extends Handler {

    final IndexActivity activity;

    IndexHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            if (activity.online) {
                activity.online = true;
                activity.startSync();
            }
        }
    }
}
