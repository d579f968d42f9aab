/*
 * Finishes the task list activity once the network-error dialog from TaskLoadCallback is
 * dismissed, reaching the activity through that callback.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class TaskDismissListener implements DialogInterface.OnDismissListener {
	final TaskLoadCallback callback;
	TaskDismissListener(TaskLoadCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.activity.finish();
	}
}
