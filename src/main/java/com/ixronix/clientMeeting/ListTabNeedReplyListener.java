package com.ixronix.clientMeeting;

import android.graphics.Color;
import android.view.View;

/**
 * Lists the received notices that ask for a reply.
 */
class ListTabNeedReplyListener implements View.OnClickListener {
    final MeetingClientListActivity activity;

    ListTabNeedReplyListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mtypeFilter = "1";
        activity.receivedTab.setTextColor(Color.parseColor("#419DE4"));
        activity.sentTab.setTextColor(Color.BLACK);
        activity.fetchNotices();
    }
}
