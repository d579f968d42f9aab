/*
 * Handles a tap on the student-number option. It swaps the tile backgrounds and sets authType to
 * 1, which AuthTypeDialogConfirmListener turns into the student-number form.
 */
package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;
import com.ixronix.jytusm.view.SquareLayout;
import com.wizhe.jytusm.R;

public class StudentTypeClickListener implements View.OnClickListener{
	public final RealNameAuthenticationActivity activity;
	public final SquareLayout uncheckedLayout;
	public final SquareLayout checkedLayout;

	/**
	 * The constructor takes the unchecked tile first and the checked tile second, the reverse of
	 * IdCardTypeClickListener.
	 */
	public StudentTypeClickListener(RealNameAuthenticationActivity activity, SquareLayout uncheckedLayout, SquareLayout checkedLayout) {
        this.activity=activity;
        this.uncheckedLayout=uncheckedLayout;
        this.checkedLayout=checkedLayout;
	}

	@Override
	public void onClick(View v) {
        this.uncheckedLayout.setBackgroundResource(R.drawable.type_uncheck_bg);
        this.checkedLayout.setBackgroundResource(R.drawable.type_checked_bg);
        this.activity.authType = 1;
	}
}
