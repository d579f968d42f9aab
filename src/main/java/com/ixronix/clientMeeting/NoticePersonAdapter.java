package com.ixronix.clientMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.meetingNotice.MeetingNotice;
import com.wizhe.jytusm.R;

/**
 * Rows of a notice's receivers: the name, then the phone and whether it was confirmed.
 */
class NoticePersonAdapter extends BaseAdapter {
    final MeetingClientCheckDetailActivity activity;

    NoticePersonAdapter(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.datas.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.datas.get(position);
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
        MeetingNotice person = activity.datas.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(person.getName());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(person.getPhone() + "  "
                + (person.getState().equals("1") ? "已确认" : "未确认"));
        return convertView;
    }
}
