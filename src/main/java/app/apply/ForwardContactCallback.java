/*
 * Handles the name-or-mobile search response for the forward-contact screen. On success it
 * rebuilds the activity's friends list from the data array and collects each entry whose mobile
 * passes the phone-number check. It then sends those mobiles to groupManager with a
 * ForwardContactMatchCallback, which fills items with the matched contacts. If no mobile
 * qualifies, or the array is empty, it shows the no-result panel instead.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.ForwardContactActivity;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

public class ForwardContactCallback extends ResponseCallback.StringCallback {
    public ForwardContactCallback(ForwardContactActivity forwardContactActivity){
        this.activity=forwardContactActivity;
    }
    public final ForwardContactActivity activity;

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // Unknown-host errors are reported as a network problem and connect errors as a server
        // problem. Any other exception is dropped without a message.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("code") == 0) {
                // Both lists are cleared before parsing, so a new search replaces earlier results.
                // Items is refilled later by the match callback.
                activity.friends.clear();
                activity.items.clear();
                JSONArray data = jsonObject.optJSONArray("data");
                // A null data array leaves the lists cleared and the views as they were.
                if (data != null) {
                    if (data.length() > 0) {
                        HashMap hashMap;
                        ArrayList mobiles = new ArrayList();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject contactInfo = data.getJSONObject(i);
                            hashMap = new HashMap();
                            hashMap.put("name", contactInfo.optString("name"));
                            hashMap.put("mobile", contactInfo.optString("mobile"));
                            hashMap.put("deptName", contactInfo.optString("deptName"));
                            hashMap.put("job", contactInfo.optString("zw"));
                            // Every contact goes into friends, even one without a valid mobile,
                            // but only valid mobiles are sent for matching.
                            activity.friends.add(hashMap);
                            if (CommonUtils.isPhoneNumber(contactInfo.optString("mobile"))) {
                                mobiles.add(contactInfo.optString("mobile"));
                            }
                        }
                        // Example: three contacts of which two have valid mobiles send a
                        // two-element array. If none is valid, no request is made and the
                        // no-result message shows.
                        if (mobiles.size() > 0) {
                            activity.groupManager.queryUserIdsByMobiles(new JSONArray(mobiles), new ForwardContactMatchCallback(activity, activity.friends));
                        } else {
                            activity.lv_contacts.setVisibility(View.GONE);
                            activity.ll_noResult.setVisibility(View.VISIBLE);
                            activity.tv_noResult.setText("通讯录中无在信息交换系统中的联系人");
                        }
                    } else {
                        activity.lv_contacts.setVisibility(View.GONE);
                        activity.ll_noResult.setVisibility(View.VISIBLE);
                        activity.tv_noResult.setText("通讯录中无相关联系人");
                    }
                }
            } else {
                // getString throws JSONException when msg is missing, and the catch below only
                // logs it.
                activity.showInfoDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
