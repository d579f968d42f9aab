package com.ixronix.clientMeeting;

import com.ixronix.bean.ContactPhone;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the tag's people to choose from.
 */
class PersonListCallback implements ResultListener {
    final MeetingClientChoiceRyActivity activity;

    PersonListCallback(MeetingClientChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null) {
            CommonUtil.showToast(activity.context, "请检查网络后再试");
            return;
        }
        try {
            JSONArray rows = new JSONObject(result.toString()).optJSONArray("data");
            activity.allPersons.clear();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                activity.allPersons.add(ContactPhone.of(rows.optJSONObject(i)));
            }
            activity.search(activity.et_search.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
