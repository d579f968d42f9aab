/*
 * Handles the reply to sending a notice receipt. Code 0 shows a success message and swaps the
 * receipt button for the returned marker. Other codes show the server's msg, and unknown-host and
 * connect failures show warnings.
 */
package app.notice.callback;

import android.view.View;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptCallback extends ResponseCallback.StringCallback {

    public final ReceivedNoticeContentActivity activity;

    public ReceiptCallback(ReceivedNoticeContentActivity activity) {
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
                activity.showErrorDialog("回执成功", 1500);
                // Hiding bt_operation prevents a second receipt from this screen;
                // ReceivedNoticeStatusCallback sets the same pair of views from the server's read
                // state.
                activity.bt_operation.setVisibility(View.GONE);
                activity.bt_returned.setVisibility(View.VISIBLE);
            } else {
                activity.showErrorDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing msg on failure, is only logged.
            e.printStackTrace();
        }
    }
}
