package com.ixronix.config;

import android.content.Context;

/**
 * The signed-in user as the older modules read it: the store the login fills ("params"), under
 * the names those modules call. The group code (jtbm) is also the unit code sent as jtbmaqy, the
 * unit code (orgcode) also the department code (bmbm), and a user whose ID number is known has
 * passed the real-name check.
 */
public class UserSession extends PreferenceStore {

	public UserSession(Context context) {
		super(context);
	}

	public void init() {
		open();
	}

	public void load() {
		open();
	}

	public String getPhone() {
		return getPhoneNumber();
	}

	public String getSjhm() {
		return getPhoneNumber();
	}

	public String getUserId() {
		return getUid();
	}

	public String getJtbm() {
		return getGroupCode();
	}

	public String getJtbmAqy() {
		return getGroupCode();
	}

	public String getJtbmaqy() {
		return getGroupCode();
	}

	public String getUnitCode() {
		return getGroupCode();
	}

	public String getOrgcode() {
		return getOrgCode();
	}

	public String getBmbm() {
		return getOrgCode();
	}

	public boolean isRealNameVerified() {
		return getSfzNumber().length() > 0;
	}
}
