/*
 * Applies the server reply to deleting a group notice: on code 10000 the notice screen returns to
 * its no-notice state and its operation button is relabelled for creating one, while other codes
 * show a failure dialog.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupNoticeActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteGroupNoticeCallback extends ResponseCallback.StringCallback {
    public final GroupNoticeActivity activity;

    public DeleteGroupNoticeCallback(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override ////错误
    public void onFailure(Call request, Exception ex) {
        // Only unknown-host failures and failures whose text contains ConnectException produce a
        // warning; other exceptions are dropped without a message.
        if (TextUtils2.exceptionContains(ex, "", "UnknownHostException")) {// 断网
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (ex.toString().contains("ConnectException")) { //服务器断连
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),1500);
        }
    }

    @Override
    public void onSuccess(Object o) {
        String json = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int result_code = jsonObject.optInt("code");
            if (result_code == 10000) {
                // The empty view and the create label restore the same state
                // GroupNoticeLoadCallback sets when the server reports no notice.
                activity.emptyView.show(activity.getResources().getString(R.string.GroupNoticeActivity_noNotice),null);
                activity.tv_operation.setText(activity.getResources().getString(R.string.GroupNoticeActivity_create));
                activity.showErrorDialog("删除成功", 1500);
            } else {
                activity.showInfoDialog("删除失败", 1500);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed, leaving the screen unchanged.
            e.printStackTrace();
        }
    }
}
