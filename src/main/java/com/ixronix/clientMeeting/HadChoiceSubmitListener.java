package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Hands the receivers back to the notice.
 */
class HadChoiceSubmitListener implements View.OnClickListener {
    final MeetingClientHadChoiceRyActivity activity;

    HadChoiceSubmitListener(MeetingClientHadChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
