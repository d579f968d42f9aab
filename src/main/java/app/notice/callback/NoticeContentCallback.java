/*
 * Fills the received-notice detail screen from a server reply. On code 0 it copies the body, time,
 * publisher and attachment fields from data into the activity and shows them. It then builds the
 * attachment list and, if the notice is still marked unread, asks the activity to update its read
 * state. A non-zero code shows the server's msg, and host or connect failures show warning
 * dialogs.
 */
package app.notice.callback;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeContentCallback extends ResponseCallback.StringCallback {
    public final ReceivedNoticeContentActivity activity;

    public NoticeContentCallback(ReceivedNoticeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            if (0 == code) {
                JSONObject dataObj = object.getJSONObject("data");
                // The keys nr, sj, xm and fj are stored on the activity as content, time,
                // publisher and attachments. A missing key yields an empty string from optString.
                activity.content = dataObj.optString("nr");
                activity.time = dataObj.optString("sj");
                activity.publisher = dataObj.optString("xm");
                activity.attachments = dataObj.optString("fj");
                activity.tv_content.setText(activity.content);
                if (CommonUtils.isNotEmpty(activity.time)) {
                    // Drops the last three characters of the time text, so a 19-character value is
                    // shown as its first 16.
                    activity.tv_time.setText(activity.time.substring(0, activity.time.length() - 3));
                }
                activity.tv_publisher.setText(activity.publisher);
                // The attachments field holds a JSON array encoded as a string, so it is parsed a
                // second time. A parse failure is caught here so the rest of the screen still
                // fills.
                if (CommonUtils.isNotEmpty(activity.attachments)) {
                    try {
                        JSONArray array = new JSONArray(activity.attachments);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObj = array.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            // A fixed host prefix in each url is replaced with another before the
                            // url is stored. Urls without that prefix pass through unchanged.
                            String oragginPath = itemObj.optString("url").replace("http://10.20.50.99:8888/group1", "https://fileserver.example:8098/group2");
                            map.put("name", itemObj.optString("name"));
                            map.put("url", oragginPath);
                            // Items are appended rather than replaced, so fileList keeps anything
                            // it already held.
                            activity.fileList.add(map);
                        }
                        activity.fileAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When no attachment is in the list, the file label shows a fixed placeholder text
                // instead.
                if (activity.fileList.size() == 0) {
                    activity.tv_file.setText("无");
                }

                // The read state is updated only for a value of "0", and only after the content
                // has loaded successfully.
                if (activity.readState.equals("0")) {
                    ReceivedNoticeContentActivity.updateReadState(activity, activity.noticeId);
                }
            } else {
                activity.showInfoDialog(object.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
