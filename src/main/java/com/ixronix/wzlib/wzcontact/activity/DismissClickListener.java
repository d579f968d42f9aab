/*
 * Negative-button handler for the import confirmation paired with AddMultipleConfirmListener. The
 * body is empty, so pressing it only lets the dialog close.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {


    final ToolbarClickListener clickListener;

    DismissClickListener(ToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消
    }
}
