/*
 * Adapter that shows activity.records of OA_MYFlowRecodeListActivity in the flow_record_item
 * layout. Each ProfileInfo gets one row with flow name, title, initiator and start time. Views are
 * recycled through a RecordViewHolder stored in each row's tag.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.b.ProfileInfo;

class RecodeListAdapter extends BaseAdapter {

    final OA_MYFlowRecodeListActivity activity;
    RecodeListAdapter (OA_MYFlowRecodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so FlowRecodeItemClickListener reads
     * activity.records by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent builds the row without the list's layout params; the
            // holder below caches its four TextViews.
            convertView = LayoutInflater.from(activity.context).inflate(LayoutIds.flow_record_item, null);
            viewHolder = new RecordViewHolder(activity);
            viewHolder.nameText = convertView.findViewById(ResourceIds.item_name);
            viewHolder.initiatorText = convertView.findViewById(ResourceIds.item_person);
            viewHolder.timeText = convertView.findViewById(ResourceIds.item_time);
            viewHolder.titleText = convertView.findViewById(ResourceIds.item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }
        ProfileInfo item = activity.records.get(position);
        // Fields come from the slots FlowRecodeCallback filled: summary holds PROC_DEF_NAME_,
        // subtitle holds NAME_, tags holds the starter and publisher holds START_TIME_.
        viewHolder.nameText.setText(item.getSummary());
        viewHolder.titleText.setText("标题:" + item.getSubtitle());
        viewHolder.initiatorText.setText("发起人:" + item.getTags());
        viewHolder.timeText.setText("发起时间:" + item.getPublisher());
        return convertView;
    }
}
