/*
 * Binds web app entries to rows showing an icon loaded with Glide, a name and, in one case, a
 * badge count. The viewType given at construction picks one of three item layouts for every row,
 * and layout 1 also gets a rounded background tinted from the entry's color. badgeCount is read
 * during binding, so a change shows only once rows are bound again.
 */
package app.contacts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.util4.CommonUtils;

import java.util.List;
import java.util.Map;

public class WebAppAdapter extends BaseAdapter {

    public Context context;
    public List<Map<String, Object>> items;
    public int badgeCount;

    /**
     * Must be 0, 1 or 2; any other value leaves convertView null after inflating, and the
     * findViewById calls that follow then fail.
     */
    public int viewType = 0;

    public WebAppAdapter(Context context, List<Map<String, Object>> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WebAppHolder holder = null;
        if (convertView == null) {
            if (viewType == 0)
                convertView = LayoutInflater.from(context).inflate(R.layout.web_app_item_layout, parent, false);
            else if (viewType == 1)
                convertView = LayoutInflater.from(context).inflate(R.layout.web_app_item_layout_v1, parent, false);
            else if (viewType == 2)
                convertView = LayoutInflater.from(context).inflate(R.layout.web_app_item_layout_v2, parent, false);
            holder = new WebAppHolder();
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.countView = convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (WebAppHolder) convertView.getTag();
        }
        Map<String, Object> item = items.get(position);
        // A missing color becomes an empty string, so layout 1 falls back to the default color.
        String bgColor = item.get("color") == null ? "" : String.valueOf(item.get("color"));
        if (viewType == 1) {
            if (CommonUtils.isNotEmpty(bgColor)) {
                // Reads the color as # plus six RGB digits plus alpha and reorders it into the
                // #AARRGGBB form parseColor takes, so #112233CC becomes #CC112233; a
                // seven-character #112233 passes through unchanged, and anything shorter throws.
                int background1 = Color.parseColor(new StringBuilder("#").append(bgColor.substring(7)).append(bgColor.substring(1, 7)).toString());
                // Ten density-independent pixels converted to pixels, used as the corner radius.
                int strWidth = CommonUtils.dpToPx(context, 10.0F);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(background1);
                gd.setCornerRadius(strWidth);
                convertView.setBackground(gd);
            } else {
                //没有颜色配置时改为用默认色
                int background1 = Color.parseColor("#1AFFAA42");
                int strWidth = CommonUtils.dpToPx(context, 10.0F);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(background1);
                gd.setCornerRadius(strWidth);
                convertView.setBackground(gd);
            }
        }
        // icon must be present; a value not starting with http, which also matches https, is taken
        // as a path and prefixed with the fixed host.
        String icon = item.get("icon").toString();
        if (!icon.startsWith("http"))
            icon = new StringBuilder("https://sso.example").append(item.get("icon")).toString();
        // Glide crops to fill and requests a 200 by 200 pixel image for the icon view.
        com.bumptech.glide.Glide.with(context).load(icon).centerCrop().override(200, 200).into(holder.iconView);
        holder.nameView.setText(item.get("sysname").toString());
        // The badge shows only in layout 2, on the entry whose sysid is notice, when badgeCount is
        // above zero; every other row hides it so a recycled view drops a stale count.
        if (viewType == 2 && String.valueOf(item.get("sysid")).equals("notice")
                && badgeCount > 0) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(String.valueOf(badgeCount));
        } else {
            holder.countView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class WebAppHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;

    }
}
