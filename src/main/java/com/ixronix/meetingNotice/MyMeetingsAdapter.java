package com.ixronix.meetingNotice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * Rows of the user's meetings: the title, then when and whether the user answered.
 */
class MyMeetingsAdapter extends BaseAdapter {
    final MyMeetingsActivity activity;

    MyMeetingsAdapter(MyMeetingsActivity activity) {
        this.activity = activity;
    }

    /** A participant's answer (dqzt): 1 attending, 2 not attending, else none yet. */
    static String stateOf(String dqzt) {
        switch (dqzt) {
            case "1":
                return "已确认参加";
            case "2":
                return "不参加";
            default:
                return "未确认";
        }
    }

    @Override
    public int getCount() {
        return activity.meetings.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.meetings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_list_item, parent, false);
        }
        MeetingNotice meeting = activity.meetings.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(meeting.getTitle());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText("会议时间:" + meeting.getMeetingDate() + "  " + MyMeetingsAdapter.stateOf(meeting.getState()));
        return convertView;
    }
}
