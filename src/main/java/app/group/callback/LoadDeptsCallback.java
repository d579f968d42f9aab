/*
 * Loads the top-level department list for InviteJoinGroup2Activity. A code of 0 replaces
 * activity.contacts with one ContactDTO per department, each flagged as a department with no
 * mobile, and then refreshes inviteAdapter. A missing or empty data array shows the empty view
 * instead. Any other code shows the server's msg in a dialog.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadDeptsCallback extends ResponseCallback.StringCallback {


    public final InviteJoinGroup2Activity activity;

    public LoadDeptsCallback(InviteJoinGroup2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response);
            // This contact endpoint reports success with 0, while the group endpoints in this
            // package use 10000.
            if (json.optInt("code") == 0) {
                //清空原始数据//
                activity.contacts.clear();
                JSONArray array = json.optJSONArray("data");
                // A null array and an empty array are handled the same way: the list stays cleared
                // and the empty view is shown.
                if (array != null && array.length() > 0) {
                    //隐藏空视图//
                    activity.emptyView.hide();
                    //数据封装//
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dataObj = array.getJSONObject(i);
                        ContactDTO dto = new ContactDTO();
                        dto.setName(dataObj.optString("name"));
                        dto.setPid(dataObj.optString("pid"));
                        dto.setId(dataObj.optString("id"));
                        dto.setDept(true);
                        // Departments carry no mobile; only contact rows are later matched by
                        // mobile.
                        dto.setMobile(null);
                        dto.setData(dataObj.toString());
                        activity.contacts.add(dto);
                    }
                } else {
                    //显示空视图//
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                //通知适配器更新数据//
                activity.inviteAdapter.notifyDataSetChanged();
            } else {
                //获取部门列表失败//
                activity.showInfoDialog(json.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            // getString throws when msg is absent, so a failure reply without msg ends here with
            // no dialog.
            e.printStackTrace();
        }
    }
}
