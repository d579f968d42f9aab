/*
 * Click handler used only in the uninitialized state: opens the login activity and finishes this
 * one, so pressing back does not return here.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;

import com.ixronix.Login_message;

class LoginClickListener implements android.view.View.OnClickListener {
	
	final WDFWActivity activity;
	
	LoginClickListener(WDFWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,Login_message.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
