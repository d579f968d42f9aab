package com.ixronix.meetingNotice;

import android.view.View;

/**
 * Chooses everyone shown, or leaves them all out when all are chosen.
 */
class SelectAllClickListener implements View.OnClickListener {
    final MeetingRylistActivity activity;

    SelectAllClickListener(MeetingRylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean all = !activity.selectAllBox.isChecked();
        for (MeetingReceiver person : activity.displayedItems) {
            boolean chosen = activity.selectedKeys.contains(person.getId());
            if (all && !chosen) {
                activity.selectedKeys.add(person.getId());
                activity.checkedItems.add(person);
            } else if (!all && chosen) {
                activity.selectedKeys.remove(person.getId());
                for (int i = activity.checkedItems.size() - 1; i >= 0; i--) {
                    if (activity.checkedItems.get(i).getId().equals(person.getId())) {
                        activity.checkedItems.remove(i);
                    }
                }
            }
        }
        activity.refreshSelection();
    }
}
