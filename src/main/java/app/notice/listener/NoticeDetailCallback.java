/*
 * Fills the notice detail screen from the server reply. On code 0 it copies content, time,
 * publisher, attachment JSON, type and receivers from data into the fragment's fields and text
 * views. It then turns the attachment JSON into name/url maps for the attachment list, which
 * AttachmentClickListener reads when an attachment is tapped. A non-zero code shows the reply's
 * msg instead.
 */
package app.notice.listener;

import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;

public class NoticeDetailCallback extends ResponseCallback.StringCallback {

    public final NoticeContentFragment fragment;

    public NoticeDetailCallback(NoticeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                JSONObject json = jsonObject.getJSONObject("data");
                // optString yields an empty string for a missing key, so absent fields show as
                // blank text rather than failing.
                fragment.content = json.optString("nr");
                fragment.time = json.optString("sj");
                fragment.publisher = json.optString("xm");
                fragment.fileJson = json.optString("fj");
                fragment.noticeType = json.optString("lx");
                fragment.receivers = json.optJSONArray("receivers");
                fragment.tv_content.setText(fragment.content);
                // The last three characters of the time are dropped before display, so a
                // 19-character value becomes 16 characters; a non-empty value must therefore be at
                // least three characters long.
                if (CommonUtils.isNotEmpty(fragment.time))
                    fragment.tv_time.setText(fragment.time.substring(0, fragment.time.length() - 3));
                fragment.tv_publisher.setText(fragment.publisher);
                // The fj field is itself a JSON array encoded as a string, so it is parsed a
                // second time; a bad array is logged and leaves the list as already filled.
                if (CommonUtils.isNotEmpty(fragment.fileJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(fragment.fileJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json1 = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();
                            String url = json1.optString("url");
                            //链接替换
                            String urlEdit = url.replace("http://10.20.50.99:8888/group1", "https://gateway.edu-portal.example:8098/group2");
                            // The "name" and "url" keys are what AttachmentClickListener looks up,
                            // so renaming them here breaks attachment opening.
                            map.put("name", json1.optString("name"));
                            map.put("url", urlEdit);
                            // Entries are appended to whatever attachmentList already holds; the
                            // list is not cleared first.
                            fragment.attachmentList.add(map);
                        }
                        fragment.attachmentAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The placeholder is chosen after parsing, so an empty or unparseable fj leaves
                // the file label showing it.
                if (fragment.attachmentList.size() == 0)
                    fragment.tv_file.setText("无");
            } else {
                fragment.showWarningDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.network_disconnection), 1500);
        } else if (e.toString().contains("ConnectException")) {
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.server_disconnection), 1500);
        }
    }
}
