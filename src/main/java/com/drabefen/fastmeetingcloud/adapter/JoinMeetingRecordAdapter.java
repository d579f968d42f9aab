/*
 * Lists past meeting joins, followed by one extra footer row that clears the whole history.
 * getCount adds one to the record count, getItemViewType marks the last position as the footer,
 * and getView inflates and caches a different holder for each type. Delete and clean taps go to
 * the optional JoinRecordListener. remove drops one record from the backing list.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabefen.common.base.AbstractAdapter;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;

public class JoinMeetingRecordAdapter extends AbstractAdapter<JoinMeetingRecord> {


    public JoinMeetingRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // With no records the footer is hidden as well: the count is 0, not 1. Three records give
        // a count of 4.
        if(list == null || list.isEmpty()){
            return 0;
        }
        return list.size() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records getCount is 4, so position 3 is the footer (type 1) and positions 0 to 2
        // are records (type 0).
        return position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(getItemViewType(position) == 0) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_join_meeting_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This branch is reached only for positions before the footer, so position is within
            // list.
            JoinMeetingRecord rec = getItem(position);

            holder.tvName.setText(rec.roomName);
            holder.tvKey.setText(rec.joinValue);
            // The handler is reinstalled on each bind, so a recycled row deletes the record it now
            // shows.
            holder.ivDel.setOnClickListener(v -> {
                if (joinRecordListener != null) {
                    joinRecordListener.onItemDelClick(rec);
                }
            });

        } else {
            CleanViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.join_meeting_record_footer, null);
                holder = new CleanViewHolder();
                holder.tvClean = convertView.findViewById(R.id.item_tv_footer);
                convertView.setTag(holder);
            } else {
                holder = (CleanViewHolder) convertView.getTag();
            }

            holder.tvClean.setOnClickListener(v -> {
                if (joinRecordListener != null) {
                    joinRecordListener.onJoinRecordClean();
                }
            });
        }

        return convertView;
    }

    /**
     * List.remove finds the record with equals and removes only its first match. No
     * notifyDataSetChanged is called here, so the caller has to refresh the list.
     */
    public void remove(JoinMeetingRecord rec) {
        if(list == null) {
            return;
        }
        list.remove(rec);
    }

    /**
     * 点击删除按钮回调
     */
    public interface JoinRecordListener {
        void onItemDelClick(JoinMeetingRecord rec);
        void onJoinRecordClean();
    }

    /**
     * Optional. While it is null, delete and clean taps do nothing.
     */
    public JoinRecordListener joinRecordListener;

    public void setJoinRecordListener(JoinRecordListener joinRecordListener) {
        this.joinRecordListener = joinRecordListener;
    }

    public static class ViewHolder {
        public TextView tvName;
        public TextView tvKey;
        public ImageView ivDel;

        public ViewHolder(View itemView) {
            this.tvName = itemView.findViewById(R.id.item_name);
            this.tvKey = itemView.findViewById(R.id.item_key);
            this.ivDel = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Footer holder. Its one view is looked up in getView, not in a constructor.
     */
    public static class CleanViewHolder {
        public TextView tvClean;
    }
}
