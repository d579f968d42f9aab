/*
 * Logout handler that clears the stored identity fields in the session, switches the gesture,
 * number and fingerprint unlock flags off, then closes the screen and opens login.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;

import com.ixronix.Login_message;
import com.ixronix.util.AlertDialogBuilder;

class LogoutClickListener implements android.view.View.OnClickListener {
	
	final IndexActivity activity;
	final AlertDialogBuilder dialog;
	
	LogoutClickListener(IndexActivity activity, AlertDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The session is opened and loaded before the setters run, the same order WDFWActivity
		// follows before it uses a session.
		activity.session.open();
		activity.session.loadServer();
		activity.session.setPhoneNumber(null);
		activity.session.setOrgName(null);
		activity.session.setGroupName(null);
		activity.session.setGroupCode(null);
		activity.session.setOrgCode(null);
		activity.session.setRealName(null);
		activity.session.setLogin(false);
		activity.session.setInit(false);
		activity.session.setZwmc(null);
		activity.session.setBmmc(null);
		activity.session.setSfzNumber(null);
		activity.session.setUid(null);
		// The two passwords are reset to empty strings rather than null, unlike the identity
		// fields above.
		activity.session.setNumberPwd("");
		activity.session.setGesturePwd("");
		// Each flag is stored as the string 0 in its own edit, committed synchronously.
		activity.prefs.edit().putString("IsGesturePassword", "0").commit();
		activity.prefs.edit().putString("IsNumberPassword", "0").commit();
		activity.prefs.edit().putString("IsFingerPassword", "0").commit();
		dialog.dismiss();
		// finish comes before startActivity; the intent is still built from the activity's stored
		// context.
		activity.finish();
		Intent intent = new Intent(activity.context, Login_message.class);
		activity.startActivity(intent);
	}

}
