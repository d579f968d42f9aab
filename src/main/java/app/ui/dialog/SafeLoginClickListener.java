package app.ui.dialog;

import android.view.View;

import app.setting.callback.SafeLoginListener;

import com.ixronix.jytusm.activity.setting.SafeLoginActivity;

/**
 * 确认按钮的点击处理
 */
public class SafeLoginClickListener implements View.OnClickListener{

    public final CommonTipDialog dialog;
    public final CommonTipDialog.DialogCallback listener;

    public SafeLoginClickListener(CommonTipDialog dialog, CommonTipDialog.DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Runs the confirm action before closing; listener must be a SafeLoginListener.
        SafeLoginActivity.disableFingerprintLogin(((SafeLoginListener) listener).activity);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
