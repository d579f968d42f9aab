/*
 * Opens the fragment's filter popup on click, where the region and department filter is chosen.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final MultipleFragment fragment;

    ShowDialogListener(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.filterPopup.show();
    }
}
