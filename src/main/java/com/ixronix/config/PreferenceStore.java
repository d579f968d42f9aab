/*
 * Reads and writes the app's user and server settings in the private SharedPreferences file
 * "params". open() must be called first, because every accessor except loadServer uses the
 * settings field without a null check. Each setter commits with its own editor, and several
 * getters also copy the value into a matching public field. Phone, ID and number-password values
 * are stored Base64-encoded, and their getters tell encoded values from plain ones by length.
 */
package com.ixronix.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixronix.util.StringUtils;

import java.io.UnsupportedEncodingException;

public class PreferenceStore {
	public String ip;
	public String port;
	public String phoneNumber;
	public String sfzNumber;
	public String jgbm;
	public String jtbm;
	public String jtmc;
	public String xm;
	public boolean init;
	private SharedPreferences settings;
	private final Context context;

	public PreferenceStore(Context context) {
		this.context = context;
	}

	public void open() {

		settings = context.getSharedPreferences("params", Context.MODE_PRIVATE);
	}

	/**
	 * Also caches the flag in the public init field; it is false when the flag was never set.
	 */
	public Boolean getInitialized() {

		init = settings.getBoolean("IsInit", false);
		return init;
	}

	public void setInit(boolean value) {

		// commit writes to disk before returning, and its boolean result is ignored here as in
		// every setter.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("IsInit", value);
		editor.commit();
	}

	public void setLogin(boolean value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("IsLogin", value);
		editor.commit();
	}

	public boolean isLoggedIn() {

		return settings.getBoolean("IsLogin", false);
	}

	public String getUpdateApp() {

		return settings.getString("IsUpdateApp", "1");
	}

	/**
	 * A value that StringUtils.isEmpty accepts is stored as "" without encoding; any other value
	 * is stored as the Base64 of its UTF-8 bytes.
	 */
	public void setPhoneNumber(String value) {

		SharedPreferences.Editor editor = settings.edit();
		try {
			if (StringUtils.isEmpty(value)) {
				editor.putString("phoneNumber", "");
			} else {
				editor.putString("phoneNumber", new String(Base64.encode(value.getBytes("utf-8"), Base64.DEFAULT), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	public String getPhoneNumber() {
		try {
			phoneNumber = settings.getString("phoneNumber", "");
			// an 11-digit value is stored as plain text, anything else as Base64
			if (phoneNumber.length() == 11) {
				return phoneNumber;
			}

			// Base64.DEFAULT ends its output with a newline, so an 11-byte value encodes to 16
			// characters plus that newline, 17 in all, and never meets the 11-length test. A
			// stored value that is not valid Base64 makes decode throw, and the catch then returns
			// "".
			return new String(Base64.decode(phoneNumber.getBytes("utf-8"), Base64.DEFAULT), "UTF-8");
		} catch (Exception ex) {
			phoneNumber = "";
		}
		return phoneNumber;
	}

	public void setYszcUrl(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("YszcUrl", value);
		editor.commit();
	}

	public String getYszcUrl() {

		return settings.getString("YszcUrl", "");
	}


	public String getDefaultQy() {

		return settings.getString("defualt_qy", "");
	}

	public void setNumberPwd(String value) {

		SharedPreferences.Editor editor = settings.edit();
		try {
			if (StringUtils.isEmpty(value)) {
				editor.putString("numberpwd", "");
			} else {
				editor.putString("numberpwd", new String(Base64.encode(value.getBytes("utf-8"), Base64.DEFAULT), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * getString throws ClassCastException when a non-string value is stored under "Token"; the
	 * catch turns that into "".
	 */
	public String getToken() {
		String token = "";
		try {
			token = settings.getString("Token", "");
		} catch (Exception e) {
		}
		return token;
	}

	public String getSfzNumber() {
		try {
			sfzNumber = settings.getString("SfzNumber", "");
			// Values of 15 or 18 characters are returned as stored. Encoded ones are 21 and 25
			// characters long (20 and 24 Base64 characters plus the trailing newline), so the test
			// keeps the two kinds apart.
			if (sfzNumber.length() == 18 || sfzNumber.length() == 15) {
				return sfzNumber;
			}

			return new String(Base64.decode(sfzNumber.getBytes("utf-8"), Base64.DEFAULT), "UTF-8");
		} catch (Exception ex) {
			sfzNumber = "";
		}
		return sfzNumber;
	}

	public void setAdvertiseInfo(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("advertiseInfo", value);
		editor.commit();
	}

	public String getAdvertiseInfo() {

		return settings.getString("advertiseInfo", "");
	}

	public void setUid(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("uid", value);
		editor.commit();
	}

	public String getUid() {

		return settings.getString("uid", "0");
	}

	public void setOdsid(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("odsid", value);
		editor.commit();
	}

	public String getOdsid() {

		return settings.getString("odsid", "0");
	}

	public void setZwmc(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ZWMC", value);
		editor.commit();
	}

	public String getZwmc() {

		return settings.getString("ZWMC", "");
	}

	public void setBmmc(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("BMMC", value);
		editor.commit();
	}

	public String getBmmc() {

		return settings.getString("BMMC", "");
	}

	public void setOrgCode(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("jgbm", value);
		editor.commit();
	}

	public String getOrgCode() {

		// Defaults to the four-letter string "null", not a null reference, so callers must compare
		// against that text; getGroupName and getGroupCode use the same default.
		jgbm = settings.getString("jgbm", "null");
		return jgbm;
	}

	public void setGroupName(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("jtmc", value);
		editor.commit();
	}

	public String getGroupName() {

		jtmc = settings.getString("jtmc", "null");
		return jtmc;
	}

	public void setOrgName(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("jgmc", value);
		editor.commit();
	}



	public void setGroupCode(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("jtbm", value);
		editor.commit();
	}

	public String getGroupCode() {

		jtbm = settings.getString("jtbm", "null");
		return jtbm;
	}

	public void setRealName(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("xm", value);
		editor.commit();
	}

	public String getRealName() {

		xm = settings.getString("xm", "");
		return xm;
	}

	public String getNumberPwd() {
		try {
			String number = settings.getString("numberpwd", "");
			// Any length other than 4 is decoded. A 4-byte value encodes to 8 characters plus the
			// newline, 9 in all, and an empty stored value decodes to "".
			if (number.length() != 4) {
				number = new String(Base64.decode(number.getBytes("utf-8"), Base64.DEFAULT), "UTF-8");
			}
			return number;
		} catch (Exception e) {
			return "";
		}
	}

	public void setGesturePwd(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("gesturepwd", value);
		editor.commit();
	}

	public String getGesturePwd() {

		return settings.getString("gesturepwd", "");
	}

	public void setSfzNumber(String value) {

		SharedPreferences.Editor editor = settings.edit();
		try {
			if (StringUtils.isEmpty(value)) {
				editor.putString("SfzNumber", "");
			} else {
				editor.putString("SfzNumber", new String(Base64.encode(value.getBytes("utf-8"), Base64.DEFAULT), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * The Integer is unboxed for putInt, so a null value throws NullPointerException.
	 */
	public void setCountHelp(Integer value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("counthelp", value);
		editor.commit();
	}

	public Integer getCountHelp() {


		return  settings.getInt("counthelp", 0);
	}

	public void setCountZt(Integer value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("countzt", value);
		editor.commit();
	}

	public Integer getCountZt() {


		return	settings.getInt("countzt", 0);
	}

	public void setStartInfo(String value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("startInfo", value);
		editor.commit();
	}

	public String getStartInfo() {

		return settings.getString("startInfo", "");
	}

	public void setUserPermit(boolean value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("IsUserPermit", value);
		editor.commit();
	}

	public boolean isUserPermit() {

		return settings.getBoolean("IsUserPermit", false);
	}

	public void setUserPermita(boolean value) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("IsUserPermita", value);
		editor.commit();
	}

	public boolean isUserPermita() {

		return settings.getBoolean("IsUserPermita", false);
	}

	/**
	 * Fills ip and port, and also jgbm and jtbm, from the stored values, falling back to
	 * "auth.portal.example" and "443". The defaults passed to getString are non-null, so the null
	 * tests fail only when settings is null, that is, before open(). In that case only ip and port
	 * get defaults, while jgbm and jtbm keep their old values.
	 */
	public void loadServer() {
		try {
			if (settings != null && settings.getString("ip", "auth.portal.example") != null && settings.getString("port", "443") != null) {
				ip = settings.getString("ip", "auth.portal.example");
				port = settings.getString("port", "443");
                jgbm = settings.getString("jgbm", "null");
                jtbm = settings.getString("jtbm", "null");

			} else {
				ip = "auth.portal.example";
				port = "443";
			}
		} catch (Exception e) {
			ip = "auth.portal.example";
			port = "443";
		}
	}


	/**
	 * Writes ip, port and apk in one commit and then calls loadServer, so the public ip and port
	 * fields match the saved values once this returns.
	 */
	public void saveServer(String ip, String port, String apk) {

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ip", ip);
		editor.putString("port", port);
		editor.putString("apk", apk);
		editor.commit();
		loadServer();
	}

	/**
	 * Reads any key in the same file, such as "apk", for keys that have no dedicated getter. It
	 * throws ClassCastException if the stored value is not a string.
	 */
	public String getString(String key, String defValue) {

		return settings.getString(key, defValue);
	}
}
