package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Closes the screen.
 */
class PublishDetailBackListener implements View.OnClickListener {
    final MyPublishDetailActivity activity;

    PublishDetailBackListener(MyPublishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
