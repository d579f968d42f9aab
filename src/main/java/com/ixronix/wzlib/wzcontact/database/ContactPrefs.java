/*
 * Wraps the private "params_contact" SharedPreferences: each setter writes one key and commits it
 * synchronously, and each getter reads it back, some also caching the value in a public field.
 * init must run first, because pref stays null until then and every accessor uses it. The org,
 * group and user-name getters fall back to the literal text "null", while getDefaultQy,
 * getSkinPath and getToken fall back to an empty string.
 */
package com.ixronix.wzlib.wzcontact.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

import java.io.UnsupportedEncodingException;

public class ContactPrefs {
	private SharedPreferences pref;
	private final Context context;
	/**
	 * Filled by loadSettings or by the matching getters; no setter writes these fields.
	 */
	public String serverIp, serverPort, apkUrl, orgName, groupName, orgCode,
			groupCode, userName, phoneNumber;

	public ContactPrefs(Context context) {
		this.context = context;
	}

	public void init() {
		pref = context.getSharedPreferences("params_contact", Context.MODE_PRIVATE);
	}


	public void setPhoneNumber(String number) {
		SharedPreferences.Editor editor = pref.edit();
		try {
			if (!CookieUtil.isEmpty(number)) {
				// Stored Base64-encoded with Base64.DEFAULT, which ends in a line break. An
				// 11-character number becomes 16 characters plus that break, so getPhoneNumber
				// does not take it for a plain value.
				editor.putString("phoneNumber",
						new String(Base64.encode(number.getBytes("utf-8"),
								Base64.DEFAULT), "UTF-8"));
			} else {
				editor.putString("phoneNumber", "");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Runs even after an encoding error; in that case nothing was put, and the old value
		// stays.
		editor.commit();
	}

	public void setBmmcEnabled(boolean show) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("isbmmc", show);
		editor.commit();

	}

	public void loadSettings() {
		// These defaults apply when a key is absent; jgbm and jtbm default to the text "null".
		serverIp = pref.getString("ip", ImConfig.ssoServer);
		serverPort = pref.getString("port", "80");
		apkUrl = pref.getString("apk", "http://apk.example/ios/dhtest/Contact.apk");
		orgCode = pref.getString("jgbm", "null");
		groupCode = pref.getString("jtbm", "null");
	}

	public void setOrgCode(String jgbm) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("jgbm", jgbm);
		editor.commit();
	}

	// phoneNumber keeps the stored value; an 11-digit value is plain, anything else is Base64
	public String getPhoneNumber() {
		String number;
		try {
			phoneNumber = pref.getString("phoneNumber", "");
			// Only the length is checked, so any 11-character value is returned as stored. An
			// empty value decodes to "", and a value that fails to decode sets both the cached
			// field and the result to "".
			if (phoneNumber.length() == 11) {
				number = phoneNumber;
			} else {
				number = new String(Base64.decode(phoneNumber.getBytes("utf-8"),
						Base64.DEFAULT), "UTF-8");
			}

		} catch (Exception e) {
			phoneNumber = "";
			number = "";
		}
		return number;
	}

	public void setContactGroupCode(String groupCode) {
		Log.e("SetJTBM", "SetJTBM: " + groupCode);
		SharedPreferences.Editor editor = pref.edit();
		// Writes jtbmcontact, not the jtbm key that loadSettings reads, so the groupCode field
		// holds whichever of the two values was read last.
		editor.putString("jtbmcontact", groupCode);
		editor.commit();
	}

	public String getOrgCode() {
		orgCode = pref.getString("jgbm", "null");
		return orgCode;
	}

	public void setUserName(String xm) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("xm", xm);
		editor.commit();
	}

	public String getContactGroupCode() {
		groupCode = pref.getString("jtbmcontact", "null");
		return groupCode;
	}

	public void setGroupName(String jtmc) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("jtmc", jtmc);
		editor.commit();
	}

	public String getUserName() {
		userName = pref.getString("xm", "null");
		return userName;
	}

	public void setTime(String newTime) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("time", newTime);
		editor.commit();
	}

	public String getGroupName() {
		groupName = pref.getString("jtmc", "null");
		return groupName;
	}

	public void setCount(String count) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("count", count);
		editor.commit();
	}

	public String getOrgName() {
		orgName = pref.getString("jgmc", "null");
		return orgName;
	}

	public void setOrgNameValue(String jgmc) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("jgmc", jgmc);
		editor.commit();
	}

	public String getDefaultQy() {
		// Holds the JSON array of area objects that the contacts fragment parses; the key must
		// stay identical to the one setDefaultQy writes.
		return pref.getString("defualt_qy", "");
	}

	public void setWebCount(String count) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("webcount", count);
		editor.commit();
	}

	public String getToken() {
		String token = "";
		try {
			token = pref.getString("Token", "");
		} catch (Exception e) {
			// falls back to an empty token
		}
		return token;

	}

	public void setQy(String qy) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("qy", qy);
		editor.commit();
	}

	public String getShowChinese() {
		// Returns "1" when the key is unset.
		return pref.getString("isShowCH", "1");
	}

	public void setDefaultQy(String value) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("defualt_qy", value);
		editor.commit();
	}

	public String getSkinPath() {
		return pref.getString("skin_path", "");
	}

	public void setCommentTime(String time) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("comment_time", time);
		editor.commit();
	}

	public void setSkinPath(String path) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("skin_path", path);
		editor.commit();
	}

}
