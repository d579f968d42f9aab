package com.ixronix.wzlib.wzcontact.activity;

import android.content.DialogInterface;

/**
 * Lists the contacts again in the order picked in the sort dialog (its column, or the last order
 * when none was picked).
 */
class SortDialogDismissListener implements DialogInterface.OnDismissListener {
    final AllContactsFragment fragment;

    SortDialogDismissListener(AllContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!fragment.sortDialog.sortKey.equals("")) {
            fragment.searchText = fragment.sortDialog.sortKey;
        }
        fragment.startLoading(fragment.currentQuery);
    }
}
