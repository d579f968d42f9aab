package com.ixronix.changeCompany;

import com.ixronix.bean.CompanyBean;
import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the companies the server found; none found says so.
 */
class CompanySearchCallback implements ResultListener {
    final ChangeCompanySearchActivity activity;

    CompanySearchCallback(ChangeCompanySearchActivity activity) {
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
            activity.results.clear();
            JSONArray rows = json.optJSONArray("data");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                CompanyBean company = new CompanyBean();
                company.setJtbm(rows.optJSONObject(i).optString("jtbm"));
                company.setJtmc(rows.optJSONObject(i).optString("jtmc"));
                activity.results.add(company);
            }
            if (activity.results.isEmpty()) {
                CommonUtil.showToast(activity.context, "没有找到单位");
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
