package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the receivers chosen so far, where more are added or some removed.
 */
class PublishReceiversClickListener implements View.OnClickListener {
    final PublishMeetingClientActivity activity;

    PublishReceiversClickListener(PublishMeetingClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MeetingClientHadChoiceRyActivity.class);
        intent.putExtra("rylist", activity.selectedPersons);
        activity.startActivityForResult(intent, 10);
    }
}
