/*
 * Confirm button of the toolbar's exit dialog; clicking it finishes the OAWebActivity that owns
 * the ToolbarClickListener.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ToolbarClickListener toolbarListener;

    ExitConfirmListener(ToolbarClickListener toolbarClickListener) {
        this.toolbarListener = toolbarClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        toolbarListener.activity.finish();
    }
}
