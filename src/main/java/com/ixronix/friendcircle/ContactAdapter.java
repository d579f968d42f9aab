/*
 * Parts of a contact picker screen and a post composer that share state through the two
 * activities' fields. On the picker, a search watcher and a group-popup dismiss listener both
 * re-query contacts and rebind the adapter. Row taps, select-all and tag taps all edit
 * phoneToName, and the adapter redraws checkboxes from that map. On the composer, image, emoji and
 * remind listeners edit imagePaths and the text box. A worker thread fills image slots and
 * messages the handler, and an upload callback finishes the screen.
 */
package com.ixronix.friendcircle;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wizhe.jytusm.R;
import com.ixronix.util.StringUtils;

import java.util.ArrayList;

class ContactAdapter extends BaseAdapter {
    /**
     * setContacts must give this a value before the list first draws, since getCount calls size()
     * on it.
     */
    private ArrayList contacts;
    /**
     * Only the row whose position equals this index gets a red background.
     */
    private int selectedPosition = -1;
    final RemindFriendActivity activity;

    ContactAdapter(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public ContactItem getContact(int position) {
        return (ContactItem) this.contacts.get(position);
    }

    public void setContacts(ArrayList contacts) {
        this.contacts = contacts;
    }

    public int getCount() {
        return this.contacts.size();
    }

    public Object getItem(int position) {
        return getContact(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // A recycled row that carries a holder is reused; otherwise a row is inflated and its
        // subviews are looked up once.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.muticontact_row, null);
            holder = new ContactViewHolder(activity);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.numberView = (TextView) convertView.findViewById(R.id.number);
            holder.catalogView = (TextView) convertView.findViewById(R.id.tv_catalog);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        holder.item = getContact(position);
        holder.nameView.setText(holder.item.name);
        holder.numberView.setText("");
        // The number is never shown in this list.
        holder.numberView.setVisibility(View.GONE);
        // The tag is set again for the reused case, where it already points to this holder.
        convertView.setTag(holder);
        if (position == this.selectedPosition) {
            convertView.setBackgroundColor(Color.RED);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        // A missing sort letter leaves the section label empty.
        String currentStr = "";
        if (StringUtils.isNotEmpty(holder.item.sortLetter)) {
            try {
                currentStr = holder.item.sortLetter.substring(0, 1);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                currentStr = "#";
            }
        }
        String previewStr;
        // The header shows only where the first letter differs from the previous entry in the
        // activity's contacts list. For letters A, A, B, headers appear at rows 0 and 2. A null
        // previous letter compares as empty, and an empty one falls into the catch and compares as
        // #.
        if (position != 0) {
            try {
                String previousLetter = ((ContactItem) activity.contacts.get(position - 1)).sortLetter;
                previewStr = previousLetter == null ? "" : previousLetter.substring(0, 1);
            } catch (StringIndexOutOfBoundsException e2) {
                e2.printStackTrace();
                previewStr = "#";
            }
            if (currentStr.equals(previewStr)) {
                holder.catalogView.setVisibility(View.GONE);
            } else {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(currentStr);
            }
        } else {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(currentStr);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb);
        // The checkbox mirrors membership of the phone in phoneToName, not checkedStates, so the
        // tick outlives searches and rebinds.
        if (activity.phoneToName.containsKey(holder.item.phone)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return convertView;
    }
}
