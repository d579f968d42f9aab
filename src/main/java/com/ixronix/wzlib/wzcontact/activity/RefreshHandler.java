package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the fragment's background looper, 1 reads the default enterprises, stars and heads again.
 */
class RefreshHandler extends Handler {
    final GroupContactsFragment fragment;

    RefreshHandler(GroupContactsFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && fragment.getActivity() != null) {
            fragment.initData();
        }
    }
}
