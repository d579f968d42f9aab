/*
 * Application subclass whose onCreate only calls the superclass, adding no start-up work.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.Application;

public class WebOAApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
