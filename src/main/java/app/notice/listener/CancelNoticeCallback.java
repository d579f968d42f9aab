/*
 * Handles the server reply to the cancel-notice request sent by CancelNoticeListener. A reply with
 * code 0 opens NoticeActivity with noticeStatus -1; any other code shows the reply's msg for 1500
 * ms.
 */
package app.notice.listener;

import android.content.Intent;

import com.ixronix.jytusm.activity.notice.NoticeActivity;
import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;
import com.wizhe.jytusm.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class CancelNoticeCallback extends ResponseCallback.StringCallback {

    public final NoticeContentFragment fragment;

    public CancelNoticeCallback(NoticeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            // A malformed reply body throws here and is only logged by the catch below, so the
            // user sees nothing.
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // Unlike NoticeStatusCallback, this does not finish the current activity before
                // starting NoticeActivity.
                fragment.startActivity(new Intent(fragment.context, NoticeActivity.class).putExtra("noticeStatus", -1));
            } else {
                fragment.showWarningDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {
        // Only unknown-host and connect failures produce a message; any other exception passes
        // without feedback.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.server_disconnection), 1500);
    }

}
