package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Closes the screen.
 */
class MyMeetingsBackListener implements View.OnClickListener {
    final MyMeetingsActivity activity;

    MyMeetingsBackListener(MyMeetingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
