/*
 * Click handler that only dismisses the given alert dialog and changes no session or activity
 * state.
 */
package com.ixronix.NewUI;

import android.view.View;

import com.ixronix.util.AlertDialogBuilder;

class DismissClickListener implements android.view.View.OnClickListener {
	
	final IndexActivity activity;
	final AlertDialogBuilder dialog;
	
	DismissClickListener(IndexActivity activity, AlertDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
