/*
 * Handles the reply to an invite-to-group request from InviteJoinGroup2Activity. Code 10000 closes
 * the activity with RESULT_OK for the activity that started it. Any other code shows a failure
 * dialog and keeps the screen open.
 */
package app.group.callback;

import android.app.Activity;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteJoinCallback extends ResponseCallback.StringCallback {

	public final InviteJoinGroup2Activity activity;

	public InviteJoinCallback(InviteJoinGroup2Activity activity) {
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
		String payload = (String) result;
		try {
			JSONObject json = new JSONObject(payload);
			if (json.optInt("code") == 10000) {
				// setResult has to be called before finish, or the result does not reach the
				// starting activity.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				//邀请失败
				activity.showInfoDialog("邀请失败", 1500);
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; the screen stays open and no dialog appears.
			e.printStackTrace();
		}
	}
}
