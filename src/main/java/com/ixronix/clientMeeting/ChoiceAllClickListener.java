package com.ixronix.clientMeeting;

import android.view.View;

/**
 * Chooses everyone of the tag, or no one once all are chosen.
 */
class ChoiceAllClickListener implements View.OnClickListener {
    final MeetingClientChoiceRyActivity activity;

    ChoiceAllClickListener(MeetingClientChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toChoiceAll();
    }
}
