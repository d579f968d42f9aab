package com.ixronix.clientMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.bean.ContactPhone;
import com.wizhe.jytusm.R;

/**
 * The receivers chosen: each name with its phone.
 */
class SelectedPersonAdapter extends BaseAdapter {
    final MeetingClientHadChoiceRyActivity activity;

    SelectedPersonAdapter(MeetingClientHadChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.selectedPersons.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.selectedPersons.get(position);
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
        ContactPhone person = activity.selectedPersons.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(person.getName());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(person.getPhone());
        return convertView;
    }
}
