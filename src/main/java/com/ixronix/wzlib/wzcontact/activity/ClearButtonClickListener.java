package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

/**
 * The sort label opens the sort dialog; the order picked there applies when it closes.
 */
class ClearButtonClickListener implements View.OnClickListener {
    final AllContactsFragment fragment;

    ClearButtonClickListener(AllContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sortDialog.show();
    }
}
