/*
 * Handles a tap on the ID-card option in the auth-type dialog. It highlights its own tile,
 * unhighlights the other, and records authType 0 for AuthTypeDialogConfirmListener to read on
 * confirm.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;
import com.ixronix.jytusm.view.SquareLayout;
import com.wizhe.jytusm.R;

public class IdCardTypeClickListener implements View.OnClickListener {
    public final RealNameAuthenticationActivity activity;
    public final SquareLayout checkedLayout;
    public final SquareLayout uncheckedLayout;

    public IdCardTypeClickListener(RealNameAuthenticationActivity activity, SquareLayout checkedLayout, SquareLayout uncheckedLayout) {
        this.activity=activity;
        this.checkedLayout=checkedLayout;
        this.uncheckedLayout=uncheckedLayout;
    }

    @Override
    public void onClick(View v) {
        checkedLayout.setBackgroundResource(R.drawable.type_checked_bg);
        uncheckedLayout.setBackgroundResource(R.drawable.type_uncheck_bg);
        // The form itself changes only when the dialog is confirmed; this just records the choice.
        this.activity.authType=0;
    }
}
