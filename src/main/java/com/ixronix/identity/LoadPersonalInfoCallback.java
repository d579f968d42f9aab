package com.ixronix.identity;

import com.google.gson.Gson;
import com.ixronix.bean.newDTO.PersonalDTO;
import com.ixronix.http.ResultListener;

import org.json.JSONObject;

/**
 * Takes the user's personal record from the server as the one the submission fills in; without
 * one a new record is filled.
 */
class LoadPersonalInfoCallback implements ResultListener {
	final RealNameAuthenticationActivity activity;

	LoadPersonalInfoCallback(RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		PersonalDTO personal = null;
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (success && json.optJSONObject("personal") != null) {
				personal = new Gson().fromJson(json.getJSONObject("personal").toString(), PersonalDTO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.personalInfo = personal == null ? new PersonalDTO() : personal;
	}
}
