/*
 * Fills the search screen's contact list from a name-or-mobile search response. On code 0 it
 * clears the list and refreshes the adapter at once. If the data array has entries, it shows the
 * list with a result count and adds one map per person; an empty array shows the no-result panel
 * instead. Other codes show the server's msg, and network failures show a warning.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.SearchContactActivity;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class SearchResultCallback extends ResponseCallback.StringCallback {
    public SearchResultCallback(SearchContactActivity searchContactActivity){
        this.activity=searchContactActivity;
    }
    public final SearchContactActivity activity;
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
            if(jsonObject.optInt("code") == 0){
                activity.contacts.clear();
                // Notifying right after clearing keeps the adapter in step with the emptied list,
                // even when data then turns out to be null or empty.
                activity.contactAdapter.notifyDataSetChanged();
                JSONArray data = jsonObject.optJSONArray("data");
                // A null data array leaves the list empty but does not change any view's
                // visibility.
                if(data != null) {
                    if(data.length() > 0) {
                        activity.lv_contacts.setVisibility(View.VISIBLE);
                        activity.ll_totalNum.setVisibility(View.VISIBLE);
                        activity.ll_noResult.setVisibility(View.GONE);
                        // The count is the array length, so five entries give a label containing
                        // 5.
                        activity.tv_totalNum.setText("共" + data.length() + "条结果");
                        for(int i=0; i<data.length(); ++i) {
                            JSONObject o = data.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("name", o.optString("name"));
                            map.put("mobile", o.optString("mobile"));
                            map.put("deptName", o.optString("deptName"));
                            // zw is stored under job, which is the key SearchResultClickListener
                            // passes on.
                            map.put("job", o.optString("zw"));
                            activity.contacts.add(map);
                        }
                        activity.contactAdapter.notifyDataSetChanged();
                    }else{
                        activity.lv_contacts.setVisibility(View.GONE);
                        activity.ll_totalNum.setVisibility(View.GONE);
                        activity.ll_noResult.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // getString throws JSONException if msg is absent, and the catch only logs it.
                activity.showInfoDialog(jsonObject.getString("msg"),1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
