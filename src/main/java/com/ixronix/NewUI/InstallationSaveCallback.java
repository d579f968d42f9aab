/*
 * Save callback that, once an earlier save completes, saves the current installation again in the
 * background, whether or not an exception was reported.
 */
package com.ixronix.NewUI;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;

class InstallationSaveCallback extends SaveCallback {
	
	final IndexActivity activity;
	
	InstallationSaveCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(AVException e) {
		AVInstallation.getCurrentInstallation().saveInBackground();
	}
}
