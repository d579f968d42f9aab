package com.ixronix.service;

import android.content.Context;

import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.friendcircle.UploadCallback;
import com.ixronix.friendcircle.UploadTask;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.http.ResultListener;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's identity requests to the portal server (com.wz.Identity pages): identity
 * types, organisations and schools, the three kinds of identity check, the ID-card data and its
 * picture, the personal record; and the confirmation of a scanned web login. Each answer goes to
 * the listener on the main thread.
 */
public class IdentityService {
	private final Context context;

	public IdentityService(Context context) {
		this.context = context;
	}

	private static String page(String name) {
		return AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/"
				+ AppConstants.clientName + "/servlet/home?_page=com.wz." + name;
	}

	private String phone() {
		PreferenceStore store = new PreferenceStore(context);
		store.open();
		return store.getPhoneNumber();
	}

	private void post(Context context, String page, Map<String, String> params, ResultListener listener) {
		params.put("sjhm", phone());
		new HttpAsyncTask().setResultListener(listener).postSigned(page(page), params, context);
	}

	public void requestPersonalTypes(Context context, ResultListener listener) {
		post(context, "Identity.types", new HashMap<String, String>(), listener);
	}

	public void requestOrganizations(Context context, ResultListener listener) {
		post(context, "Identity.organizations", new HashMap<String, String>(), listener);
	}

	public void requestSchools(Context context, Long organizationId, String keywords, ResultListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("organizationId", String.valueOf(organizationId));
		params.put("keywords", keywords == null ? "" : keywords);
		post(context, "Identity.schools", params, listener);
	}

	private void auth(Context context, String kind, Object userId, long typeId, ResultListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", String.valueOf(userId));
		params.put("typeId", String.valueOf(typeId));
		params.put("kind", kind);
		post(context, "Identity.auth", params, listener);
	}

	public void requestTeacherAuth(Context context, Object userId, long typeId, ResultListener listener) {
		auth(context, "teacher", userId, typeId, listener);
	}

	public void requestEducationAdminAuth(Context context, Object userId, long typeId, ResultListener listener) {
		auth(context, "educationAdmin", userId, typeId, listener);
	}

	public void requestSchoolAdminAuth(Context context, Object userId, long typeId, ResultListener listener) {
		auth(context, "schoolAdmin", userId, typeId, listener);
	}

	/** Uploads the files; the answer names where the server keeps them. */
	public void uploadFiles(Context context, List<File> files, final ResultListener listener) {
		Map<String, String> paths = new HashMap<String, String>();
		for (int i = 0; i < files.size(); i++) {
			paths.put(String.valueOf(i), files.get(i).getPath());
		}
		new UploadTask(new HashMap<String, String>(), paths).setCallback(new UploadCallback() {
			@Override
			public void onResult(boolean succeeded, Object result) {
				listener.onResult(succeeded, result);
			}
		}).execute(page("Identity.upload"));
	}

	public void updateIdCard(Context context, JSONObject personal, ResultListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("personal", personal.toString());
		post(context, "Identity.updateIdCard", params, listener);
	}

	public void submitIdCard(Context context, JSONObject personal, ResultListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("personal", personal.toString());
		post(context, "Identity.submitIdCard", params, listener);
	}

	public void loadPersonalInfo(Context context, ResultListener listener) {
		post(context, "Identity.personal", new HashMap<String, String>(), listener);
	}

	/** Signs the web page that showed this scanned code (uuid) in as the signed-in user. */
	public void confirmLogin(Context context, String uuid, ResultListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", uuid == null ? "" : uuid);
		post(context, "AppCommon.scanlogin", params, listener);
	}
}
