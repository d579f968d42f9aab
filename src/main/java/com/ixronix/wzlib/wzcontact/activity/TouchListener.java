package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the group list asks the activity to hide the keyboard.
 */
class TouchListener implements View.OnTouchListener {
    final GroupContactsFragment fragment;

    TouchListener(GroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.context.sendBroadcast(new Intent(ContactsNewActivity.ACTION_DISMISS_KEYBOARD));
        return false;
    }
}
