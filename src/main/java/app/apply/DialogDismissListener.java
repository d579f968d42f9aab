/*
 * Closes the given dialog when clicked and does nothing else. The activity argument is accepted
 * but not kept.
 */
package app.apply;

import android.app.AlertDialog;
import android.view.View;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(RealNameAuthenticationActivity realNameAuthenticationActivity, AlertDialog alertDialog) {
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
