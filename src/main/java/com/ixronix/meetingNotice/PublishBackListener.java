package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Closes the screen.
 */
class PublishBackListener implements View.OnClickListener {
    final MyPublishMeetingActivity activity;

    PublishBackListener(MyPublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
