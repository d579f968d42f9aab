/*
 * Receives broadcasts for the activity and hides the soft keyboard when the action is
 * ACTION_DISMISS_KEYBOARD, as sent by FavoriteTouchListener. Other actions are ignored.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactsChangedReceiver extends BroadcastReceiver {

    final ContactsNewActivity activity;

    ContactsChangedReceiver(ContactsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();//收到广播
        if (action.equals(ContactsNewActivity.ACTION_DISMISS_KEYBOARD)) {
            //隐藏软键盘
            activity.hideKeyboard();
        }
    }
}
