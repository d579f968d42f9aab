/*
 * Compares the contact count the server reports with the local contact table and asks the user to
 * update when they differ. checkCount must run first because it creates the prefs used later. A
 * reply reaches handleCountResult, which needs the "^OK^" marker and parses the "^"-separated
 * fields into shared fields. If status is 0 and flagValue is not 1, the organisation value and
 * remote count are saved and the counts compared. Parsed values live in fields, so any field one
 * reply does not set keeps its earlier value.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import java.util.StringTokenizer;

import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.database.ImConfig;
import com.ixronix.wzlib.wzcontact.download.HttpTask;

public class UpdateChecker {
	private Dialog dialog;
	private String packageName = "";
	Context context;
	ContactPrefs prefs;
	String extra;
	int status,cloudCount,remoteCount,flagValue;
	String deptCode;
	ContactDao contactDao;
	private static final Integer NONE = null;

	public UpdateChecker(Context context) {
		this.context = context;
		packageName = this.context.getPackageName();
	}

	/**
	 * The context must be an Activity, or this cast throws; the dialog is built in any case but
	 * shown only while the Activity is not finishing.
	 */
	private void showUpdateDialog(int myCount, int ryCount) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("云端通讯录有变化请及时更新");
		builder.setMessage("云端:" + ryCount + "个联系人,本地" + myCount + "个联系人");
		builder.setNegativeButton("知道了", new DismissClickListener(this));
		builder.setPositiveButton("立即更新", new UpdateClickListener(this));
		dialog = builder.create();
		Activity activity = (Activity) context;
		if (activity != null && !activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Starts both a CountTask and an HttpTask on the same URL. Only the HttpTask reply, via
	 * CountCallback, can carry "^OK^", since the CountTask yields an empty string.
	 */
	public void checkCount(String phoneNumber) {
		prefs = new ContactPrefs(context);
		prefs.init();
		prefs.loadSettings();
		String urlStrTest = "http://" + ImConfig.ssoServer + ImConfig.ssoToken + "/" + ImConfig.flowAppId + "/itf?czdm=rycount&charset=UTF-8&sjhm=" + phoneNumber + "&app=" + packageName;
		final String url = ImConfig.protocol + ImConfig.ssoServer + ImConfig.ssoToken + "/" + ImConfig.flowAppId
				+ "/client/rycount?sjhm=" + phoneNumber
				+ "&app=" + packageName + "&charset=utf-8"
				+ "&jtbmaqy=" + prefs.getContactGroupCode();
		CountTask countTask = new CountTask(this,context);
		countTask.execute(url);
		HttpTask task = new HttpTask();
		task.setResultCallback(new CountCallback(this)).loadUrl(url);
	}


	public void handleCountResult(String result) {
		Log.v("rycount","result:"+result);
		if (!result.contains("^OK^")) {
			return;
		}

		parseCountResult(result);
		// For example, the reply "30^0^OK^0^..." parses to cloudCount 30, status 0, extra "OK" and
		// flagValue 0, so the count sync runs.
		if (status == 0 && flagValue != 1) {
			syncCountDifference(result);
		}
	}
	/**
	 * 按 "^" 分隔依次解析： cloudCount 是后台读取的成员数量
	 * status 是状态
	 * extra
	 * flagValue
	 * 内容为空时 status 置为 99
	 */

	public void parseCountResult(String content) {
		if (content.equals("") || content == null || content.equals("null") || content == "null" ) {
			status = 99;
			return;
		}
		try{
			// StringTokenizer skips empty tokens, so "5^^0" yields two tokens, not three, and
			// tokens past the fourth are ignored. A parse error is logged and ends parsing,
			// leaving the remaining fields as they were.
			StringTokenizer st = new StringTokenizer(content, "^");
			int count = st.countTokens();
			int i=0;
			while(st.hasMoreTokens()){
				String str =st.nextToken();
				if(str!=null)
					switch (i){
						case 0:cloudCount = Integer.parseInt(str);break;
						case 1:status = Integer.parseInt(str);break;
						case 2: extra = str; break;
						case 3: flagValue = Integer.parseInt(str); break;
					}

				i++;
			}
		} catch(Exception e){
			Log.v("rycount异常：",e+"");
		}
	}

	/**
	 * 保存云端数量，并与本地联系人数量比较，不一致时提示更新
	 * @param result
	 */


	public void syncCountDifference(String result)  {
		String extra = new String();
		// Only the text after the last "^" is used, split on a literal backslash followed by "a".
		// For example, "xxxxDEPT\a42" saves "DEPT" as the org value and 42 as the remote count.
		String tmp = result.substring(result.lastIndexOf("^") + 1);
		String[] vals = tmp.split("\\\\a");

		// The first four characters are dropped, so a value of exactly four characters saves an
		// empty string.
		if (vals[0] != null && vals[0].length() >= 4) {
			prefs.setOrgNameValue(vals[0].substring(4));
			deptCode = vals[0].substring(4);
		}
		if (vals.length > 1 && vals[1] != null) {
			try {
				Integer initialCount = NONE;
				// If the second value is missing or not a number, remoteCount keeps its earlier
				// value, which is 0 on a fresh checker.
				remoteCount = Integer.parseInt(vals[1]);
				prefs.setWebCount(vals[1]);
			}catch(Exception e){
				Log.v("rycount数量异常：",e+"");
			}
		}

		try {
			int rowCount;
			contactDao = new ContactDao(context);
			contactDao.openDatabase();
			rowCount = contactDao.queryAllNames().getCount();
			// Local counts of 0 or 1 skip both saving the count and comparing it, so no dialog
			// appears.
			if (rowCount > 1) {
				String countStr = String.valueOf(rowCount);
				prefs.setCount(countStr);
				int count = Integer.parseInt(countStr);
				if (remoteCount == count) {
					Log.e("bodyResponse: ", "bodyResponse: " + count);
				} else {
					// For example, 40 local rows against a remote count of 42 shows
					// "云端:42个联系人,本地40个联系人".
					showUpdateDialog(count, remoteCount);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			contactDao.closeDatabase();
		}
	}

}
