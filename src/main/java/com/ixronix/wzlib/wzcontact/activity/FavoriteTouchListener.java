/*
 * Touch listener for the favorites view that broadcasts ACTION_DISMISS_KEYBOARD on every touch
 * event; ContactsChangedReceiver turns that broadcast into hideKeyboard.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class FavoriteTouchListener implements View.OnTouchListener {

    final FavoriteContactFragment fragment;

    FavoriteTouchListener(FavoriteContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 取消软键盘
        Intent it = new Intent();
        it.setAction(ContactsNewActivity.ACTION_DISMISS_KEYBOARD);//广播消息类型
        fragment.context.sendBroadcast(it);//发送该类广播消息
        // Returning false leaves the event unconsumed, so scrolling and item clicks still reach
        // the view.
        return false;
    }
}
