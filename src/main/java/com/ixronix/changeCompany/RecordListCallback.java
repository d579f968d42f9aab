package com.ixronix.changeCompany;

import com.ixronix.bean.ChangeRecordBean;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's requests from the server's "data".
 */
class RecordListCallback implements ResultListener {
    final ChangeCompanyRecordListActivity activity;

    RecordListCallback(ChangeCompanyRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null) {
            CommonUtil.showToast(activity, "请检查网络后再试");
            return;
        }
        try {
            JSONObject json = new JSONObject(result.toString());
            activity.recordList.clear();
            JSONArray rows = json.optJSONArray("data");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                ChangeRecordBean record = new ChangeRecordBean();
                record.setJtmc(row.optString("jtmc"));
                record.setSqsj(row.optString("sqsj"));
                record.setZt(row.optString("zt"));
                record.setReason(row.optString("reason"));
                activity.recordList.add(record);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
