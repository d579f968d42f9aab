/*
 * Shows or hides the activity's network warning layout whenever a connectivity-change broadcast
 * arrives, depending on whether NetworkChecker reports a network as available.
 */
package com.ixronix.NewUI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.ixronix.http.NetworkChecker;

class ConnectivityReceiver extends BroadcastReceiver{
	
	final IndexActivity activity;
	
	ConnectivityReceiver(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (!NetworkChecker
					.isNetworkAvailable(activity)) {
				// The warning appears only while the tabggfw or tabwdfw tab is current; going
				// offline on another tab leaves the layout as it was, but coming back online
				// always hides it.
				if (activity.tabHost.getCurrentTabTag().equals("tabggfw")
						|| activity.tabHost
								.getCurrentTabTag().equals("tabwdfw")) {
					activity.networkLayout
							.setVisibility(View.VISIBLE);
				}
			} else {
				activity.networkLayout
						.setVisibility(View.GONE);
			}
		}
	}
}
