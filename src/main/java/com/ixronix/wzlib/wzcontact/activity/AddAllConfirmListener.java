/*
 * Handles the positive button of one import confirmation. It shows an indeterminate progress
 * dialog, then starts AddAllThread to insert the contacts from both selection maps.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class AddAllConfirmListener implements DialogInterface.OnClickListener {

    final ToolbarClickListener clickListener;

    AddAllConfirmListener(ToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is stored on the activity before the thread starts, because the thread
        // dismisses whatever activity.progressDialog holds when it ends.
        clickListener.activity.progressDialog = ProgressDialog.show
                (clickListener.activity.appContext, "添加联系人到通讯录",
                        "添加数据中，请稍后...", true);


        AddAllThread addThread = new AddAllThread(AddAllConfirmListener.this);
        addThread.start();
    }
}
