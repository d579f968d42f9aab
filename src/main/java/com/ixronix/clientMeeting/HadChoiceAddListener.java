package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Adds receivers: first a tag is picked, then its people.
 */
class HadChoiceAddListener implements View.OnClickListener {
    final MeetingClientHadChoiceRyActivity activity;

    HadChoiceAddListener(MeetingClientHadChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTags();
    }
}
