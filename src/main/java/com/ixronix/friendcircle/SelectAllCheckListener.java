package com.ixronix.friendcircle;

import android.widget.CompoundButton;

/**
 * Select-all adds every contact in the current list to phoneToName, with no 10-contact cap.
 * Deselect clears the whole map, including contacts outside the current search. It then redraws
 * the rows.
 */
class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RemindFriendActivity activity;

    SelectAllCheckListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int count;
        if (isChecked) {
            for (count = 0; count < activity.contacts.size(); count++) {
                activity.checkedStates.put(count, true);
                activity.phoneToName.put(((ContactItem) activity.contacts.get(count)).phone, ((ContactItem) activity.contacts.get(count)).name);
            }
        } else {
            for (count = 0; count < activity.contacts.size(); count++) {
                activity.checkedStates.put(count, false);
            }
            activity.phoneToName.clear();
        }
        activity.adapter.notifyDataSetChanged();
    }
}
