/*
 * Closes CreateGroupNoticeActivity with RESULT_OK after the server answers a publish request with
 * code 10000, and sends the notice text through CreateGroupNoticeActivity.sendAtAllMessage first.
 * Other codes show an info dialog and keep the screen open, and network failures show a warning.
 */
package app.group.callback;

import android.app.Activity;

import com.ixronix.jytusm.activity.group.CreateGroupNoticeActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import app.util2.TextUtils2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to publishing a group notice; the group gets the "@所有人" message only after
 * the server accepts it.
 */
public class CreateGroupNoticeCallback extends ResponseCallback.StringCallback {

    private final CreateGroupNoticeActivity activity;
    /**
     * Holds the notice text this request published. It is sent to the group only after the server
     * confirms.
     */
    private final String text;

    public CreateGroupNoticeCallback(CreateGroupNoticeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        // Only the two connection errors raise a warning; other failures show nothing.
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String responseVal = (String) result;
        try {
            JSONObject object = new JSONObject(responseVal);
            int code = object.optInt("code");
            if (code == 10000) {
                // sendAtAllMessage is given the activity, so it runs before setResult and
                // finish().
                CreateGroupNoticeActivity.sendAtAllMessage(activity, text);
                // RESULT_OK tells the screen that started this one that a notice was published.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showInfoDialog("发布失败", 1500);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged, and nothing is sent.
            e.printStackTrace();
        }
    }
}
