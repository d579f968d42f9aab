package com.ixronix.clientMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.meetingNotice.MeetingNotice;
import com.wizhe.jytusm.R;

/**
 * Rows of the notices: the content, then who published it and when the meeting is.
 */
class NoticeListAdapter extends BaseAdapter {
    final MeetingClientListActivity activity;

    NoticeListAdapter(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.notices.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.notices.get(position);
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
        MeetingNotice notice = activity.notices.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(notice.getContent());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(notice.getUnit() + "-" + notice.getName()
                + "  " + notice.getMeetingTime());
        return convertView;
    }
}
