/*
 * Main-thread handler for WDFWActivity: what 0 opens the contacts screen with ishasBack true, and
 * what 1 creates an UpdateChecker and checks counts for the session phone number; other codes are
 * ignored.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixronix.wzlib.wzcontact.activity.ContactsNewActivity;
import com.ixronix.wzlib.wzcontact.sync.UpdateChecker;

class WdfwHandler  extends Handler {
	
	final WDFWActivity activity;
	
	WdfwHandler(WDFWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent intent;
		switch (msg.what) {
		case 0:
			intent = new Intent(activity.context, ContactsNewActivity.class);
			intent.putExtra("ishasBack", true);
			activity.startActivity(intent);
			break;
		case 1:
			// Each message 1 replaces contactLoader with a new checker.
			activity.contactLoader = new UpdateChecker(activity.context);
			activity.contactLoader.checkCount(activity.session.getPhoneNumber()); // 检查更新
			break;
		default:
			break;
		}
	}
}
