/*
 * Negative-button handler for the import confirmation paired with AddAllConfirmListener. It does
 * nothing, and the dialog closes on its own after the click.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ToolbarClickListener clickListener;

    CancelClickListener(ToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消
    }
}
