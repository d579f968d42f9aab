package app.ui.dialog;

import android.view.View;

/**
 * 按钮点击后回调并关闭对话框
 */
  public class ConfirmClickListener implements View.OnClickListener {

    public final CommonTipDialog dialog;
    public final CommonTipDialog.ButtonClickListener listener;

    public ConfirmClickListener(CommonTipDialog dialog, CommonTipDialog.ButtonClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The callback runs first, so it can still read the dialog's views before dismissal.
        listener.onButtonClick(v);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

  }
