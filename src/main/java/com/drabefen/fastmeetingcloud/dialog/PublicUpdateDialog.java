/*
 * Shows an update prompt from an UpdateResultDto, then either starts an APK download or closes and
 * tells an optional DismissCallback whether the caller can carry on. Data comes in through one of
 * two setUpdateResponse overloads and must be set before show to fill the title, description and
 * left-button text. This dialog never finishes the Activity itself; closing reports false for a
 * mandatory update and true otherwise. The update-now path closes without reporting, deletes any
 * earlier file at a fixed external-storage path and passes the download result from
 * DownloadAPKCallback straight to the same callback.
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
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.SDUtils;

import java.io.File;

public class PublicUpdateDialog extends BaseDialog implements View.OnClickListener {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_update_later)
    public Button btnUpdateLater;
    @BindView(R.id.btn_update_now)
    public Button btnUpdateNow;
    /**
     * Null until set; while null, show keeps default texts, downloadAPK does nothing and closing
     * reports true.
     */
    public UpdateResultDto updateResultDto;

    public Activity activity;

    public PublicUpdateDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        this.setCanceledOnTouchOutside(false);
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
                // Reports false to the callback for a mandatory update and true for an optional
                // one.
                dismissWithFinishActivity(true);
                break;
            case R.id.btn_update_now:
                // false suppresses the report, so only the download's outcome reaches the
                // callback.
                dismissWithFinishActivity(false);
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

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Optional listener; when null, close and download results go unreported.
     */
    public PublicUpdateDialog.DismissCallback dismissCallback = null;

    public void setUpdateResponse(UpdateResultDto updateResultDto) {
        this.updateResultDto = updateResultDto;
    }

    @Override
    public void show() {
        super.show();
        if (updateResultDto != null) {
            setTitle(updateResultDto.getTitle());
            setDesc(updateResultDto.getDesc());
            setCancelButtonText();
        }
    }

    @Override
    public void dismiss() {
        // Any outside call to dismiss is handled like the later or quit button.
        dismissWithFinishActivity(true);
    }

    /**
     * With finishActivity false it only hides the dialog. With true it passes isOptionalUpdate to
     * the callback, or true when no data is set; for example, a mandatory update reports false.
     */
    private void dismissWithFinishActivity(boolean finishActivity) {
        super.dismiss();
        if (finishActivity) {
            if (updateResultDto != null && !updateResultDto.isOptionalUpdate()) {
                if (dismissCallback != null) {
                    dismissCallback.canContinueAfterDismiss(false);
                }
            } else {
                if (dismissCallback != null) {
                    dismissCallback.canContinueAfterDismiss(true);
                }
            }
        }
    }

    public interface DismissCallback {
        void canContinueAfterDismiss(boolean finish);
    }


    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = updateResultDto.getTitle();
        }
        tvTitle.setText(title);
    }

    private void setDesc(String desc) {
        // For an optional update an empty description falls back to a stock message; for a
        // mandatory one a stock must-update line, a blank line and the given description are
        // joined.
        if (updateResultDto.isOptionalUpdate()) {
            if (TextUtils.isEmpty(desc)) {
                desc = activity.getString(R.string.hst_find_new_version_optional_update);
            }
        } else {
            desc = activity.getString(R.string.hst_find_new_version_must_update) + "\n\n" + desc;
        }
        tvDesc.setText(desc);
    }

    private void setCancelButtonText() {
        // The left button reads as later for optional updates and as quit for mandatory ones.
        if (updateResultDto.isOptionalUpdate()) {
            btnUpdateLater.setText(activity.getString(R.string.hst_updateLater));
        } else {
            btnUpdateLater.setText(activity.getString(R.string.hst_update_quit));
        }
    }

    private void downloadAPK() {
        // Returns silently with no data or no URL, and with a toast when no SD card is reported.
        if (updateResultDto == null) {
            return;
        }
        String uriPath = updateResultDto.getUpdateUrl();
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }
        if (!SDUtils.isExistSD()) {
            ToastUtils.shortToast(activity.getString(R.string.hst_no_sd_card));
            return;
        }

        // Any earlier file is removed first; a failed delete is only logged and the download still
        // goes ahead.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "fsmeeting.apk");
        // 如果文件存在，就先删除
        if (file.exists()) {
            if (file.delete()) {
                Logger.info("PublicUpdateDialog", "File deleted success");
            } else {
                Logger.info("PublicUpdateDialog", "File deleted fail");
            }
        }

        // The second argument is true for mandatory updates.
        DownloadAPKCallback downloadAPKCallback = new DownloadAPKCallback(activity, !updateResultDto.isOptionalUpdate());
        downloadAPKCallback.setDismissCallback(new DownloadAPKCallbackDismissCallback());
        DownloadManager.downloadAPK(uriPath, file, downloadAPKCallback);
    }

    public class DownloadAPKCallbackDismissCallback implements DownloadAPKCallback.DismissCallback {
        @Override
        public void canContinueAfterDismiss(boolean canContinue) {
            // Passes the download's verdict straight through; the dialog was already hidden before
            // downloadAPK ran.
            if (dismissCallback != null) {
                dismissCallback.canContinueAfterDismiss(canContinue);
            }
        }
    }

    /**
     * Converts an UpdateResponse: downloadUrl becomes the update URL and the other four fields
     * copy across under matching names. A null argument throws NullPointerException.
     */
    public void setUpdateResponse(UpdateResponse updateResponse) {
        UpdateResultDto updateResultDto = new UpdateResultDto();
        updateResultDto.setDesc(updateResponse.desc);
        updateResultDto.setUpdateUrl(updateResponse.downloadUrl);
        updateResultDto.setNewVersion(updateResponse.newVersion);
        updateResultDto.setOptionalUpdate(updateResponse.optionalUpdate);
        updateResultDto.setTitle(updateResponse.title);
        this.updateResultDto = updateResultDto;
    }
}
