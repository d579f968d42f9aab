package com.ixronix.clientMeeting;

import android.graphics.Color;
import android.view.View;

/**
 * Lists the user's notices that passed review (list 2).
 */
class ListTabPassedListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListTabPassedListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = "2";
        activity.receivedTab.setTextColor(Color.parseColor("#419DE4"));
        activity.sentTab.setTextColor(Color.BLACK);
        activity.fetchNotices();
    }
}
