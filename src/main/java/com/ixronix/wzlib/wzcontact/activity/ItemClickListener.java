package com.ixronix.wzlib.wzcontact.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzcontact.model.ContactItem;

/**
 * A person opens NewMoCall with the name and number; an enterprise or department opens, or closes
 * when it is open.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final GroupContactsFragment fragment;

    ItemClickListener(GroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactItem item = GroupContactsFragment.shownItems.get(position);
        if (item.isChannel) {
            Intent intent = new Intent(fragment.context, NewMoCall.class);
            intent.putExtra("name", item.allName);
            intent.putExtra("number", item.phone);
            fragment.startActivity(intent);
        } else if (item.selected) {
            fragment.refreshGroupList(item.qy, item.name, item.level, item.allName, item.parentName);
        } else {
            fragment.refreshGroupTree(item.qy, item.name, item.level, item.allName, item.parentName);
        }
    }
}
