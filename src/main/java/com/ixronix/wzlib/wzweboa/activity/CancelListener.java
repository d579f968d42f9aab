/*
 * Dialog button listener that keeps its CustomWebViewClient but does nothing when clicked, so the
 * button only dismisses the dialog.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final CustomWebViewClient client;
    CancelListener(CustomWebViewClient client){
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
