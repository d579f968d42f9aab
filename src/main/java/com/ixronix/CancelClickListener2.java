/*
 * Click listener for the update dialog's cancel button. It only closes the dialog it was built
 * with, so no download starts.
 */
package com.ixronix;

import android.view.View;

import com.ixronix.util.AlertDialogBuilder;

class CancelClickListener2 implements View.OnClickListener{
    final UpdateManager updater;
    final AlertDialogBuilder dialog;

    CancelClickListener2(UpdateManager manager,AlertDialogBuilder dialog){
        updater=manager;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
