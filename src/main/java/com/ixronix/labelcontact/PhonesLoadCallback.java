package com.ixronix.labelcontact;

import com.ixronix.bean.ContactPhone;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the tag's people the server sends and shows them as the search box filters them.
 */
class PhonesLoadCallback implements ResultListener {
    final LabelContactPhonesActivity activity;

    PhonesLoadCallback(LabelContactPhonesActivity activity) {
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
            activity.dialogContacts.clear();
            JSONArray rows = json.optJSONArray("data");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                activity.dialogContacts.add(ContactPhone.of(rows.optJSONObject(i)));
            }
            activity.filterContacts(activity.inEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
