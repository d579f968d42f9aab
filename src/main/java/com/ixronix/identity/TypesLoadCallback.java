package com.ixronix.identity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixronix.bean.newDTO.PersonalTypeDTO;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Closes the loading dialog and lists the identity types the server answered.
 */
class TypesLoadCallback implements ResultListener {
	final IdentityChoiceActivity activity;

	TypesLoadCallback(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		activity.loadingDialog.dismiss();
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (!success || !json.optBoolean("success")) {
				CommonUtil.showToast(activity.context, "身份类型加载失败");
				return;
			}
			List<PersonalTypeDTO> types = new Gson().fromJson(json.getJSONArray("types").toString(),
					new TypeToken<List<PersonalTypeDTO>>() { }.getType());
			activity.types.clear();
			activity.types.addAll(types);
			activity.typeAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			CommonUtil.showToast(activity.context, "身份类型加载失败");
		}
	}
}
