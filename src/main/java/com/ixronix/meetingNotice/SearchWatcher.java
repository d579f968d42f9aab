package com.ixronix.meetingNotice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the people whose name, number, codes or pinyin hold the text typed.
 */
class SearchWatcher implements TextWatcher {
    final MeetingRylistActivity activity;

    SearchWatcher(MeetingRylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.applySearch(s.toString());
    }
}
