/*
 * On any touch, broadcasts ContactsNewActivity.ACTION_DISMISS_KEYBOARD from the fragment's
 * context. Returning false leaves the event unconsumed, so the touched view still scrolls and
 * handles clicks as usual.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class TouchBroadcastListener implements View.OnTouchListener {
    final MultipleFragment fragment;

    TouchBroadcastListener(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Intent intent = new Intent();
        intent.setAction(ContactsNewActivity.ACTION_DISMISS_KEYBOARD);
        this.fragment.context.sendBroadcast(intent);
        return false;
    }
}
