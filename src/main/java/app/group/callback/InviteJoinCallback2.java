/*
 * Handles the response to an invite request from InviteJoinGroupActivity. Code 10000 closes the
 * screen with RESULT_OK for its caller, any other code shows an invite-failed info dialog, and
 * network failures show warning dialogs.
 */
package app.group.callback;

import android.app.Activity;

import com.ixronix.jytusm.activity.group.InviteJoinGroupActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteJoinCallback2 extends ResponseCallback.StringCallback {
    public final InviteJoinGroupActivity activity;

    public InviteJoinCallback2(InviteJoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection),
                    1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),
                    1500);
        }
    }

    @Override
    public void onSuccess(Object t) {
        String result = (String) t;
        try {
            JSONObject res = new JSONObject(result);
            if (res.optInt("code") == 10000) {
                // The result is set before finish so the launching activity receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }else{
                activity.showInfoDialog("邀请失败",1500);
            }
        } catch (JSONException e) {
            // Unparseable text is only printed; the screen neither closes nor shows a dialog.
            e.printStackTrace();
        }
    }
}
