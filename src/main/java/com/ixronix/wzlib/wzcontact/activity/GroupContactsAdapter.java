/*
 * Renders GroupContactsFragment.shownItems, a static list shared by every adapter instance, as
 * department rows and contact rows. getView reuses row views through GroupViewHolder and applies
 * skin colours when PluginLoader has loaded skin resources. It then fills the row in one of two
 * layouts: a contact row with title, number, call button and avatar, or a department row whose
 * indent and icon come from its level. Each contact row gets its own DialClickListener, so the
 * call icon dials that row's phone.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.database.ImConfig;
import com.ixronix.wzlib.wzcontact.model.ContactItem;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

class GroupContactsAdapter extends BaseAdapter {
    final GroupContactsFragment fragment;

    GroupContactsAdapter(GroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Count and items are read straight from the static shownItems list, so changes to it
        // appear only after the adapter is notified.
        return GroupContactsFragment.shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return GroupContactsFragment.shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when shownItems changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View contentView;
        ContactItem item = GroupContactsFragment.shownItems.get(position);
        Resources r;
        int res;
        // A view is inflated only when nothing is recycled; the holder stored as the tag spares a
        // recycled row the findViewById lookups.
        if (convertView == null) {
            holder = new GroupViewHolder(this.fragment);
            contentView = LayoutInflater.from(this.fragment.context).inflate(LayoutIds.groupItemLayout, null);
            holder.nameView = (TextView) contentView.findViewById(ViewIds.groupNameId);
            holder.numberView = (TextView) contentView.findViewById(ViewIds.groupNumberId);
            holder.avatarView = (ImageView) contentView.findViewById(ViewIds.groupAvatarId);
            holder.callButton = (ImageView) contentView.findViewById(ViewIds.callButtonId);
            holder.checkView = (ImageView) contentView.findViewById(ViewIds.groupCheckId);
            holder.titleView = (TextView) contentView.findViewById(ViewIds.groupTitleId);
            holder.dividerView = contentView.findViewById(ViewIds.groupDividerId);
            contentView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            contentView = convertView;
        }
        // Each skin colour is looked up by name in com.ixronix.skin_res, and getIdentifier
        // returning 0 falls back to the app's groupTextColor. When no skin is loaded, colours stay
        // as the layout or a previous binding left them.
        if (PluginLoader.getInstance(this.fragment.context).resources != null) {
            r = PluginLoader.getInstance(this.fragment.context).resources;
            res = r.getIdentifier("group_list_tv_name", "color", "com.ixronix.skin_res");
            if (res == 0) {
                holder.nameView.setTextColor(this.fragment.getResources().getColor(ColorIds.groupTextColor));
            } else {
                holder.nameView.setTextColor(r.getColor(res));
            }
            res = r.getIdentifier("group_list_tv_number", "color", "com.ixronix.skin_res");
            if (res == 0) {
                holder.numberView.setTextColor(this.fragment.getResources().getColor(ColorIds.groupTextColor));
            } else {
                holder.numberView.setTextColor(r.getColor(res));
            }
            res = r.getIdentifier("group_list_tv_zw", "color", "com.ixronix.skin_res");
            if (res == 0) {
                holder.titleView.setTextColor(this.fragment.getResources().getColor(ColorIds.groupTextColor));
            } else {
                holder.titleView.setTextColor(r.getColor(res));
            }
        }
        // A new listener is made on every bind, so a recycled row always dials the item it now
        // shows, not the one it held before.
        holder.callButton.setOnClickListener(new DialClickListener(this, item));
        if (item.isChannel) {
            holder.titleView.setText(new StringBuilder(String.valueOf(item.position)).toString());
            holder.nameView.setText(item.allName);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.callButton.setVisibility(View.VISIBLE);
            // checkView is hidden on both kinds of row; on contact rows its image is still updated
            // from selectedChannels below.
            holder.checkView.setVisibility(View.GONE);
            // Row heights are given in dp and converted with dipToPx: 60 for contact rows, 50 for
            // department rows.
            holder.nameView.setHeight(CookieUtil.dipToPx(this.fragment.context, 60.0f));
            holder.numberView.setText(item.phone);
            holder.dividerView.setVisibility(View.GONE);
            this.fragment.keyword = item.phone;
            // selectedChannels is checked by channelCode to pick the checked or unchecked icon.
            if (this.fragment.selectedChannels.contains(item.channelCode)) {
                holder.checkView.setImageResource(DrawableIds.checkedIcon);
            } else {
                holder.checkView.setImageResource(DrawableIds.uncheckedIcon);
            }
            // Padding is reset because a recycled view may still carry a department row's indent.
            contentView.setPadding(0, 0, 0, 0);
            String avatarUrl = "";
            try {
                // Only the last path segment of the stored avatar URL is kept, with ".jpg"
                // removed, for example "a/b/x.jpg" gives "x"; a missing entry throws and leaves
                // avatarUrl empty.
                String[] split = ((String) this.fragment.avatarUrls.get(item.channelCode)).split("/");
                avatarUrl = "http://" + ImConfig.imServer + "/" + ImConfig.imAppName + "/upload/headfile/" + split[split.length - 1].replaceAll(".jpg", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder is picked by position modulo 4, so colorIds needs at least four
            // entries; row 6 uses index 2. imageLoader then loads avatarUrl into the same view.
            holder.avatarView.setImageResource(this.fragment.colorIds[position % 4]);
            this.fragment.imageLoader.displayImage(avatarUrl, holder.avatarView);
        } else {
            // A department row with an empty name shows allName and has no indent.
            if (CookieUtil.isEmpty(item.name)) {
                holder.nameView.setText(item.allName);
                contentView.setPadding(0, 0, 0, 0);
            } else {
                holder.nameView.setText(item.name);
                // The indent is (level + 1) × 20 px, so level 0 gets 20 and level 2 gets 60. A
                // non-numeric level is caught and leaves the padding the view already had.
                try {
                    // indent departments by their level
                    contentView.setPadding((Integer.parseInt(item.level) + 1) * 20, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing the title and hiding the number, call button, check and divider undoes
            // whatever a recycled contact row showed.
            holder.titleView.setText("");
            holder.numberView.setVisibility(View.GONE);
            holder.callButton.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.nameView.setHeight(CookieUtil.dipToPx(this.fragment.context, 50.0f));
            // Icon depends on expanded state and level; levels other than 0 and 1 share the level
            // 2 icon, and a non-numeric level is treated the same way.
            if (item.selected) {
                // item.selected chooses the expanded icon set. An empty name uses the generic
                // expanded or collapsed icon whatever the level.
                if (CookieUtil.isEmpty(item.name)) {
                    holder.avatarView.setImageResource(DrawableIds.expandedIcon);
                } else if (levelOf(item.level) == 0) {
                    holder.avatarView.setImageResource(DrawableIds.expandedLevel0Icon);
                } else if (levelOf(item.level) == 1) {
                    holder.avatarView.setImageResource(DrawableIds.expandedLevel1Icon);
                } else {
                    holder.avatarView.setImageResource(DrawableIds.expandedLevel2Icon);
                }
            } else if (CookieUtil.isEmpty(item.name)) {
                holder.avatarView.setImageResource(DrawableIds.collapsedIcon);
            } else if (levelOf(item.level) == 0) {
                holder.avatarView.setImageResource(DrawableIds.level0Icon);
            } else if (levelOf(item.level) == 1) {
                holder.avatarView.setImageResource(DrawableIds.level1Icon);
            } else {
                holder.avatarView.setImageResource(DrawableIds.level2Icon);
            }
        }
        return contentView;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both cases return -1 and fall through to the level 2 icons instead of throwing.
     */
    private static int levelOf(String level) {
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
