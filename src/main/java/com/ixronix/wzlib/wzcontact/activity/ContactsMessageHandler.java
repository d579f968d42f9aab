package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixronix.wzlib.wzcontact.ViewIds;

/**
 * Redraws the tabs when a search moves the screen from the group tab to the all tab: 1 puts every
 * tab back to its plain look, 0 marks the all tab.
 */
class ContactsMessageHandler extends Handler {
    final ContactsNewActivity activity;

    ContactsMessageHandler(ContactsNewActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.resetSkin();
        } else if (msg.what == 0) {
            activity.changeTabLine(activity.headerBar, 1);
            activity.changeToolbarIcon(ViewIds.iv_all);
        }
    }
}
