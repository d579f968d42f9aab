package com.ixronix.clientMeeting;

import com.ixronix.util.InputDialogBuilder;

/**
 * The remark given (or none) confirms the received notice.
 */
class RemarkInputListener implements InputDialogBuilder.OnInputListener {
    final MeetingClientCheckDetailActivity activity;

    RemarkInputListener(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String id, String text) {
        activity.signMeeting(text);
    }
}
