package com.ixronix.wzlib.wzcontact.activity;

import android.widget.CompoundButton;

/**
 * Checks or unchecks every contact at once.
 */
class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final MultipleFragment f;

    SelectAllListener(MultipleFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i;
        if (isChecked) {
            // Selecting walks the whole contacts list, adding every id and number to the maps.
            for (i = 0; i < this.f.contacts.size(); i++) {
                this.f.checkedStates.put(i, true);
                this.f.qyMap.put(this.f.contacts.get(i).id, this.f.contacts.get(i).name);
                this.f.bmmcMap.put(this.f.contacts.get(i).number, this.f.contacts.get(i).name);
            }
        } else {
            // Clearing only resets positions already in checkedStates, then empties both maps.
            for (i = 0; i < this.f.checkedStates.size(); i++) {
                this.f.checkedStates.put(i, false);
            }
            this.f.qyMap.clear();
            this.f.bmmcMap.clear();
        }
        this.f.contactAdapter.notifyDataSetChanged();
    }
}
