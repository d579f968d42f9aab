package com.ixronix.identity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixronix.bean.newDTO.SchoolDTO;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Lists the schools the server found; the earlier choice is dropped. */
class SchoolLoadCallback implements ResultListener {
	final ChoiceSchoolActivity activity;

	SchoolLoadCallback(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (!success || !json.optBoolean("success")) {
				CommonUtil.showToast(activity.context, "学校加载失败");
				return;
			}
			List<SchoolDTO> list = new Gson().fromJson(json.getJSONArray("schools").toString(),
					new TypeToken<List<SchoolDTO>>() { }.getType());
			activity.schools.clear();
			activity.schools.addAll(list);
			activity.filteredSchools.clear();
			activity.filteredSchools.addAll(list);
			activity.selectedIndex = -1;
			activity.selectedSchool = null;
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			CommonUtil.showToast(activity.context, "学校加载失败");
		}
	}
}
