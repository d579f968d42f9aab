package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the contact list asks the activity to hide the keyboard.
 */
class ContactListTouchListener implements View.OnTouchListener {
    final AllContactsFragment fragment;

    ContactListTouchListener(AllContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.context.sendBroadcast(new Intent(ContactsNewActivity.ACTION_DISMISS_KEYBOARD));
        // The touch is left unconsumed, so scrolling and item clicks still work.
        return false;
    }
}
