package com.drabefen.fastmeetingcloud.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.AppUtils2;

import java.io.File;

/**
 * 下载安装包的进度与结果：显示进度框，下载完成后打开安装界面。进度框关闭后通过
 * DismissCallback 告知能否继续使用（强制更新时不能）。
 */
public class DownloadAPKCallback {

    public static final String TAG = "DownloadAPKCallback";

    /**
     * 下载结束、进度框关闭后回调
     */
    public interface DismissCallback {
        void canContinueAfterDismiss(boolean canContinue);
    }

    public Activity activity;

    /**
     * 是否强制更新
     */
    public boolean isMandatory;

    public DismissCallback dismissCallback;

    public ProgressDialog progressDialog;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadAPKCallback(Activity activity, boolean isMandatory) {
        this.activity = activity;
        this.isMandatory = isMandatory;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void onStart() {
        mainHandler.post(() -> {
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setOnDismissListener(dialog -> {
                if (dismissCallback != null) {
                    dismissCallback.canContinueAfterDismiss(!isMandatory);
                }
            });
            progressDialog.show();
        });
    }

    /**
     * @param percent 0 到 100
     */
    public void onProgress(int percent) {
        mainHandler.post(() -> {
            if (progressDialog != null) {
                progressDialog.setProgress(percent);
            }
        });
    }

    public void onSuccess(File apkFile) {
        mainHandler.post(() -> {
            dismissProgress();
            try {
                // Android 7 and later refuse a file:// address: installApk hands the package over by the app's FileProvider.
                AppUtils2.installApk(activity, apkFile.getPath());
            } catch (ActivityNotFoundException e) {
                Logger.error(TAG, e);
            }
        });
    }

    public void onFail(int code) {
        Logger.info(TAG, "download apk fail: " + code);
        mainHandler.post(() -> {
            ToastUtils.shortToast(R.string.hst_connect_server_fail);
            dismissProgress();
        });
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else if (dismissCallback != null) {
            dismissCallback.canContinueAfterDismiss(!isMandatory);
        }
        progressDialog = null;
    }
}
