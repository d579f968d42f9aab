package com.ixronix.meetingNotice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * The people shown, each checked once chosen; a tap on a row chooses the person or leaves them out.
 */
class RylistAdapter extends BaseAdapter implements View.OnClickListener {
    final MeetingRylistActivity activity;

    RylistAdapter(MeetingRylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_check_item, parent, false);
            convertView.setOnClickListener(this);
        }
        MeetingReceiver person = activity.displayedItems.get(position);
        convertView.setTag(person);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(person.getName());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(person.getId() + "  " + person.getDeptCode());
        ((CheckBox) convertView.findViewById(R.id.item_check)).setChecked(activity.selectedKeys.contains(person.getId()));
        return convertView;
    }

    @Override
    public void onClick(View row) {
        MeetingReceiver person = (MeetingReceiver) row.getTag();
        if (activity.selectedKeys.remove(person.getId())) {
            for (int i = 0; i < activity.checkedItems.size(); i++) {
                if (activity.checkedItems.get(i).getId().equals(person.getId())) {
                    activity.checkedItems.remove(i);
                }
            }
        } else {
            activity.selectedKeys.add(person.getId());
            activity.checkedItems.add(person);
        }
        activity.refreshSelection();
    }
}
