/*
 * Binds the activity's webSystems list to recycled rows inflated from h5_nb_item. getUserName
 * supplies the row title. getUserCode is the icon source, loaded through the activity's appConfig
 * rather than the shared ImageLoader. Placeholders are returned for getItem and getItemId, so
 * clicks must resolve entries by position.
 */
package com.ixronix.NewUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * NbListAdapter实现了h5_nb_item列表的ListAdapter。
 */
class NbListAdapter extends BaseAdapter {

    final WDFWActivity activity;

    public NbListAdapter(WDFWActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.webSystems.size();
    }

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
        NbItemViewHolder holder;
        // Only new views are inflated and searched for their children; recycled views reuse the
        // holder in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.h5_nb_item, null);
            holder = new NbItemViewHolder(activity);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (NbItemViewHolder) convertView.getTag();
        }

        holder.titleView.setText(activity.webSystems.get(position).getUserName().toString());
        holder.titleView.setTextColor(activity.getResources().getColor(R.color.title_color));

        // An empty icon value clears the image so a recycled row loses the previous entry's icon.
        // A null value is not equal to "" and goes to the loader.
        if (!"".equals(activity.webSystems.get(position).getUserCode())) {
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            activity.appConfig.displayImage(activity.webSystems.get(position).getUserCode(), holder.iconView);
        } else {
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iconView.setImageDrawable(null);
        }

        return convertView;
    }
}
