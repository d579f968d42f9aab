package com.ixronix.clientMeeting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.meetingNotice.MeetingNotice;

/**
 * Opens the tapped notice: a published one with its receivers, any other to act on it as the
 * list's kind asks. A received notice opened for the first time is marked read.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MeetingClientListActivity activity;

    ListItemClickListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MeetingNotice notice = activity.notices.get(position);
        if (activity.type.equals("5") && !notice.getReadStatus().equals("1")) {
            activity.changeReadStatus(notice.getId());
        }
        Class<?> screen = activity.type.equals("4") ? MeetingClientDetailActivity.class : MeetingClientCheckDetailActivity.class;
        Intent intent = new Intent(activity.context, screen);
        intent.putExtra("meetingNoticeBean", notice);
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
