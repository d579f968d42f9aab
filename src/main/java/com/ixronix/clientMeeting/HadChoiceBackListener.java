package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Closes the screen.
 */
class HadChoiceBackListener implements View.OnClickListener {
    final MeetingClientHadChoiceRyActivity activity;

    HadChoiceBackListener(MeetingClientHadChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
