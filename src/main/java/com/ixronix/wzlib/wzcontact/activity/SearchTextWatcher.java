/*
 * Debounces the search box. Each text change shows or hides the more button and restarts a 500 ms
 * Timer whose SearchTimerTask runs the search, so only the last change in a burst triggers it.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

class SearchTextWatcher implements TextWatcher {

    final ContactsNewActivity activity;

    SearchTextWatcher(ContactsNewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.searchEditText.getText().toString().equals("")) {
            activity.moreButton.setVisibility(View.GONE);
        } else {
            activity.moreButton.setVisibility(View.VISIBLE);
        }
        //使用定时器timerTask，用户停止输入500ms后搜索
        if (activity.timer != null) {
            // Cancelling the old Timer drops its pending task. For example, typing "a" then "b"
            // 200 ms apart searches once, 500 ms after "b".
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        activity.timer.schedule(new SearchTimerTask(SearchTextWatcher.this), 500);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
