/*
 * Sets the receipt buttons on the received notice screen from the notice's status list. On code 0
 * it scans the data array for entries whose receiver equals the current user's id. It shows the
 * receipt button when such an entry's dqzt is "0" and the returned marker otherwise. Other codes
 * show the server's msg.
 */
package app.notice.callback;

import android.view.View;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedNoticeStatusCallback extends ResponseCallback.StringCallback {

    public final ReceivedNoticeContentActivity activity;

    public ReceivedNoticeStatusCallback(ReceivedNoticeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if ((e + "").contains("UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // getJSONArray throws when data is missing or not an array; the catch below logs
                // it and the buttons stay unchanged.
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    // With no matching entry the buttons keep their current visibility; with
                    // several matches the last one decides.
                    if (item.optString("receiver").equals(ReceivedNoticeContentActivity.getPreferenceHelper(activity).getUserId())) {  //是否当前人
                        if (item.optString("dqzt").equals("0")) {  //当前人是否已读，0未读
                            activity.bt_operation.setVisibility(View.VISIBLE);  //显示回执按钮
                            activity.bt_returned.setVisibility(View.GONE);
                        } else { //当前人已读，不显示回执按钮
                            activity.bt_operation.setVisibility(View.GONE);
                            activity.bt_returned.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                activity.showErrorDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
