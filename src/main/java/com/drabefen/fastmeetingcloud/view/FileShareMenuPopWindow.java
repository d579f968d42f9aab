/*
 * A full-screen popup offering to view, share or cancel a shared file. The constructor inflates
 * the layout and binds the annotated buttons and click handlers through ButterKnife. It then runs
 * the initViews, initValues and initListeners hooks of BasePopWindow. View and share call
 * OnButtonClickListener first and then dismiss, while cancel and a tap on the background only
 * dismiss. show runs a 350 ms background animation. dismiss runs a 100 ms reverse animation and
 * closes the window once that delay has passed.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.UiHelper;

/**
 * 共享文件 底部 操作条
 */
public class FileShareMenuPopWindow extends BasePopWindow implements View.OnTouchListener {

    @BindView(R2.id.button_file_view)
    public Button buttonView;

    @BindView(R2.id.button_file_share)
    public Button buttonShare;

    @BindView(R2.id.button_file_share_cancel)
    public Button buttonCancel;

    public Activity activity;

    public OnButtonClickListener buttonClickListener;

    public FileShareMenuPopWindow(final Activity activity, OnButtonClickListener buttonClickListener) {
        this.activity = activity;
        this.buttonClickListener = buttonClickListener;
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_file_share_menu, null);
        setContentView(contentView);
        // Binding runs right after the content is set, so buttonShare exists before callers use
        // setButtonShareVisible.
        ButterKnife.bind(this, contentView);

        initViews();
        initValues();
        initListeners();
    }

    @Override
    public void initViews(Object... args) {
        // Passes MATCH_PARENT for both sizes so the popup spans its whole area, which lets the
        // background view receive taps outside the buttons.
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                0);
    }

    @Override
    public void initValues(Object... args) {
    }

    @Override
    public void initListeners(Object... args) {
    }

    /**
     * window显示或隐藏时的背景动画
     */
    private void startBackgroundTweenAnimation(final boolean isDecolor, int time) {
        // When isDecolor is true the value runs from 0 to 153 over time ms, and when false it runs
        // from 153 back to 0.
        ValueAnimator backgroundAnimator;
        if (isDecolor) {
            backgroundAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            backgroundAnimator = ValueAnimator.ofInt(153, 0);
        }
        backgroundAnimator.setDuration(time);
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int dValue = (int) animation.getAnimatedValue();
            }
        });
        backgroundAnimator.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch it receives, so the touch does not pass on to other handlers.
        return true;
    }

    @Override
    public void dismiss() {
        startBackgroundTweenAnimation(false, 100);
        Handler handler = new Handler(Looper.getMainLooper());
        // The 100 ms delay matches the reverse animation, so the window closes only after it ends.
        // The activity is checked again when the delay runs out, since it may have finished in the
        // meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiHelper.isActivityActive(activity)) {
                    FileShareMenuPopWindow.super.dismiss();
                }
            }
        }, 100);
    }

    @OnClick(R2.id.button_file_share_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R2.id.popwindow_background)
    public void onBackGroundClick() {
        dismiss();
    }

    public void show() {
        // Does nothing for an inactive activity or a popup that is already showing, so repeat
        // calls don't start the animation again.
        if (UiHelper.isActivityActive(activity) && !isShowing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }

    @OnClick(R2.id.button_file_share)
    public void onShareClick(View v) {
        // The listener runs before dismiss, so it can act while the popup is still showing.
        if (this.buttonClickListener != null) {
            buttonClickListener.onShareClicked();
        }
        dismiss();
    }

    @OnClick(R2.id.button_file_view)
    public void onViewClick(View v) {
        if (this.buttonClickListener != null) {
            buttonClickListener.onViewClicked();
        }
        dismiss();
    }

    public void setButtonShareVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the share button takes no space in the layout.
        this.buttonShare.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 查看或共享 Button 点击反馈接口
     */
    public interface OnButtonClickListener {

        void onViewClicked();

        void onShareClicked();
    }
}
