/*
 * Toggles the tapped contact's selection. This updates phoneToName, the name tags, checkedStates
 * and the confirm label with its count out of 10.
 */
package com.ixronix.friendcircle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Toast;

import com.wizhe.jytusm.R;

class RemindItemClickListener implements AdapterView.OnItemClickListener {
    final RemindFriendActivity activity;

    RemindItemClickListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = view.findViewById(R.id.cb);
        Boolean current = checkBox.isChecked();
        // Adding is refused once 10 contacts are chosen; removing is never capped.
        if (!current) {
            if (activity.phoneToName.size() >= 10) {
                Toast.makeText(activity.context, "\u6700\u591a\u9009\u62e910\u4eba", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.phoneToName.put(((ContactItem) activity.contacts.get(position)).phone, ((ContactItem) activity.contacts.get(position)).name);
            activity.addNameTag(((ContactItem) activity.contacts.get(position)).name, ((ContactItem) activity.contacts.get(position)).phone);
        } else {
            // The tag is removed by phone before the map entry goes.
            activity.removeNameTag(((ContactItem) activity.contacts.get(position)).phone);
            activity.phoneToName.remove(((ContactItem) activity.contacts.get(position)).phone);
        }
        checkBox.setChecked(!current);
        // checkedStates is keyed by list position, so it refers to the current query's rows.
        activity.checkedStates.put(position, !current);

        // With 3 chosen, the label shows the count 3/10 and the tag strip is visible. With none,
        // the label has no count and the strip is hidden.
        if (activity.phoneToName.size() != 0) {
            activity.sendText.setText(" \u786e\u5b9a(" + activity.phoneToName.size() + "/10) ");
            activity.nameScroll.setVisibility(View.VISIBLE);
        } else {
            activity.sendText.setText(" \u786e\u5b9a ");
            activity.nameScroll.setVisibility(View.GONE);
        }
    }
}
