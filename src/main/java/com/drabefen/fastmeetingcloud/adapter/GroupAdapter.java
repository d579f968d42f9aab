/*
 * Backs a list of groups, with one row per GroupInfo showing its name, its member count in
 * parentheses and a delete button inside a swipe menu. getView reuses rows through a ViewHolder
 * kept in the view tag, resets the swipe menu, fills in the data and routes delete and row taps,
 * with the position, to the optional OnGroupClickLister. updateData refills, in place, the list
 * passed to the constructor and then redraws.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.SwipeMenuLayout;
import com.drabefen.manager.beans.GroupDto;

import java.util.List;

/**
 * @desc:   小组列表Adapter
 */
public class GroupAdapter extends BaseAdapter{

    public LayoutInflater inflater;
    /**
     * The list passed in is used as is and updateData clears and refills that same object, so the
     * caller's reference sees the new contents too.
     */
    public List<GroupDto.GroupInfo> groupsBeans;
    public GroupAdapter.OnGroupClickLister myClickListener;


    public interface OnGroupClickLister{
        public void onDeleteClick(View v, int position);
        public void onGroupViewClick(View v, int position);
    }

    public void setOnGroupClickListener(GroupAdapter.OnGroupClickLister myClickListener){
        this.myClickListener = myClickListener;
    }

    public GroupAdapter(Context context, List<GroupDto.GroupInfo> groupsBeans) {
        inflater = LayoutInflater.from(context);
        this.groupsBeans = groupsBeans;
    }

    @Override
    public int getCount() {
        return groupsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return groupsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever updateData reorders or replaces items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets the else branch get it back without another
            // ButterKnife lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Runs for every row, fresh or recycled, before the new item's data is set.
        viewHolder.swipeMenuLayout.quickClose();

        String groupName = groupsBeans.get(position).getName();
        viewHolder.groupNameTextView.setText(groupName);
        // A userNum of 5, for example, is shown as "(5)".
        String groupMemberCount = "(" + groupsBeans.get(position).getUserNum() + ")";
        viewHolder.groupCountTextView.setText(groupMemberCount);
        // Both listeners are reassigned on every bind so the captured position matches the item
        // now shown. With no listener set, taps do nothing.
        viewHolder.deleteButton.setOnClickListener(v -> {
            if (myClickListener != null) {
                myClickListener.onDeleteClick(v, position);
            }
        });
        viewHolder.groupRelativeLayout.setOnClickListener(v -> {
            if (myClickListener != null) {
                myClickListener.onGroupViewClick(v, position);
            }
        });
        return convertView;
    }

    /**
     * Binds its views through ButterKnife in the constructor. getView stores it in the row's tag.
     */
    public class ViewHolder {
        @BindView(R.id.tv_group_name)
        public TextView groupNameTextView;
        @BindView(R.id.tv_group_count)
        public TextView groupCountTextView;
        @BindView(R.id.rl_group)
        public RelativeLayout groupRelativeLayout;
        @BindView(R.id.tv_delete)
        public Button deleteButton;
        @BindView(R.id.item_group_swipel)
        public SwipeMenuLayout swipeMenuLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void updateData(List<GroupDto.GroupInfo> data) {
        // data must be a different list object from groupsBeans, because clear runs before addAll.
        groupsBeans.clear();
        groupsBeans.addAll(data);
        notifyDataSetChanged();
    }
}
