package com.ixronix.labelcontact;

import com.ixronix.http.ResultListener;
import com.ixronix.model.LabelTag;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the tags the server sends.
 */
class ContactsLoadCallback implements ResultListener {
    final IndexLabelContactActivity activity;

    ContactsLoadCallback(IndexLabelContactActivity activity) {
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
            activity.labelList.clear();
            JSONArray rows = json.optJSONArray("data");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                LabelTag tag = new LabelTag();
                tag.setAid(row.optString("aid"));
                tag.setName(row.optString("name"));
                tag.setCount(row.optString("count"));
                activity.labelList.add(tag);
            }
            activity.tagAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
