/*
 * Finishes the record list activity once the network-error dialog from RecodeLoadCallback is
 * dismissed, reaching the activity through that callback.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class RecodeDismissListener implements DialogInterface.OnDismissListener {
	final RecodeLoadCallback callback;
	RecodeDismissListener(RecodeLoadCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.activity.finish();
	}
}
