package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

/**
 * Opens the filter popup.
 */
class ShowDialogListener implements View.OnClickListener {
    final MultipleFragment f;

    ShowDialogListener(MultipleFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onClick(View v) {
        this.f.filterPopup.show();
    }
}
