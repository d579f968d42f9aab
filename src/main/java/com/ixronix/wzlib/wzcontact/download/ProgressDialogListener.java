package com.ixronix.wzlib.wzcontact.download;

import android.app.ProgressDialog;

/**
 * Shows the reported value as a download percentage in the dialog.
 */
final class ProgressDialogListener implements ProgressListener {

	final ProgressDialog dialog;

	ProgressDialogListener(ProgressDialog progressDialog) {
		this.dialog = progressDialog;
	}

	@Override
	public void onProgress(int percent) {
		// Stage codes (below 0) and values above 100 leave the current message unchanged.
		if (percent < 0 || percent > 100) {
			// nothing
		} else {
			dialog.setMessage("已下载了"+percent+"%");
		}
	}
}
