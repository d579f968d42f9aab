/*
 * Handles the select-all checkbox. Checking marks every index of contacts in checkedStates and
 * adds each contact to qyMap by id and to bmmcMap by number. Unchecking sets each existing
 * checkedStates entry to false and clears both maps. The adapter is then refreshed so the row
 * checkboxes follow qyMap.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.widget.CompoundButton;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final MultipleFragment fragment;

    SelectAllListener(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i;
        if (isChecked) {
            for (i = 0; i < this.fragment.contacts.size(); i++) {
                this.fragment.checkedStates.put(i, true);
                this.fragment.qyMap.put(this.fragment.contacts.get(i).id, this.fragment.contacts.get(i).name);
                this.fragment.bmmcMap.put(this.fragment.contacts.get(i).number, this.fragment.contacts.get(i).name);
            }
        } else {
            for (i = 0; i < this.fragment.checkedStates.size(); i++) {
                this.fragment.checkedStates.put(i, false);
            }
            this.fragment.qyMap.clear();
            this.fragment.bmmcMap.clear();
        }
        this.fragment.contactAdapter.notifyDataSetChanged();
    }
}
