/*
 * Shows a full-screen call-settings page that slides in from the right and holds one on/off switch
 * stored under the "callSetting" preference. The constructor sets the layout, reads the screen
 * metrics, fills the views, attaches listeners and builds the two slide animators. show() makes
 * the window fill the screen before it starts the slide-in. dismiss() starts the slide-out, and
 * when that animator ends the base dismiss runs. Switch changes are written straight back to the
 * preference.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.manager.util.ShareUtil;

public class CallSettingDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Duration in milliseconds, used by both the slide-in and the slide-out animator.
     */
    public final int animDuration = 250;

    public ObjectAnimator showAnim;
    public ObjectAnimator hideAnim;
    /**
     * Screen metrics, read once in the constructor; initAnim uses their width to set how far the
     * panel slides.
     */
    public DisplayMetrics metrics;

    @BindView(R2.id.back_imageview)
    public ImageView backImageView;
    @BindView(R2.id.title_textview)
    public TextView titleTextView;
    @BindView(R2.id.call_setting_switch)
    public CheckBox callSettingSwitch;
    @BindView(R2.id.ll_call_setting)
    public LinearLayout callSeetingRoot;

    /**
     * The order of steps matters: metrics must be set before initAnim reads widthPixels, and the
     * switch gets its stored value in initViews before initListener attaches the change listener.
     */
    public CallSettingDialog(Context context) {
        super(context, true);
        this.context = context;
        setContentView(R.layout.dialog_call_setting);
        metrics = context.getResources().getDisplayMetrics();
        initViews();
        initValues();
        initListener();
        initAnim();
    }

    private void initAnim() {
        // The panel starts 80% of the screen width to the right and slides to 0; for example, on a
        // 1080 px wide screen it starts at (int)(0.8 * 1080) = 864 px.
        showAnim = ObjectAnimator.ofFloat(callSeetingRoot, "translationX", (int) (0.8 * metrics.widthPixels), 0);
        showAnim.setDuration(animDuration);
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // This is the mirror of showAnim: it goes from 0 out to the same 80% offset, so the panel
        // leaves the way it came in.
        hideAnim = ObjectAnimator.ofFloat(callSeetingRoot, "translationX", 0, (int) (0.8 * metrics.widthPixels));
        hideAnim.setDuration(animDuration);
        hideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The real dismiss: the overridden one below would start hideAnim again, without end.
                CallSettingDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Back presses also land here, because setCancelable(true) lets the platform cancel the dialog
     * and Dialog.cancel() calls dismiss().
     */
    @Override
    public void dismiss() {
        hideAnim.start();
        super.dismiss();
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initViews() {
        titleTextView.setText(R.string.hst_call_setting);
        // When no value has been stored yet, the switch defaults to on.
        if (ShareUtil.getBoolean(context, "callSetting", true)) {
            callSettingSwitch.setChecked(true);
        } else {
            callSettingSwitch.setChecked(false);
        }

    }

    @Override
    public void initListener() {
        backImageView.setOnClickListener(this);
        // The listener is attached only after initViews has set the switch, so the initial
        // setChecked does not write the preference back.
        callSettingSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ShareUtil.setShare(context, "callSetting", true);
        } else {
            ShareUtil.setShare(context, "callSetting", false);
        }
    }

    @Override
    public void show() {
        super.show();

        // The back key may close the page, but a touch outside it may not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.CENTER;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Removing the decor padding together with MATCH_PARENT lets the panel reach every edge of
        // the window.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        window.setAttributes(param);

        // This runs after super.show() and the window resize, so the animation starts on a window
        // that is already laid out at full size.
        showAnim.start();
    }
}
