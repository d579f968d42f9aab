/*
 * Cancel-button handler that dismisses its own progress dialog while the owning Activity is not
 * finishing.
 */
package com.ixronix.wzlib.wzcontact.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final ProgressDialog dialog;
	final Context context;

	CancelClickListener(Context context, ProgressDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		try {
			// Context must be an Activity; a detached dialog window makes dismiss throw
			// IllegalArgumentException, which is only logged.
			Activity a = (Activity) context;
			if (a != null && !a.isFinishing()) {
				this.dialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

}
