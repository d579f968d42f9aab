package app.ui.dialog;

import android.view.View;

/**
 * 取消按钮点击后回调并关闭对话框
 */
public class FingerprintCancelListener implements View.OnClickListener{

    public final FingerprintVerifyDialog dialog;
    public final FingerprintVerifyDialog.CancelCallback listener;

    public FingerprintCancelListener(FingerprintVerifyDialog dialog, FingerprintVerifyDialog.CancelCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onCancel(v);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
