package app.ui.dialog;

import android.view.View;

import app.setting.callback.SafeLoginListener;

/**
 * 恢复指纹开关并关闭对话框
 */
public class TouchIdClickListener  implements View.OnClickListener{

    public final CommonTipDialog dialog;
    public final CommonTipDialog.DialogCallback listener;

    public TouchIdClickListener(CommonTipDialog dialog, CommonTipDialog.DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        ((SafeLoginListener) listener).activity.sw_isUseTouchId.setChecked(true);
        // The check avoids dismissing a dialog that is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
