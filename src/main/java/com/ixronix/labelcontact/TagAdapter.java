package com.ixronix.labelcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.model.LabelTag;
import com.wizhe.jytusm.R;

/**
 * Rows of the tags: the name and how many people it holds.
 */
class TagAdapter extends BaseAdapter {
    final IndexLabelContactActivity activity;

    TagAdapter(IndexLabelContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.labelList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.labelList.get(position);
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
        LabelTag tag = activity.labelList.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(tag.getName());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(tag.getCount() + "人");
        return convertView;
    }
}
