/*
 * Feeds the owner's callRecords list into a list view, one row per record, showing a name, number,
 * direction icon and formatted time. Each row is inflated once, and its views are cached in a
 * ResultViewHolder stored as the view tag, so a recycled row only rebinds data. Every call reads
 * callRecords afresh, so replacing that list and notifying the adapter is what refreshes the rows.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

class ResultListAdapter extends BaseAdapter   //  通话记录的适配器,子对象为通话记录对象
{
    final T9 owner;

    ResultListAdapter(T9 owner)
    {
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        return this.owner.callRecords.size();
    }

    @Override
    public Object getItem(int position)
    {
        // getItem returns null and getItemId returns 0 for every position, so records cannot be
        // looked up through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ResultViewHolder holder;
        if (convertView == null){
            holder = new ResultViewHolder(this.owner);
            convertView = LayoutInflater.from(this.owner.context).inflate(LayoutIds.callRecordItem, null);
            holder.nameView = ((TextView)convertView.findViewById(ViewIds.recordName));
            holder.numberView = ((TextView)convertView.findViewById(ViewIds.recordNumber));
            holder.timeView = ((TextView)convertView.findViewById(ViewIds.recordTime));
            holder.iconView = ((ImageView)convertView.findViewById(ViewIds.recordIcon));
            convertView.setTag(holder);
        }else{
            holder = (ResultViewHolder)convertView.getTag();
        }
        // A number containing "-" is shown with the fixed name "未知号码" in place of the stored name.
        if (((CallRecord)this.owner.callRecords.get(position)).getNumber().contains("-"))
            holder.nameView.setText("未知号码");
        else
            holder.nameView.setText(((CallRecord)this.owner.callRecords.get(position)).getName());
        // The type is trimmed before comparing. "3" gives a red number and the callMissed icon,
        // "2" gives a gray number and the callOutgoing icon, and any other value, an empty one
        // included, gives a gray number and the callIncoming icon.
        if (((CallRecord)this.owner.callRecords.get(position)).getType().trim().equals("3"))
            holder.numberView.setTextColor(Color.RED);
        else
            holder.numberView.setTextColor(Color.GRAY);
        if (((CallRecord)this.owner.callRecords.get(position)).getType().trim().equals("3")) {
            holder.iconView.setImageResource(DrawableIds.callMissed);
        }else if (((CallRecord)this.owner.callRecords.get(position)).getType().trim().equals("2")) {
            holder.iconView.setImageResource(DrawableIds.callOutgoing);
        }else {
            holder.iconView.setImageResource(DrawableIds.callIncoming);
        }
        holder.numberView.setText(((CallRecord)this.owner.callRecords.get(position)).getNumber());
        // The record's date is shown as formatted by CookieUtil.formatDate.
        holder.timeView.setText(CookieUtil.formatDate(((CallRecord)this.owner.callRecords.get(position)).getDate()));
        return convertView;
    }
}
