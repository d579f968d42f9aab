package com.ixronix.clientMeeting;

import android.graphics.Color;
import android.view.View;

/**
 * Lists the received notices that ask for no reply.
 */
class ListTabNoReplyListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListTabNoReplyListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mtypeFilter = "0";
        activity.receivedTab.setTextColor(Color.BLACK);
        activity.sentTab.setTextColor(Color.parseColor("#419DE4"));
        activity.fetchNotices();
    }
}
