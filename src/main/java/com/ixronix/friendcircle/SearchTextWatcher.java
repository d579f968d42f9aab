/*
 * Drives the contact search. On each edit it shows the clear button while there is text, re-runs
 * the query with the current group filters, rebinds the list and resets checkedStates to false for
 * every new row. Selections stay in phoneToName, so the ticks return.
 */
package com.ixronix.friendcircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final RemindFriendActivity activity;

    SearchTextWatcher(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals("")) {
            activity.searchClear.setVisibility(View.VISIBLE);
        } else {
            activity.searchClear.setVisibility(View.INVISIBLE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        activity.queryContacts(activity.searchEdit.getText().toString(), activity.qyFilter, activity.bmmcFilter);
        activity.adapter.setContacts(activity.contacts);
        activity.contactList.setAdapter(activity.adapter);
        for (int i = 0; i < activity.contacts.size(); i++) {
            activity.checkedStates.put(i, false);
        }
    }
}
