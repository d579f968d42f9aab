package com.ixronix.labelcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.bean.ContactPhone;
import com.wizhe.jytusm.R;

/**
 * Rows of the tag's people: the name, then the phone and department.
 */
class ContactPhoneAdapter extends BaseAdapter {
    final LabelContactPhonesActivity activity;

    ContactPhoneAdapter(LabelContactPhonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.contacts.get(position);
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
        ContactPhone person = activity.contacts.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(person.getName());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(person.getPhone() + "  " + person.getDept());
        return convertView;
    }
}
