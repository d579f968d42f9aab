/*
 * A loading dialog with a spinning image and a cancel label, and no timeout: it stays open until
 * code or a tap on the cancel label dismisses it. show builds and starts the spin, dismiss stops
 * and clears it before closing, and the cancel click just calls dismiss.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;

public class LoadingDialogCompact extends BaseDialog {

    @BindView(R.id.tv_loading)
    public TextView loadingTextView;
    @BindView(R.id.iv_loading)
    public ImageView loadingImageView;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    /**
     * Stays null until the first show, and is replaced by a new animation on every later show.
     */
    public RotateAnimation rotateAnimation;

    public LoadingDialogCompact(Context context) {
        super(context, R.style.HstNormalDialog);
        setContentView(R.layout.activity_loding);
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
        // Skipped when the dialog is closed before it was ever shown, because no animation exists
        // then.
        if (rotateAnimation != null) {
            rotateAnimation.cancel(); // 停止动画效果
            loadingImageView.clearAnimation(); // 清除动画效果
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The same spin as the other loading dialogs: 3600 degrees in 10 s is one turn per second
        // around the image centre, repeating with no end.
        rotateAnimation = new RotateAnimation(0, 3600,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        rotateAnimation.setDuration(10 * 1000);
        //设置重复次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingImageView.startAnimation(rotateAnimation);
    }

    public LoadingDialogCompact(Context context, String loadingText) {
        super(context, R.style.HstNormalDialog);
        setContentView(R.layout.activity_loding);
        // The caption is set right after setContentView, so the text view must already be bound by
        // then.
        loadingTextView.setText(loadingText);
    }

    /**
     * The binding class attaches the tv_cancel click listener, and that listener calls this
     * method.
     */
    @OnClick({R.id.tv_cancel})
    public void onCancelClick(View v) {
        dismiss();
    }
}
