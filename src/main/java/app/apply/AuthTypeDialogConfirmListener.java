/*
 * Handles the confirm button of the auth-type dialog. It applies the type picked earlier in the
 * dialog to the activity's form, then closes the dialog.
 */
package app.apply;

import android.app.AlertDialog;
import android.view.View;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;

public class AuthTypeDialogConfirmListener implements View.OnClickListener {
    public final RealNameAuthenticationActivity activity;
    public final AlertDialog dialog;

    public AuthTypeDialogConfirmListener(RealNameAuthenticationActivity realNameAuthenticationActivity, AlertDialog alertDialog) {
        this.activity=realNameAuthenticationActivity;
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        // authType is set to 1 by StudentTypeClickListener and to 0 by IdCardTypeClickListener.
        // Any value other than 1 takes the ID-card branch, which shows the ID-card and upload
        // sections and hides the student-number section.
        if (this.activity.authType==1) {
            this.activity.tv_authType.setText("学籍号认证");
            this.activity.ll_IDCard.setVisibility(View.GONE);
            this.activity.ll_studentNum.setVisibility(View.VISIBLE);
            this.activity.ll_upload.setVisibility(View.GONE);
        } else {
            this.activity.tv_authType.setText("身份证认证");
            this.activity.ll_IDCard.setVisibility(View.VISIBLE);
            this.activity.ll_studentNum.setVisibility(View.GONE);
            this.activity.ll_upload.setVisibility(View.VISIBLE);
        }
        this.dialog.dismiss();
    }
}
