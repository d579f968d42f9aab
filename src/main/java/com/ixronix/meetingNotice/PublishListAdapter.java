package com.ixronix.meetingNotice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * Rows of the meetings the user published: the title, then when it is and when it was published.
 */
class PublishListAdapter extends BaseAdapter {
    final MyPublishMeetingActivity activity;

    PublishListAdapter(MyPublishMeetingActivity activity) {
        this.activity = activity;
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
        ((TextView) convertView.findViewById(R.id.item_detail)).setText("会议时间:" + meeting.getMeetingDate() + "  发布于" + meeting.getOperateTime());
        return convertView;
    }
}
