/*
 * Handles the reply to an all-mute change sent from ForbidTalkActivity. A code of 10000 needs no
 * action. Any other code shows a failure dialog, and connection errors show a warning.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.ForbidTalkActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAllMuteCallback extends ResponseCallback.StringCallback {

    public final ForbidTalkActivity activity;

    public SetAllMuteCallback(ForbidTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object result) {
        String jsonStr = (String) result;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // Only failure is reported; the switch is not moved back, so it keeps the position the
            // user chose.
            if (json.optInt("code") != 10000) {
                activity.showInfoDialog("修改群组的全员禁\u2f94状态失败", 1500);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged and shows no dialog.
            e.printStackTrace();
        }
    }
}
