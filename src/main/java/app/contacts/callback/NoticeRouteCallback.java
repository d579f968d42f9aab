/*
 * Chooses which notice screen to open after a role lookup. A code-0 reply whose data object holds
 * a role object opens NoticeActivity. Any other code-0 reply opens ReceivedNoticeActivity. A
 * non-zero code shows the server message instead, and connection failures show a warning for 1.5
 * seconds.
 */
package app.contacts.callback;

import android.content.Intent;

import com.ixronix.jytusm.activity.notice.NoticeActivity;
import com.ixronix.jytusm.activity.notice.ReceivedNoticeActivity;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeRouteCallback extends ResponseCallback.StringCallback {

    private final MyServiceFragment fragment;

    public NoticeRouteCallback(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if ((e + "").contains("UnknownHostException")) {
            fragment.showWarning(fragment.getResources()
                    .getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            fragment.showWarning(fragment.getResources()
                    .getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            if (code == 0) {
                // A missing or non-object data falls back to the received-notice screen, the same
                // result as a data object with no role.
                if (object.optJSONObject("data") != null) {
                    if (object.optJSONObject("data").optJSONObject("role") != null) {
                        // 跳转通知管理界面
                        fragment.startActivity(new Intent(fragment.context, NoticeActivity.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.context, ReceivedNoticeActivity.class));
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.context, ReceivedNoticeActivity.class));
                }
            } else {
                // getString throws JSONException when msg is absent; the catch below only logs it,
                // so no screen opens and no toast appears.
                fragment.showToast(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
