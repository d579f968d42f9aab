package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

/**
 * Closes the main screen after the network error dialog for the task load is dismissed.
 */
class TodoFinishOnDismissListener implements DialogInterface.OnDismissListener {
    final TodoCountCallback owner;
    TodoFinishOnDismissListener(TodoCountCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.finish();
    }
}
