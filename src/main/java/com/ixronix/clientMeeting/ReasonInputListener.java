package com.ixronix.clientMeeting;

import com.ixronix.util.InputDialogBuilder;

/**
 * A reason given refuses the notice.
 */
class ReasonInputListener implements InputDialogBuilder.OnInputListener {
    final MeetingClientCheckDetailActivity activity;

    ReasonInputListener(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String id, String text) {
        activity.reason = text;
        activity.changeStatus("2");
    }
}
