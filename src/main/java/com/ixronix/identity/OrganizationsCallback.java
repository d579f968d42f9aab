package com.ixronix.identity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixronix.bean.newDTO.OrganizationDTO;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Hands the organisation tree the server answered to the cascade picker. */
class OrganizationsCallback implements ResultListener {
	final IdentityAuthenticationActivity activity;

	OrganizationsCallback(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (!success || !json.optBoolean("success")) {
				CommonUtil.showToast(activity.context, "机构加载失败");
				return;
			}
			List<OrganizationDTO> list = new Gson().fromJson(json.getJSONArray("organizations").toString(),
					new TypeToken<List<OrganizationDTO>>() { }.getType());
			activity.organizations.clear();
			activity.organizations.addAll(list);
			activity.cascadeSelectView.setOrganizations(activity.organizations);
		} catch (JSONException e) {
			CommonUtil.showToast(activity.context, "机构加载失败");
		}
	}
}
