/*
 * Main-thread handler for the welcome countdown. Message code 0 copies the activity's current
 * countdown value into timeText, and it ignores any other code.
 */
package com.ixronix;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{

    final WelcomejytActivity activity;

    CountdownHandler(WelcomejytActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.timeText.setText(activity.countdown+"");
        }
    }
}
