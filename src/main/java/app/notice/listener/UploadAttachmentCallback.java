/*
 * Handles the reply to an attachment upload on the publish screen. On code 0 it records the
 * uploaded file as a map with its name, its local path and the first URL returned in data, then
 * refreshes the file list. It sets the add-file label according to whether any attachment exists.
 * The attachments list it fills is the one PublishNoticeCallback clears after a successful
 * publish.
 */
package app.notice.listener;

import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class UploadAttachmentCallback extends ResponseCallback.StringCallback {

    public final PublishNoticeFragment fragment;
    /**
     * Local path of the uploaded file, kept because the reply holds only URLs.
     */
    public final String filePath;

    public UploadAttachmentCallback(PublishNoticeFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // optJSONArray can return null, in which case nothing is added. Only the first URL
                // in data is used.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    // The name is the text after the last "/", so "/storage/docs/plan.pdf" gives
                    // "plan.pdf"; a path with no "/" gives lastIndexOf -1, plus 1 is 0, so the
                    // whole path is used.
                    map.put("name", filePath.substring(filePath.lastIndexOf("/") + 1));
                    map.put("path", filePath);
                    String url = (String) jsonArray.get(0);
                    map.put("url", url);
                    fragment.attachments.add(map);
                    fragment.fileAdapter.notifyDataSetChanged();
                }
                // The label is updated even when nothing was added, so it always reflects the
                // current list size: the continue-add text once one attachment exists, the
                // add-file text otherwise.
                if (fragment.attachments.size() > 0)
                    fragment.tv_addFile.setText(fragment.getString(R.string.NoticeActivity_continueAdd));
                else
                    fragment.tv_addFile.setText(fragment.getString(R.string.NoticeActivity_addFile));
            } else {
                // A non-zero code leaves the attachment list and label untouched and only shows
                // the reply's msg for 1500 ms.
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
