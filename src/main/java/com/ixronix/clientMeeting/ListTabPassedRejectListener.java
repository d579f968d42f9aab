package com.ixronix.clientMeeting;

import android.graphics.Color;
import android.view.View;

/**
 * Lists the user's notices that were refused (list 3).
 */
class ListTabPassedRejectListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListTabPassedRejectListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = "3";
        activity.receivedTab.setTextColor(Color.BLACK);
        activity.sentTab.setTextColor(Color.parseColor("#419DE4"));
        activity.fetchNotices();
    }
}
