package com.ixronix.meetingNotice;

import android.content.Intent;
import android.view.View;

/**
 * Opens the people to ask, with those chosen so far checked.
 */
class ReceiversClickListener implements View.OnClickListener {
    final PublishMeetingActivity activity;

    ReceiversClickListener(PublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MeetingRylistActivity.class);
        intent.putExtra("rylist", activity.selectedReceivers);
        activity.startActivityForResult(intent, 10);
    }
}
