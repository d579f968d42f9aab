/*
 * Handles the server reply after the chosen members are submitted. Code 10000 hands the selected
 * ids back to the caller under the "ids" extra with RESULT_OK and closes the screen. Any other
 * code shows a removal-failed dialog, and network failures show a warning.
 */
package app.group.callback;

import android.app.Activity;
import android.content.Intent;

import com.ixronix.jytusm.activity.group.SelectGroupMembersActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMembersRequestCallback extends ResponseCallback.StringCallback {

    public final SelectGroupMembersActivity activity;

    public SelectMembersRequestCallback(SelectGroupMembersActivity activity) {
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
            JSONObject jsonObject1 = new JSONObject(result);
            int newCode = jsonObject1.optInt("code");
            if (newCode == 10000) {
                // setResult runs before finish so the caller receives the ids in its activity
                // result.
                activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("ids", activity.selectedIds));
                activity.finish();
            } else {
                activity.showErrorDialog("移除失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
