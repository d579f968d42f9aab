/*
 * Toggles the selection of a tapped row in the multi-select list. It keeps the fragment's qyMap
 * (id to name), bmmcMap (number to name) and checkedStates in step with the row's checkbox.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ixronix.wzlib.wzcontact.ViewIds;

class ItemCheckListener implements AdapterView.OnItemClickListener {
    final MultipleFragment fragment;

    ItemCheckListener(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.checkBoxId);
        Boolean isChecked = Boolean.valueOf(checkBox.isChecked());
        // The state read before the toggle decides the action: an unchecked row is added to both
        // maps and a checked row is removed. position indexes contacts, so the rows shown must
        // match that list.
        if (!isChecked.booleanValue()) {
            this.fragment.qyMap.put(this.fragment.contacts.get(position).id, this.fragment.contacts.get(position).name);
            this.fragment.bmmcMap.put(this.fragment.contacts.get(position).number, this.fragment.contacts.get(position).name);
        } else {
            this.fragment.qyMap.remove(this.fragment.contacts.get(position).id);
            this.fragment.bmmcMap.remove(this.fragment.contacts.get(position).number);
        }
        checkBox.setChecked(!isChecked.booleanValue());
        this.fragment.checkedStates.put(position, !isChecked.booleanValue());
    }
}
