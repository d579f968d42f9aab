package com.ixronix.labelcontact;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once the server knows the user as a contact, loads the tags; otherwise says why not.
 */
class TagsLoadCallback implements ResultListener {
    final IndexLabelContactActivity activity;

    TagsLoadCallback(IndexLabelContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null) {
            CommonUtil.showToast(activity.context, "请检查网络后再试");
            return;
        }
        try {
            JSONObject json = new JSONObject(result.toString());
            if (json.optBoolean("success")) {
                activity.loadTags();
            } else {
                CommonUtil.showToast(activity.context, json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
