/*
 * Handles the identity-list response for the tab activity. On success a non-empty data array is
 * saved in appPrefs as a JSON string, and IndexTabActivity.onIdentityListLoaded is called whether
 * or not anything was saved. Non-zero codes and parse errors show nothing, and network failures
 * show a warning.
 */
package app.apply;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class IndexDataCallback extends ResponseCallback.StringCallback {
    public final IndexTabActivity activity;

    public IndexDataCallback(IndexTabActivity indexTabActivity) {
        this.activity=indexTabActivity;
    }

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
            if (jsonObject.optInt("code") == 0) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                // An empty or missing array keeps the previously stored list rather than
                // overwriting it.
                if (dataArray != null && dataArray.length() > 0) {
                    this.activity.appPrefs.setIdentityList(dataArray.toString());
                }
                IndexTabActivity.onIdentityListLoaded(this.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
