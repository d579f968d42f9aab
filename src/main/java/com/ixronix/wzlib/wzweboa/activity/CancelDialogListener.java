/*
 * Dialog click handler that keeps a reference to the web view client but takes no action of its
 * own when clicked.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CustomWebViewClient2 owner;

    CancelDialogListener(CustomWebViewClient2 owner1) {
        this.owner=owner1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
