package com.ixronix.clientMeeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixronix.bean.ContactPhone;
import com.wizhe.jytusm.R;

/**
 * The tag's people found by the search, each checked once chosen.
 */
class PersonChoiceAdapter extends BaseAdapter {
    final MeetingClientChoiceRyActivity activity;

    PersonChoiceAdapter(MeetingClientChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.searchPersons.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.searchPersons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_check_item, parent, false);
        }
        ContactPhone person = activity.searchPersons.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(person.getName());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(person.getPhone() + "  " + person.getDept());
        ((CheckBox) convertView.findViewById(R.id.item_check)).setChecked(activity.set.contains(person.getId()));
        return convertView;
    }
}
