package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

/**
 * Cancel empties the search box, which lists everyone again, and hides the keyboard.
 */
class ContactsTextClickListener implements View.OnClickListener {
    final ContactsNewActivity activity;

    ContactsTextClickListener(ContactsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
        activity.hideKeyboard();
    }
}
