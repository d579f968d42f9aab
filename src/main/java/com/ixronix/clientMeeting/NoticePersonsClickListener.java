package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;

/**
 * Shows the notice's receivers, without changing them.
 */
class NoticePersonsClickListener implements View.OnClickListener {
    final MeetingClientCheckDetailActivity activity;

    NoticePersonsClickListener(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MeetingClientHadChoiceRyActivity.class);
        intent.putExtra("rylist", activity.persons);
        intent.putExtra("flag", true);
        activity.startActivity(intent);
    }
}
