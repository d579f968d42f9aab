/*
 * Button handler that only closes the dialog; the stored UpdateChecker is not used.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final UpdateChecker checker;

    DismissClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
