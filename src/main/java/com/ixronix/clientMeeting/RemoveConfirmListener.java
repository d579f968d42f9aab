package com.ixronix.clientMeeting;

import android.content.DialogInterface;

/**
 * Removes the receiver at the position asked about.
 */
class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final MeetingClientHadChoiceRyActivity activity;
    final int position;

    RemoveConfirmListener(MeetingClientHadChoiceRyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIds.remove(activity.selectedPersons.remove(position).getId());
        activity.submitButton.setText("确定(选择了" + activity.selectedPersons.size() + "个人)");
        activity.adapter.notifyDataSetChanged();
    }
}
