/*
 * Sizes the two ID card upload areas from the laid-out width of the front area, giving both a
 * height of three fifths of that width. For a width of 1000 px, the height is 1000 * 3 / 5 = 600.
 * The same height is also stored in the activity's uploadState.
 */
package app.apply;

import android.widget.LinearLayout;

import com.ixronix.jytusm.activity.RealNameAuthenticationActivity;

/**
 * @Description: 身份证布局线程
 */

public class IdCardLayoutRunnable implements Runnable {

    public final RealNameAuthenticationActivity activity;

    public IdCardLayoutRunnable(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.ll_IDCardUp.getLayoutParams();
        layoutParams.height = activity.ll_IDCardUp.getWidth() * 3 / 5;
        activity.uploadState = layoutParams.height;
        activity.ll_IDCardUp.setLayoutParams(layoutParams);
        // The back area receives the very LayoutParams object used by the front, so both share one
        // height.
        activity.ll_IDCardBack.setLayoutParams(layoutParams);
    }
}
