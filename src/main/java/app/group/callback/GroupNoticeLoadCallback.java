/*
 * Fills GroupNoticeActivity from the server's group-notice reply. On code 10000 the notice text,
 * creation time and creator id are stored on the activity, and the empty view is hidden. The time
 * is then formatted and shown with the text, and the button offers deletion. Code 10639 shows the
 * empty view with a create label instead, and any other code shows a failure dialog.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.GroupNoticeActivity;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeLoadCallback extends ResponseCallback.StringCallback {
    public final GroupNoticeActivity activity;

    public GroupNoticeLoadCallback(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override ////错误
    public void onFailure(Call request, Exception ex) {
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
                JSONObject result = jsonObject.optJSONObject("result");
                activity.noticeText = result.optString("content");
                activity.noticeTime =  result.optLong("create_dt");
                activity.senderId = result.optString("creator_id");
                activity.emptyView.hide();
                // senderId is assigned above before refreshSenderInfo is called, so the activity
                // already holds this notice's creator id when it runs.
                GroupNoticeActivity.refreshSenderInfo(activity);
                // create_dt is passed to Date as epoch milliseconds and printed in the device's
                // default time zone. For example, 0 becomes 1970-01-01 00:00 in UTC.
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
                activity.noticeTimeText = sdf.format(new Date(activity.noticeTime));
                activity.tv_time.setText(activity.noticeTimeText);
                activity.tv_notice.setText(activity.noticeText);
                activity.tv_operation.setText(activity.getResources().getString(R.string.GroupNoticeActivity_delete));
            } else if (result_code == 10639) { //群公告不存在
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.tv_operation.setText(activity.getResources().getString(R.string.GroupNoticeActivity_create));
            } else {
                activity.showInfoDialog("获取群公告信息失败", 1500);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the screen keeps its previous state.
            e.printStackTrace();
        }
    }
}
