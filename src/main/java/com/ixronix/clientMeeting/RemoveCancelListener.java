package com.ixronix.clientMeeting;

import android.content.DialogInterface;

/**
 * Keeps the receiver.
 */
class RemoveCancelListener implements DialogInterface.OnClickListener {
    final MeetingClientHadChoiceRyActivity activity;

    RemoveCancelListener(MeetingClientHadChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
