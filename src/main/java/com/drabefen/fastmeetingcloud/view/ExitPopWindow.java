/*
 * Full-screen exit confirmation popup drawn over a dimmed backdrop. The constructor inflates the
 * layout, binds fields, then calls initViews, initValues and initListeners in that order, so the
 * bound views exist before texts, colors and touch listeners are set. show fades the backdrop in
 * over 350 ms; dismiss fades it out over 100 ms and closes the window after the same delay if the
 * activity is still active. The exit button sends the quit-room event, while cancel or a release
 * on the backdrop only closes.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.UiHelper;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出弹窗
 */
public class ExitPopWindow extends BasePopWindow implements View.OnTouchListener {

    @BindView(R2.id.container_linear_layout)
    public LinearLayout containerLinearLayout;
    @BindView(R2.id.exit_view_container)
    public LinearLayout exitViewContainer;
    @BindView(R2.id.exit_popwindow_exit)
    public Button exitButton;
    @BindView(R2.id.exit_popwindow_cancel)
    public Button cancelButton;
    @BindView(R2.id.exit_popwindow_tips)
    public TextView msgTextView;

    /**
     * Anchor for showAtLocation and the source of strings and colors; also checked before showing
     * and before the delayed close.
     */
    public Activity activity;

    public ExitPopWindow(Activity context) {
        activity = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.exit_popwindow, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initViews();
        initValues();
        initListeners();
    }

    /**
     * 启动背景动画
     *
     * @param isFadeIn 是否淡入
     * @param duration 动画持续时间
     */
    private void startBackgroundTweenAnimation(boolean isFadeIn, int duration) {
        ValueAnimator valueAnimator;
        if (isFadeIn) {
            // The value is the alpha of a black background: 0 to 153 out of 255, about 60 percent
            // opacity, on fade-in, and back down to 0 on fade-out.
            valueAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            valueAnimator = ValueAnimator.ofInt(153, 0);
        }

        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                containerLinearLayout.setBackgroundColor(Color.argb(value, 0, 0, 0));
            }
        });
        valueAnimator.start();
    }

    @Override
    public void initValues(Object... values) {
    }

    @Override
    public void initListeners(Object... values) {
        // The backdrop and the dialog container share onTouch, which tells them apart by the view
        // it receives.
        containerLinearLayout.setOnTouchListener(this);
        exitViewContainer.setOnTouchListener(this);
    }

    @Override
    public void dismiss() {
        startBackgroundTweenAnimation(false, 100);
        // The window is closed only after the 100 ms fade, so the backdrop visibly lightens first;
        // an inactive activity skips the close.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiHelper.isActivityActive(activity)) {
                    ExitPopWindow.super.dismiss();
                }
            }
        }, 100);
    }

    @Override
    public void initViews(Object... values) {
        Resources resources = activity.getResources();
        msgTextView.setText(resources.getString(R.string.hst_exitMeetingTip));
        exitButton.setText(resources.getString(R.string.hst_exit));
        cancelButton.setText(resources.getString(R.string.hst_cancel));

        exitButton.setTextColor(resources.getColor(R.color.textColorRedLight));
        cancelButton.setTextColor(resources.getColor(R.color.textColorBlackLight));
        // The window covers the whole screen so the backdrop can take touches outside the dialog.
        initWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0);
    }

    @OnClick(R2.id.exit_popwindow_exit)
    public void onExitClick(View v) {
        dismiss();
        // Dismiss starts the fade-out, then the event is sent straight away without waiting for
        // the fade.
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
    }

    @OnClick(R2.id.exit_popwindow_cancel)
    public void onCancelClick(View v) {
        dismiss();
    }

    public void show() {
        if (!UiHelper.isActivityActive(activity)) {
            return;
        }

        // Returning early prevents a second window and a restarted fade-in while one is already
        // showing.
        if (isShowing()) {
            return;
        }

        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startBackgroundTweenAnimation(true, 350);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a release on the backdrop closes the popup; touches on exitViewContainer do
        // nothing. Returning true marks every touch on either view as handled.
        if (v != exitViewContainer && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}
