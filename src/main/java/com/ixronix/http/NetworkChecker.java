/*
 * Decides whether the device is online by checking connectivity state and then requesting a server
 * URL. isNetworkAvailable builds that URL from the SSO host and adds the phone number, version
 * code and package name when a phone number is stored. isUrlReachable then makes a blocking GET
 * that counts only HTTP 200 as success. The calling thread waits up to the 2-second timeouts.
 */
package com.ixronix.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkChecker {
	static PreferenceStore store;

	/**
	 * 判断当前是否有网络以及域名服务器是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// 允许在主线程中进行网络检测
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// Above Gingerbread, this replaces the calling thread's StrictMode policy with
			// permitAll so the blocking request below is allowed there; the change stays in effect
			// for that thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// store is static, so each call replaces the instance shared by all callers.
		store = new PreferenceStore(context);
		store.open();
		store.loadServer();

		String phoneNumber = null;
		String versionName = "";
		// Failures are swallowed. A null phoneNumber selects the bare URL, and versionName, which
		// holds the package's versionCode, stays empty.
		try {
			phoneNumber = store.getPhoneNumber();
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.wizhe.jytusm", 0);
			versionName = pi.versionCode + "";
		} catch (Exception e) {

		}

		String url;

		if (phoneNumber != null && !phoneNumber.equals(""))
			url = AppConstants.httpsPrefix
					+ AppConstants.ssoHost
					+ AppConstants.ssoPortSuffix
					+ "/activehit.html?sjhm=" + phoneNumber
					+ "&dev=android&version=" + versionName + "&app="
					+ context.getPackageName();
		else
			url = AppConstants.httpsPrefix + AppConstants.ssoHost
					+ AppConstants.ssoPortSuffix;

		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivity == null)
			return false;

		NetworkInfo mobile = mConnectivity
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = mConnectivity
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// 如果移动网络与wifi都无法使用则直接返回
		if ((mobile != null && mobile.isConnected())
				|| (wifi != null && wifi.isConnected())) {
			NetworkInfo current = mConnectivity.getActiveNetworkInfo();
			if (current != null && current.isAvailable()) {
				if (isUrlReachable(url))
					return true;
			}
		}
		return false;
	}

	/**
	 * A GET with 2-second connect and read timeouts and the same User-Agent rule as HttpAsyncTask.
	 * Only status 200 returns true; any exception returns false.
	 */
	public static boolean isUrlReachable(String url) {
		boolean ok = false;
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			String userAgent = System
					.getProperty("http.agent");
			if (userAgent != null) {
				userAgent = "wizdom " + userAgent;
			} else {
				userAgent = "wizdom ";
			}
			userAgent = userAgent.trim();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);

			int code = connection.getResponseCode();
			Log.v("code-->", code + "");
			if (code == HttpURLConnection.HTTP_OK)
				ok = true;
			connection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

}
