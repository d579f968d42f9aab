/*
 * Dismiss listener for the dialog telling a user without roles that the module is not enabled;
 * closing it finishes the main activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class UserRoleFinishOnDismissListener implements DialogInterface.OnDismissListener {
    final UserRoleCallback owner;
    UserRoleFinishOnDismissListener(UserRoleCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.finish();
    }
}
