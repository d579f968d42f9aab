/*
 * Binds the fragment's h5Systems list to recycled rows inflated from h5_item. The row title comes
 * from getUserName, and getUserCode supplies the icon URL for the shared ImageLoader. Placeholders
 * are returned for getItem and getItemId; clicks go through H5ItemClickListener by position.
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
 * H5ListAdapter实现了H5列表的ListAdapter。
 */
class H5ListAdapter extends BaseAdapter {

    final H5Fragment fragment;
    com.ixronix.util.ImageLoader imageLoader = com.ixronix.util.ImageLoader.getInstance();

    public H5ListAdapter(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.h5Systems.size();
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
        H5ItemViewHolder holder;
        // Inflation and view lookups run only for new views; recycled views reuse the holder kept
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.h5_item, null);
            holder = new H5ItemViewHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (H5ItemViewHolder) convertView.getTag();
        }

        holder.titleView.setText(fragment.h5Systems.get(position).getUserName().toString());
        holder.titleView.setTextColor(fragment.getResources().getColor(R.color.title_color));

        // An empty icon value clears the image so a recycled row does not show the previous
        // entry's icon. A null value is not equal to "" and is passed to the loader.
        if (!"".equals(fragment.h5Systems.get(position).getUserCode())) {
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.displayImage(fragment.h5Systems.get(position).getUserCode(), holder.iconView);
        } else {
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconView.setImageDrawable(null);
        }

        return convertView;
    }
}
