/*
 * Adapter that renders activity.tasks of OA_FlowTaskListActivity as rows of the shared
 * flow_record_item layout. Each row shows the task name, the handler and pending user, and the
 * start and end times. Row views are recycled through a TaskViewHolder kept in each view's tag.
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

class FlowTaskListAdapter extends BaseAdapter {
    final OA_FlowTaskListActivity activity;
    FlowTaskListAdapter(OA_FlowTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tasks.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so click handlers must look rows up in
     * activity.tasks by position.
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

        TaskViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(LayoutIds.flow_record_item, null);
            viewHolder = new TaskViewHolder(activity);
            viewHolder.nameView = convertView.findViewById(ResourceIds.item_name);
            viewHolder.senderView = convertView.findViewById(ResourceIds.item_person);
            viewHolder.timeView = convertView.findViewById(ResourceIds.item_time);
            viewHolder.titleView = convertView.findViewById(ResourceIds.item_title);
            // The holder is stored in the tag so a recycled convertView reuses its looked-up
            // TextViews instead of calling findViewById again.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (TaskViewHolder) convertView.getTag();
        }
        ProfileInfo item = activity.tasks.get(position);
        // The layout is shared with the record list, so the name line is hidden on every bind,
        // including recycled rows.
        viewHolder.nameView.setVisibility(View.GONE);
        viewHolder.titleView.setText("任务名称:" + item.getSubtitle());
        viewHolder.senderView.setText("办理人:" +
                item.getTags() + "\n待办者:" + item.getRating());
        viewHolder.timeView.setText("发起时间:" +
                item.getPublisher() + "\n结束时间:" +
                item.getDate());

        return convertView;
    }
}
