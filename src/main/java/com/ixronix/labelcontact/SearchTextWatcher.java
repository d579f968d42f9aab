package com.ixronix.labelcontact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the people whose name, phone or department holds the text typed.
 */
class SearchTextWatcher implements TextWatcher {
    final LabelContactPhonesActivity activity;

    SearchTextWatcher(LabelContactPhonesActivity activity) {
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
        activity.filterContacts(s.toString());
    }
}
