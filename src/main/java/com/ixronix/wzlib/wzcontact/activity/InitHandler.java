package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the main thread, 0 redraws the group list once its stars and heads are read.
 */
class InitHandler extends Handler {
    final GroupContactsFragment fragment;

    InitHandler(GroupContactsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && GroupContactsFragment.adapter != null) {
            GroupContactsFragment.adapter.notifyDataSetChanged();
        }
    }
}
