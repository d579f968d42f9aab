/*
 * Handles the positive button of the import confirmation used when ownerName is not "1". It shows
 * an indeterminate progress dialog, then starts AddMultipleThread, which inserts only the bmmcMap
 * selections.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class AddMultipleConfirmListener implements DialogInterface.OnClickListener {

    final ToolbarClickListener clickListener;

    AddMultipleConfirmListener(ToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before the thread starts because the thread's finally block dismisses whatever
        // activity.progressDialog holds.
        clickListener.activity.progressDialog = ProgressDialog.show
                (clickListener.activity.appContext, "添加联系人到通讯录",
                        "添加数据中，请稍后...", true);

        AddMultipleThread addThread = new AddMultipleThread(AddMultipleConfirmListener.this);
        addThread.start();
    }

}
