package com.ixronix.clientMeeting;

import com.ixronix.http.ResultListener;

/**
 * The server marked the notice read; the list shows it so when it loads again.
 */
class ReadStatusCallback implements ResultListener {
    final MeetingClientListActivity activity;

    ReadStatusCallback(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
    }
}
