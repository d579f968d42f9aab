/*
 * Starts a contact-list download. It builds the request URL and saves the user's identity into
 * ContactPrefs and ImConfig. It then runs an HttpTask whose result goes to DownloadCompleteHandler
 * and whose stage codes go to ProgressDialogListener. After the contacts are stored,
 * DismissCallback notifies the static listener.
 */
package com.ixronix.wzlib.wzcontact.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.ixronix.jytusm.application.WZApplication;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.database.ImConfig;

@SuppressWarnings("unused")
public class ContactDownloader {

	/**
	 * Callers set this before startDownload; it is notified once the downloaded contacts are
	 * stored, and skipped if null.
	 */
	public static DownloadListener listener;

	public static void startDownload(String phoneNumber, String userId,
			String userName, String groupName, final Context context) {
		String url = ImConfig.protocol + ImConfig.ssoServer
				+ ImConfig.ssoToken + "/" + ImConfig.flowAppId
				+ "/client/rylist?sjhm=" + phoneNumber + "&app="
				+ context.getPackageName() + "&charset=utf-8&jtbmaqy=" + userId;

		Log.e("getContactByAqy", url + "");

		ContactPrefs settings = new ContactPrefs(WZApplication.context);
		settings.init();
		settings.loadSettings();
		settings.setPhoneNumber(phoneNumber);
		ImConfig.userPassword = phoneNumber;
		settings.setContactGroupCode(userId + "");
		ImConfig.userId = userId;
		settings.setOrgCode("0");
		// Appending "" turns a null argument into the text "null", so a null userName is saved as
		// "null".
		settings.setUserName(userName + "");
		settings.setGroupName(groupName + "");
		settings.setOrgNameValue(""); 

		settings.setWebCount("");
		settings.setTime("");
		settings.setDefaultQy("");
		settings.setQy("");

		final ProgressDialog dialog = new ProgressDialog(context, 5);
		dialog.setMessage("开始下载通讯录...");
		dialog.setIndeterminate(false);
		dialog.setButton("取消", new CancelClickListener(context, dialog));

		new HttpTask()
				.setResultCallback(new DownloadCompleteHandler(dialog, context))
				.setProgressListener(new ProgressDialogListener(dialog))
				.loadUrl(url);
	}
}
