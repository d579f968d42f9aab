package com.ixronix.clientMeeting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the people whose phone, pinyin or name holds the text typed.
 */
class PersonSearchTextWatcher implements TextWatcher {
    final MeetingClientChoiceRyActivity activity;

    PersonSearchTextWatcher(MeetingClientChoiceRyActivity activity) {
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
        activity.search(s.toString());
    }
}
