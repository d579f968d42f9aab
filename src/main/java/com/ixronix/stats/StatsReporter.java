package com.ixronix.stats;

import android.content.Context;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;

/** Tells the portal server that the signed-in user opened the app (user, app, version). */
public class StatsReporter {

	public static void report(Context context) {
		PreferenceStore session = new PreferenceStore(context);
		session.open();
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/" + AppConstants.clientName
				+ "/servlet/home?_page=com.wz.AppCommon.visit&sjhm=" + session.getPhoneNumber()
				+ "&app=" + context.getPackageName() + "&bbh=" + AppConstants.noSelectionId;
		new HttpAsyncTask().getSigned(url, context);
	}
}
