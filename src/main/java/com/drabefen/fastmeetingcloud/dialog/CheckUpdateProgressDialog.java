/*
 * Shows a progress dialog while an update check runs. The dialog never closes on an outside touch.
 * The back key can be blocked while a cancel is in progress, or handed to a caller-supplied
 * callback. show() clears the canceling flag and shows the dialog only while an owning Activity is
 * active; any exception from showing is logged instead of thrown.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

/**
 * 在检查更新过程中显示的进度条
 */
public class CheckUpdateProgressDialog extends ProgressDialog {

    public static final String TAG = "CheckUpdateProgressDialog";
    /**
     * While this is true, back presses are ignored. show() resets it to false each time.
     */
    public boolean mCanceling = false;
    public Context context;

    /**
     * 按返回键时的回调
     */
    public interface OnBackPressedCallback {
        void onBackPressed();
    }

    public OnBackPressedCallback mCallback;

    public CheckUpdateProgressDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // 正在取消对话框
        if (mCanceling) {
            return;
        }

        // A registered callback replaces the default back behaviour completely; without one, the
        // base class handles the back key as usual.
        if (mCallback != null) {
            mCallback.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 标记当前对话框状态是否正在取消
     *
     * @param canceling true表示正在取消对话框，否则false
     */
    public void setCanceling(boolean canceling) {
        mCanceling = canceling;
    }

    /**
     * 设置返回时回调接口
     *
     * @param callback a callback to execute on back pressed, may be nullptr
     */
    public void setOnBackPressedCallback(OnBackPressedCallback callback) {
        mCallback = callback;
    }

    @Override
    public void show() {
        // The flag is reset before the activity check, so a show that is skipped still clears an
        // earlier cancel mark.
        setCanceling(false);
        try {
            if (context instanceof Activity) {
                // Showing a dialog over an activity that is finishing can throw, so the dialog is
                // shown only while UiHelper reports the activity as active. A context that is not
                // an Activity is shown without this check.
                if (UiHelper.isActivityActive((Activity)context)) {
                    super.show();
                } else {
                    Logger.info(TAG, "the activity is finishing return, do not call show");
                }
            } else {
                super.show();
            }
        } catch (Exception e) {
            Logger.error(TAG, "show dialog exception", e);
        }


    }
}
