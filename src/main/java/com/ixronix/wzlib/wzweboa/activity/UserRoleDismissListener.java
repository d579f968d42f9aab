/*
 * Dismiss listener for UserRoleCallback's network-error dialog; closing it finishes the main
 * activity, since no role could be loaded.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class UserRoleDismissListener implements DialogInterface.OnDismissListener {
    final UserRoleCallback owner;
    UserRoleDismissListener(UserRoleCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.finish();
    }
}
