/*
 * Handles the reply to a publish-notice request. On code 0 it shows a tip dialog, schedules its
 * dismissal after 1500 ms and resets the publish form so another notice can be entered. A non-zero
 * code shows the reply's msg instead.
 */
package app.notice.listener;

import android.os.Handler;

import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.wizhe.jytusm.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.DismissDialogTask;
import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class PublishNoticeCallback extends ResponseCallback.StringCallback {


    public final PublishNoticeFragment fragment;

    public PublishNoticeCallback(PublishNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {

                com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder builder = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(fragment.context);
                builder.setIconType(2);
                builder.setTipWord("发起成功");
                final com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog = builder.create();

                dialog.show();

                // The Handler is created on the thread running onSuccess and dismisses the dialog
                // through DismissDialogTask 1500 ms later; the dialog is shown first so there is
                // something to dismiss.
                new Handler().postDelayed(new DismissDialogTask(fragment, dialog), 1500);
                // The reset clears the text, the return switch, the shown time and sendTime, so
                // the next publish does not reuse the previous notice's values.
                fragment.et_content.setText("");
                fragment.sw_isReturn.setChecked(false);
                fragment.tv_time.setText("");
                fragment.sendTime = "";
                // Attachments are cleared before the adapter refresh so the file list shows empty,
                // and the label returns to its add-file text, matching what
                // UploadAttachmentCallback sets for an empty list.
                fragment.attachments.clear();
                fragment.fileAdapter.notifyDataSetChanged();
                fragment.tv_addFile.setText(fragment.getString(R.string.NoticeActivity_addFile));
            } else {
                fragment.showWarningDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.server_disconnection), 1500);
    }

}
