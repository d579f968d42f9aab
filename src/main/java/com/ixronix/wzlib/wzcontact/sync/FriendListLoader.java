/*
 * Requests the user's friend list from the IM server. On a successful reply, FriendListCallback
 * hands the list, along with the listener set here, to an import task.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.app.Activity;
import android.content.Context;

import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ImConfig;
import com.ixronix.wzlib.wzcontact.download.HttpTask;

public class FriendListLoader {
	private ContactDao contactDatabase;
	public String statusText = "";
	public String extraText = "";
	public FriendListListener listener;
	Context context;
	public static boolean loading = false;

	public FriendListLoader(Context context) {
		this.contactDatabase = new ContactDao(context);
		this.context = context;
	}

	public void loadFriends() {
		// The URL is built from the ImConfig values current at call time, so these must be set
		// before loading.
		String url = "http://" + ImConfig.imServer + "/" + ImConfig.imAppName + "/servlet/ImQuestServ?ACTION=GET_MYFRIENDS&JTBM=" + ImConfig.userId + "&sjhm=" + ImConfig.userPassword;
		// The context must be an Activity, or this cast throws; nothing is requested while the
		// Activity is finishing.
		Activity activity = (Activity) context;
		if (activity == null || activity.isFinishing()) return;
		HttpTask task = new HttpTask();
		task.setResultCallback(new FriendListCallback(this)).loadUrl(url);
	}

	public void setListener(FriendListListener listener) {
		this.listener = listener;
	}
}
