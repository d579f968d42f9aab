/*
 * Second step of the forward-contact search. It receives the server's mobile-to-id matches for the
 * contacts found by ForwardContactCallback, tags each matching contact with its id under rceId and
 * appends it to the activity's items. It then shows either the list or the no-result panel. It
 * relies on the first step having cleared items.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.ForwardContactActivity;
import com.wizhe.jytusm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class ForwardContactMatchCallback extends ResponseCallback.StringCallback {
    public ForwardContactMatchCallback(ForwardContactActivity forwardContactActivity, List list){
        this.activity=forwardContactActivity;
        this.contacts=list;
    }

    public final ForwardContactActivity activity;
    public final List contacts;

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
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
            // This response signals success with code 10000, not 0 like the search response.
            if (jsonObject.optInt("code") == 10000) {
                JSONArray result = jsonObject.optJSONArray("result");
                // A null result array leaves items and the views unchanged.
                if (result != null) {
                    // Maps mobile to id. If a mobile repeats in result, the later id wins.
                    HashMap hashMap = new HashMap();
                    for (int j = 0; j < result.length(); j++) {
                        hashMap.put(result.getJSONObject(j).optString("mobile"), result.getJSONObject(j).optString("id"));
                    }
                    // The contacts are the same map objects held in friends, so rceId is added to
                    // those entries too. Only contacts whose mobile is in the result reach items,
                    // and they keep friends order.
                    for (Map map : (List<Map>) this.contacts) {
                        if (hashMap.containsKey(map.get("mobile"))) {
                            map.put("rceId", hashMap.get(map.get("mobile")));
                            activity.items.add(map);
                        }
                    }
                    if(activity.items.size()>0){
                        activity.lv_contacts.setVisibility(View.VISIBLE);
                        activity.ll_noResult.setVisibility(View.GONE);
                        activity.adapter.notifyDataSetChanged();
                    }else{
                        activity.lv_contacts.setVisibility(View.GONE);
                        activity.ll_noResult.setVisibility(View.VISIBLE);
                        activity.tv_noResult.setText("通讯录中无在信息交换系统中的联系人");
                    }
                }
            } else {
                activity.showInfoDialog(activity.getString(R.string.indexTabActivity_contact_contactInfoError),1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
