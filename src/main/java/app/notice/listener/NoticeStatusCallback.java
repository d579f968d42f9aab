/*
 * Handles the reply to a notice status change: on code 0 it finishes the current activity and
 * opens NoticeActivity with the status this callback was built with; otherwise it shows the
 * reply's msg.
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

public class NoticeStatusCallback extends ResponseCallback.StringCallback {

    public final NoticeContentFragment fragment;
    /**
     * Status value chosen by the caller, passed unchanged as the noticeStatus extra.
     */
    public final int status;

    public NoticeStatusCallback(NoticeContentFragment fragment, int status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // The current activity is finished first, so the back stack does not keep this
                // screen under the new NoticeActivity.
                fragment.getActivity().finish();
                fragment.startActivity(new Intent(fragment.context, NoticeActivity.class).putExtra("noticeStatus", status));
            } else {
                fragment.showWarningDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.server_disconnection), 1500);
    }

}
