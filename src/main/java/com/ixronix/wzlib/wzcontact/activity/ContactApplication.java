/*
 * On process start, keeps the application context in a static field and, when an account was saved
 * before, asks PluginLoader to load for that account with a null second argument.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.Application;
import android.content.Context;

import com.ixronix.wzlib.wzcontact.apkloader.AccountStore;
import com.ixronix.wzlib.wzcontact.apkloader.PluginLoader;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

public class ContactApplication extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		String lastAccount = AccountStore.getInstance(this).getAccount();
		if (!CookieUtil.isEmpty(lastAccount)) {
			PluginLoader.getInstance(this).load(lastAccount, null);
		}
	}
}
