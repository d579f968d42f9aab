/*
 * Updates the notice screen's count badge from a count request. On code 0 the integer in data is
 * shown in tv_count, or the badge is hidden when that value is 0. Unknown-host and connect
 * failures show warnings.
 */
package app.notice.callback;

import android.view.View;

import com.ixronix.jytusm.activity.notice.NoticeActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeCountCallback extends ResponseCallback.StringCallback {

    public final NoticeActivity activity;

    public NoticeCountCallback(NoticeActivity activity) {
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
            // Non-zero codes change nothing and show no message.
            if (code == 0) {
                // optInt yields 0 when data is missing or not a number, so such a reply also hides
                // the badge.
                int data = jsonObject.optInt("data");
                if (data == 0) {
                    activity.tv_count.setVisibility(View.GONE);
                } else {
                    activity.tv_count.setVisibility(View.VISIBLE);
                    activity.tv_count.setText(data + "");
                }

            }
        } catch (JSONException e) {
            // Bad JSON is logged and the badge keeps its previous state.
            e.printStackTrace();
        }
    }
}
