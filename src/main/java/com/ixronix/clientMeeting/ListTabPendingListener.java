package com.ixronix.clientMeeting;

import android.graphics.Color;
import android.view.View;

/**
 * Lists the notices waiting for review (list 1).
 */
class ListTabPendingListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListTabPendingListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.type = "1";
        activity.receivedTab.setTextColor(Color.parseColor("#419DE4"));
        activity.sentTab.setTextColor(Color.BLACK);
        activity.fetchNotices();
    }
}
