/*
 * A modal loading indicator that spins an image one full turn per second while shown and dismisses
 * itself 30 seconds after show. The two constructors differ only in whether they set the caption.
 * show starts both the spin and the timeout, and dismiss stops the timeout, so every show gets a
 * fresh 30 seconds.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    @BindView(R.id.tv_loading)
    public TextView loadingTextView;
    @BindView(R.id.iv_sync)
    public ImageView loadingImageView;
    public RotateAnimation rotateAnimation;
    /**
     * Counts 30000 ms in 1000 ms steps. The ticks do nothing; only onFinish matters, and it closes
     * the dialog so a load that never reports back cannot keep it up.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LoadingDialog.this.dismiss();
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.HstNormalDialog);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops a countdown left over from this showing from closing the dialog
        // during a later showing.
        countDownTimer.cancel();
    }

    @Override
    public void show() {
        super.show();
        // Ten turns (3600 degrees) over 10 seconds is one turn per second, pivoting on the image
        // centre at 0.5 of its own width and height. A new animation object is built on every
        // show.
        rotateAnimation = new RotateAnimation(0, 3600,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateAnimation.setDuration(10 * 1000);
        //设置重复次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingImageView.startAnimation(rotateAnimation);
        // The timeout is started only after the dialog has been shown, so the 30 seconds count
        // from when it is displayed.
        countDownTimer.start();
    }

    public LoadingDialog(Context context, String loadingText) {
        super(context, R.style.HstNormalDialog);
        setContentView(R.layout.dialog_loading);
        // Relies on loadingTextView being bound once the content view is set, because nothing in
        // this class binds it before this line.
        loadingTextView.setText(loadingText);
    }
}
