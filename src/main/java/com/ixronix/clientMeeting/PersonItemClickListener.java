package com.ixronix.clientMeeting;

import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses the tapped person, or leaves them out when chosen.
 */
class PersonItemClickListener implements AdapterView.OnItemClickListener {
    final MeetingClientChoiceRyActivity activity;

    PersonItemClickListener(MeetingClientChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String person = activity.searchPersons.get(position).getId();
        if (!activity.set.remove(person)) {
            activity.set.add(person);
        }
        activity.tv_submit.setText("确定(选择了" + activity.set.size() + "个人)");
        activity.adapter.notifyDataSetChanged();
    }
}
