package com.ixronix.NewUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/**
 * WdfwListAdapter实现了“我的服务”列表的ListAdapter。
 */
class WdfwListAdapter extends BaseAdapter {

    final WDFWActivity activity;

    public WdfwListAdapter(WDFWActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.funcItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The title comes from getAddress, the icon URL from getGender and the function key from
     * getNickname.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WdfwItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.wdfw_item, null);
            holder = new WdfwItemViewHolder(activity);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.unreadView = (TextView)convertView.findViewById(R.id.tv_unreadcount);
            convertView.setTag(holder);
        } else {
            holder = (WdfwItemViewHolder) convertView.getTag();
        }

        holder.titleView.setText(activity.funcItems.get(position).getAddress().toString());
        holder.titleView.setTextColor(activity.getResources().getColor(R.color.title_color));

        if (!"".equals(activity.funcItems.get(position).getGender())) {
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // String concatenation turns a null value into the text "null" before it reaches the
            // loader.
            activity.appConfig.displayImage(""+activity.funcItems.get(position).getGender(), holder.iconView);
        } else {
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconView.setImageDrawable(null);
        }

        // The badge is updated only for the "func_tzgg" and "func_bzwd" rows.
        if(activity.funcItems.get(position).getNickname().equals("func_tzgg")){

            // A positive static count is shown. A count of 0 hides the badge. A negative count
            // falls back to the session count, hidden only when it equals 0. For example, -1 with
            // getCountZt 3 shows "3".
            if (WDFWActivity.unreadNoticeCount > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                holder.unreadView.setText(WDFWActivity.unreadNoticeCount +"");
            } else {
                if(WDFWActivity.unreadNoticeCount == 0 || (activity.session.getCountZt().equals(0))){
                    holder.unreadView.setVisibility(View.GONE);
                }else{
                    holder.unreadView.setVisibility(View.VISIBLE);
                    holder.unreadView.setText(activity.session.getCountZt() +"");
                }
            }
        }

        if(activity.funcItems.get(position).getNickname().equals("func_bzwd")){

            // Same rule as the notice badge, using unreadHelpCount and getCountHelp.
            if (WDFWActivity.unreadHelpCount > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                holder.unreadView.setText(WDFWActivity.unreadHelpCount +"");
            } else {
                if(WDFWActivity.unreadHelpCount == 0 || (activity.session.getCountHelp().equals(0))){
                    holder.unreadView.setVisibility(View.GONE);
                }else{
                    holder.unreadView.setVisibility(View.VISIBLE);
                    holder.unreadView.setText(activity.session.getCountHelp() +"");
                }
            }
        }

        return convertView;
    }
}
