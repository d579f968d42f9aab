package app.apply;

import android.view.View;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;
import com.ixronix.jytusm.view.SquareLayout;
import com.wizhe.jytusm.R;

public class IdCardTypeClickListener implements View.OnClickListener {
    public final RealNameAuthenticationActivity activity;
    public final SquareLayout checkedLayout;
    public final SquareLayout uncheckedLayout;

    public IdCardTypeClickListener(RealNameAuthenticationActivity realNameAuthenticationActivity, SquareLayout squareLayout, SquareLayout squareLayout2) {
        this.activity=realNameAuthenticationActivity;
        this.checkedLayout=squareLayout;
        this.uncheckedLayout=squareLayout2;
    }

    @Override
    public void onClick(View arg0) {
        checkedLayout.setBackgroundResource(R.drawable.type_checked_bg);
        uncheckedLayout.setBackgroundResource(R.drawable.type_uncheck_bg);
        this.activity.authType=0;
    }
}
