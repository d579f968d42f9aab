/*
 * Binds the fragment's app list to recycled row views and keeps the fragment's holderMap pointing
 * from each position string to the holder currently showing it. Download progress updates use that
 * map to find their row. Every bind resets the row's title, icon, click listener and button text.
 * The button text comes from whether the local file exists.
 */
package com.ixronix.NewUI;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.io.File;

/**
 * AppListAdapter是App列表的ListAdapter。
 */
@SuppressLint("NewApi")
class AppListAdapter extends BaseAdapter {

    final APPFragment fragment;
    com.ixronix.util.ImageLoader imageLoader = com.ixronix.util.ImageLoader.getInstance();

    public AppListAdapter(APPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.appList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders; clicks resolve entries by position through
        // AppItemClickListener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppItemHolder holder;
        // Reuses the holder stored in the view's tag when a view is recycled, so the lookups by ID
        // run only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.app_item, null);
            holder = new AppItemHolder(fragment);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.downloadButton = (TextView) convertView.findViewById(R.id.tv_download);
            convertView.setTag(holder);
        } else {
            holder = (AppItemHolder) convertView.getTag();
        }

        // Drops the mapping this holder had for its old position before mapping the new one, so
        // progress for the old position no longer reaches this row. Example: a holder moved from
        // position 2 to 9 removes "2" and adds "9".
        fragment.holderMap.values().remove(holder);
        fragment.holderMap.put(position + "", holder);
        holder.titleView.setText(fragment.appList.get(position).getTitle().toString());
        holder.titleView.setTextColor(fragment.getResources().getColor(R.color.title_color));
        // A fresh listener per bind captures the current position, because a recycled holder can
        // show a different entry each time.
        holder.downloadButton.setOnClickListener(new AppItemClickListener(this, position, holder));

        // An empty icon URL clears the drawable so a recycled row does not keep the previous
        // entry's icon. A null URL still goes to the loader.
        if (!"".equals(fragment.appList.get(position).getIconUrl())) {
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageLoader.displayImage(fragment.appList.get(position).getIconUrl(), holder.iconView);
        } else {
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iconView.setImageDrawable(null);
        }

        // This overwrites any percentage shown during a download until the next progress update
        // rewrites it.
        File file = new File(fragment.appList.get(position).getLocalPath());
        if (file.exists()) {
            holder.downloadButton.setText("已下载");
        } else {
            holder.downloadButton.setText("点击下载");
        }

        return convertView;
    }
}
