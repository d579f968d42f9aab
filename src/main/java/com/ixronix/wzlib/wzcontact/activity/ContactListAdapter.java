package com.ixronix.wzlib.wzcontact.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;
import com.ixronix.wzlib.wzcontact.model.ContactRecord;
import com.ixronix.wzlib.wzcontact.model.ContactViewHolder;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

import java.util.ArrayList;

/**
 * Rows of the full contact list: the name, the short number, the region and department, a star on favorites, a letter over the first name of each letter, and rows in two alternating colours.
 * A record holds the pinyin in email and the region and department in avatar and remark.
 */
class ContactListAdapter extends BaseAdapter {
    final AllContactsFragment fragment;
    final Context context;
    private ArrayList contacts = new ArrayList();

    ContactListAdapter(AllContactsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /** The adapter shows this list itself, so later changes show after notifyDataSetChanged. */
    public void setContacts(ArrayList contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String letterOf(int position) {
        String pinyin = ((ContactRecord) contacts.get(position)).email;
        return CookieUtil.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.contactItem, parent, false);
            holder = new ContactViewHolder();
            holder.statusView = (TextView) convertView.findViewById(ViewIds.contactCatalog);
            holder.container = (RelativeLayout) convertView.findViewById(ViewIds.contactRow);
            holder.avatarView = (ImageView) convertView.findViewById(ViewIds.contactAvatar);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.contactName);
            holder.phoneView = (TextView) convertView.findViewById(ViewIds.contactPhone);
            holder.remarkView = (TextView) convertView.findViewById(ViewIds.contactRemark);
            holder.checkView = (ImageView) convertView.findViewById(ViewIds.contactStar);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        ContactRecord record = (ContactRecord) contacts.get(position);
        holder.record = record;
        holder.nameView.setText(record.name);
        holder.phoneView.setText(record.phone);
        holder.remarkView.setText(record.avatar + " " + record.remark);
        holder.checkView.setVisibility(record.selected ? View.VISIBLE : View.INVISIBLE);
        String letter = letterOf(position);
        holder.statusView.setText(letter);
        holder.statusView.setVisibility(position == 0 || !letter.equals(letterOf(position - 1)) ? View.VISIBLE : View.GONE);
        holder.container.setBackgroundResource(fragment.colors[position % 2]);
        return convertView;
    }
}
