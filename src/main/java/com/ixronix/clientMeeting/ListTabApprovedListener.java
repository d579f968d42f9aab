package com.ixronix.clientMeeting;

import android.graphics.Color;
import android.view.View;

/**
 * Lists the notices the user reviewed (list 6).
 */
class ListTabApprovedListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListTabApprovedListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = "6";
        activity.receivedTab.setTextColor(Color.BLACK);
        activity.sentTab.setTextColor(Color.parseColor("#419DE4"));
        activity.fetchNotices();
    }
}
