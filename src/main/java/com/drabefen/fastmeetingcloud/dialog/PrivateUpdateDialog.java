/*
 * Shows an update prompt built from an UpdateResponse, then either starts an APK download or
 * closes, finishing the host Activity when the update is mandatory. The caller sets the response
 * with setUpdateResponse before show, because show fills the title, description and left-button
 * text only when a response is present. Every close path runs through dismissWithFinishActivity,
 * which chooses between finishing the Activity and calling the optional DialogDismissCallback.
 * Choosing update now closes without that callback, deletes any earlier file at a fixed
 * external-storage path and hands the download to DownloadManager, whose DownloadAPKCallback
 * reports back through the inner DownloadAPKCallbackDismissCallback.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.callback.DownloadAPKCallback;
import com.drabefen.fastmeetingcloud.model.DownloadManager;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.SDUtils;

import java.io.File;

public class PrivateUpdateDialog extends BaseDialog implements View.OnClickListener {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_update_later)
    public Button btnUpdateLater;
    @BindView(R.id.btn_update_now)
    public Button btnUpdateNow;
    /**
     * Null until setUpdateResponse is called; while null, show keeps the layout's default texts,
     * downloadAPK does nothing and closing never finishes the Activity.
     */
    public UpdateResponse updateResponse;

    public Activity activity;
    /**
     * Optional; when null, a close that does not finish the Activity only hides the dialog.
     */
    public PrivateUpdateDialog.DialogDismissCallback dialogDismissCallback;

    public PrivateUpdateDialog(Activity context, int themeResId) {
        this(context, themeResId, null);
    }

    public PrivateUpdateDialog(Activity context, int themeResId, PrivateUpdateDialog.DialogDismissCallback dialogDismissCallback) {
        super(context, themeResId);
        this.activity = context;
        // Outside touches do not close the dialog, so only the buttons or a programmatic dismiss
        // end it.
        this.setCanceledOnTouchOutside(false);
        this.dialogDismissCallback = dialogDismissCallback;
    }

    @Override
    public void initListener() {
        btnUpdateLater.setOnClickListener(this);
        btnUpdateNow.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_later:
                // For a mandatory update this finishes the Activity; for an optional one it fires
                // the dismiss callback instead.
                dismissWithFinishActivity(true);
                break;
            case R.id.btn_update_now:
                // skipCallback is true so no dismiss callback fires here; the download's callback
                // decides what happens next.
                dismissWithFinishActivity(false, true);
                downloadAPK();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initViews();
        initValues();
        initListener();
    }

    public void setUpdateResponse(UpdateResponse updateResponse) {
        this.updateResponse = updateResponse;
    }

    @Override
    public void show() {
        super.show();
        if (updateResponse != null) {
            setTitle(updateResponse.title);
            setDesc(updateResponse.desc);
            setCancelButtonText();
        }
    }

    @Override
    public void dismiss() {
        // Any outside call to dismiss is handled like pressing the later or quit button.
        dismissWithFinishActivity(true);
    }

    private void dismissWithFinishActivity(boolean finishActivity) {
        super.dismiss();
        dismissWithFinishActivity(finishActivity, false);
    }

    /**
     * Finishes the Activity only when a response is set, it is mandatory and finishActivity is
     * true; otherwise it calls the callback unless skipCallback is set. Example: an optional
     * update with finishActivity true leaves the Activity running and fires the callback.
     */
    private void dismissWithFinishActivity(boolean finishActivity, boolean skipCallback) {
        super.dismiss();
        if (this.updateResponse != null && !this.updateResponse.optionalUpdate && finishActivity) {
            activity.finish();
        } else {
            if (this.dialogDismissCallback != null && !skipCallback) {
                this.dialogDismissCallback.dismiss();
            }
        }
    }

    public interface DialogDismissCallback {
        void dismiss();
    }

    private void setTitle(String title) {
        // With no title, the new version string is shown instead.
        if (TextUtils.isEmpty(title)) {
            title = updateResponse.newVersion;
        }
        tvTitle.setText(title);
    }

    private void setDesc(String desc) {
        // An empty description gets a stock message that differs for optional and mandatory
        // updates.
        if (TextUtils.isEmpty(desc)) {
            if (updateResponse.optionalUpdate) {
                desc = activity.getString(R.string.hst_find_new_version_optional_update);
            } else {
                desc = activity.getString(R.string.hst_find_new_version_must_update);
            }
        }
        tvDesc.setText(desc);
    }

    private void setCancelButtonText() {
        // The left button reads as later for optional updates and as quit for mandatory ones,
        // matching what its click does in dismissWithFinishActivity.
        if (updateResponse.optionalUpdate) {
            btnUpdateLater.setText(activity.getString(R.string.hst_updateLater));
        } else {
            btnUpdateLater.setText(activity.getString(R.string.hst_update_quit));
        }
    }

    private void downloadAPK() {
        // Returns silently with no response or no URL, and with a toast when SDUtils reports no SD
        // card.
        if (updateResponse == null) {
            return;
        }
        String uriPath = updateResponse.downloadUrl;
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }
        if (!SDUtils.isExistSD()) {
            ToastUtils.shortToast(activity.getString(R.string.hst_no_sd_card));
            return;
        }

        // Any file left from an earlier download is removed first; a failed delete is only logged
        // and the download still goes ahead.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "fsmeeting.apk");
        // 如果文件存在，就先删除
        if (file.exists()) {
            if (file.delete()) {
                Logger.info("PrivateUpdateDialog", "File deleted success");
            } else {
                Logger.info("PrivateUpdateDialog", "File deleted fail");
            }
        }

        // The second argument is true for mandatory updates.
        DownloadAPKCallback downloadAPKCallback = new DownloadAPKCallback(activity, !updateResponse.optionalUpdate);
        downloadAPKCallback.setDismissCallback(new DownloadAPKCallbackDismissCallback());
        DownloadManager.downloadAPK(uriPath, file, downloadAPKCallback);
    }

    public class DownloadAPKCallbackDismissCallback implements DownloadAPKCallback.DismissCallback {
        @Override
        public void canContinueAfterDismiss(boolean canContinue) {
            // true only hides the dialog and fires the callback; false finishes the Activity for a
            // mandatory update and otherwise also just fires the callback.
            if (canContinue) {
                // 隐藏本dialog
                dismissWithFinishActivity(false);
            } else {
                dismissWithFinishActivity(true);
            }
        }
    }
}
