/*
 * Adapter for the alphabetical multi-select contact list. setItems must be called before the list
 * asks for rows, since items starts null. getView reuses rows through MultipleViewHolder and
 * colours them from the skin plugin or the app defaults. It fills in name, number and a
 * placeholder avatar, shows a letter header where the sort key's first letter changes, and ticks
 * the checkbox when the contact's id is in qyMap. ItemCheckListener and SelectAllListener edit
 * qyMap, which this adapter reads on every bind.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.ColorIds;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

import java.util.ArrayList;

class MultipleAdapter extends BaseAdapter {
    /**
     * A raw list: getContact casts each element to ContactItem, so an element of any other type
     * fails with ClassCastException.
     */
    private ArrayList items;
    final MultipleFragment fragment;
    /**
     * This row gets a red background; -1 matches no position, so rows stay transparent.
     */
    private int selectedPosition = -1;

    MultipleAdapter(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    public ContactItem getContact(int position) {
        return (ContactItem) this.items.get(position);
    }

    public void setItems(ArrayList ctts) {
        this.items = ctts;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        MultipleViewHolder holder;
        String firstLetter;
        // A recycled view without a tag is treated like no view at all and is inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            contentView = LayoutInflater.from(this.fragment.context).inflate(LayoutIds.multipleItemLayout, null);
            holder = new MultipleViewHolder(this.fragment);
            holder.nameView = (TextView) contentView.findViewById(ViewIds.multNameId);
            holder.numberView = (TextView) contentView.findViewById(ViewIds.multNumberId);
            holder.headerView = (TextView) contentView.findViewById(ViewIds.multCatalogId);
            holder.avatarView = (ImageView) contentView.findViewById(ViewIds.multAvatarId);
            holder.checkBox = (CheckBox) contentView.findViewById(ViewIds.checkBoxId);
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (MultipleViewHolder) convertView.getTag();
        }
        // With a skin loaded, the four colours and the checkbox drawable are each looked up by
        // name, falling back to app resources when getIdentifier returns 0. Without a skin, all
        // five come from app defaults, and the header background uses defaultBgColor rather than
        // catalogBgColor.
        if (PluginLoader.getInstance(this.fragment.context).resources != null) {
            Resources r = PluginLoader.getInstance(this.fragment.context).resources;
            int id = r.getIdentifier("mult_list_tv_catlog_bg", "color", "com.ixronix.skin_res");
            int id2;
            if (id == 0) {
                holder.headerView.setBackgroundColor(this.fragment.getResources().getColor(ColorIds.catalogBgColor));
            } else {
                holder.headerView.setBackgroundColor(r.getColor(id));
            }
            id2 = r.getIdentifier("mult_list_tv_catlog", "color", "com.ixronix.skin_res");
            if (id2 == 0) {
                holder.headerView.setTextColor(this.fragment.getResources().getColor(ColorIds.catalogTextColor));
            } else {
                holder.headerView.setTextColor(r.getColor(id2));
            }
            id2 = r.getIdentifier("mult_list_tv_name", "color", "com.ixronix.skin_res");
            if (id2 == 0) {
                holder.nameView.setTextColor(this.fragment.getResources().getColor(ColorIds.nameTextColor));
            } else {
                holder.nameView.setTextColor(r.getColor(id2));
            }
            id2 = r.getIdentifier("mult_list_tv_number", "color", "com.ixronix.skin_res");
            if (id2 == 0) {
                holder.numberView.setTextColor(this.fragment.getResources().getColor(ColorIds.nameTextColor));
            } else {
                holder.numberView.setTextColor(r.getColor(id2));
            }
            id2 = r.getIdentifier("mult_drawable_list_cb", "drawable", "com.ixronix.skin_res");
            if (id2 != 0) {
                holder.checkBox.setButtonDrawable(r.getDrawable(id2));
            } else {
                holder.checkBox.setButtonDrawable(this.fragment.getResources().getDrawable(DrawableIds.checkboxDrawable));
            }
        } else {
            holder.headerView.setBackgroundColor(this.fragment.getResources().getColor(ColorIds.defaultBgColor));
            holder.headerView.setTextColor(this.fragment.getResources().getColor(ColorIds.catalogTextColor));
            holder.nameView.setTextColor(this.fragment.getResources().getColor(ColorIds.nameTextColor));
            holder.numberView.setTextColor(this.fragment.getResources().getColor(ColorIds.nameTextColor));
            holder.checkBox.setButtonDrawable(this.fragment.getResources().getDrawable(DrawableIds.checkboxDrawable));
        }
        holder.item = getContact(position);
        holder.nameView.setText(holder.item.name);
        holder.numberView.setText(holder.item.number);
        // The placeholder is picked by position modulo 4, so skinResIds needs at least four
        // entries; position 5 uses index 1.
        holder.avatarView.setImageResource(this.fragment.skinResIds[position % 4]);
        contentView.setTag(holder);
        if (position == this.selectedPosition) {
            contentView.setBackgroundColor(Color.RED);
        } else {
            contentView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The header letter is the first character of sortKey, for example "Z" from "ZHANG"; a key
        // that isNotEmpty rejects gives an empty letter.
        if (CookieUtil.isNotEmpty(holder.item.sortKey)) {
            try {
                firstLetter = holder.item.sortKey.substring(0, 1);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                firstLetter = "#";
            }
        } else {
            firstLetter = "";
        }
        String sLetter;
        // the catalog header is shown only where the first letter changes
        if (position == 0) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(firstLetter);
        } else {
            try {
                // Reads the previous row from contacts rather than items, so both lists must hold
                // the same rows; a null sortKey gives an empty letter, as for the current row.
                String previousKey = this.fragment.contacts.get(position - 1).sortKey;
                sLetter = previousKey == null ? "" : previousKey.substring(0, 1);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                sLetter = "#";
            }
            // Example: previous "L" and current "L" hide the header; previous "L" and current "M"
            // show "M".
            if (firstLetter.equals(sLetter)) {
                holder.headerView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(firstLetter);
            }
        }
        // The checkbox is set from qyMap on every bind, so a recycled row never keeps the previous
        // contact's tick; checkedStates is not read here.
        CheckBox checkBox = (CheckBox) contentView.findViewById(ViewIds.checkBoxId);
        if (this.fragment.qyMap.containsKey(holder.item.id)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return contentView;
    }
}
