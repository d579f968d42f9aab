package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class ChoiceBackClickListener implements View.OnClickListener {
    final MeetingClientChoiceRyActivity activity;

    ChoiceBackClickListener(MeetingClientChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
