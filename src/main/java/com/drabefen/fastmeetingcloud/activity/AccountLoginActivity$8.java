package com.drabefen.fastmeetingcloud.activity;

import android.view.View;

import com.drabefen.fastmeetingcloud.dialog.StandardDialog;

/**
 * Confirmation dialog listener: the right button opens the activity's register tip dialog, the
 * left one just closes.
 */
public class AccountLoginActivity$8 implements StandardDialog.IButtonClickListener {
    public final AccountLoginActivity activity;
    public final StandardDialog dialog;

    public AccountLoginActivity$8(AccountLoginActivity activity, StandardDialog standardDialog) {
        this.activity = activity;
        this.dialog = standardDialog;
    }

    @Override
    public void onLeftButtonClick(View v) {
        this.dialog.dismiss();
    }

    @Override
    public void onRightButtonClick(View v) {
        // The register tip is shown before this dialog is dismissed; the activity must already
        // have created registerTipDialog.
        this.activity.registerTipDialog.show();
        this.dialog.dismiss();
    }
}
