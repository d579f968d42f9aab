package com.ixronix.clientMeeting;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped receiver may be removed.
 */
class HadChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final MeetingClientHadChoiceRyActivity activity;

    HadChoiceItemClickListener(MeetingClientHadChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showRemoveDialog(position);
    }
}
