/*
 * Full-screen popup that lets the user choose between a fixed and a scrolling style, reports the
 * choice to a listener and remembers it in isScroll. The constructor inflates the layout, binds
 * clicks through ButterKnife and then sizes the window. show() starts a 350 ms tween from 0 to
 * 0x99 when it opens. dismiss() runs the reverse tween over 100 ms and closes the window after the
 * same delay.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.UiHelper;

public class PopWindowScrollStyle extends BasePopWindow {

    public OnStyleSelectListener selectListener;
    public Activity activity;

    public boolean isScroll;

    public PopWindowScrollStyle(Activity activity){
        this.activity = activity;
        // Inflated with no parent, so the layout's root has no parent layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_meeting_char_style, null);
        setContentView(view);
        // Must follow inflation, because binding searches this view for the close, fix and scroll
        // controls.
        ButterKnife.bind(this, view);
        initViews();
        initValues();
        initListeners();
    }

    /**
     * 背景渐变动画
     */
    private void startBackgroundTweenAnimation(boolean type, int duration) {
        // When type is true the value runs from 0 up to 0x99; when it is false it runs from 0x99
        // back down to 0.
        ValueAnimator va;
        if (type) {
            va = ValueAnimator.ofInt(0, 0x99);
        } else {
            va = ValueAnimator.ofInt(0x99, 0);
        }
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
            }
        });
        va.start();
    }

    @Override
    public void dismiss(){
        startBackgroundTweenAnimation(false, 100);
        // The real dismiss is delayed by the same 100 ms as the fade-out. It is skipped if the
        // activity is no longer active by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiHelper.isActivityActive(activity)) {
                    PopWindowScrollStyle.super.dismiss();
                }
            }
        }, 100);
    }

    @Override
    public void initListeners(Object... params) {

    }

    @Override
    public void initValues(Object... params) {

    }

    @Override
    public void initViews(Object... params) {
        // Both dimensions are MATCH_PARENT, so the popup covers the whole screen.
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    public boolean isScroll() {
        return isScroll;
    }

    @OnClick(R.id.layout_close)
    public void onCloseClick(View v) {
        dismiss();
    }

    @OnClick(R.id.button_fix)
    public void onFixClick(View v){
        // The listener is told before isScroll changes, so a listener that calls isScroll() during
        // styleChange still gets the previous value.
        if (selectListener != null) {
            selectListener.styleChange(false);
        }
        isScroll = false;
        dismiss();
    }

    @OnClick(R.id.button_scroll)
    public void onScrollClick(View v){
        if (selectListener != null) {
            selectListener.styleChange(true);
        }
        isScroll = true;
        dismiss();
    }

    public void setSelectListener(OnStyleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void show() {
        // Does nothing while the popup is already showing or the activity is inactive, so repeated
        // calls never show it twice.
        if (UiHelper.isActivityActive(activity)
                && !isShowing()) {
            // The decor view serves only to reach the activity window; the popup is centered in
            // it.
            View view = activity.getWindow().getDecorView();
            showAtLocation(view, Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }
    public void show(View v) {
        if (UiHelper.isActivityActive(activity)
                && !isShowing()) {
            // Same as show(), but anchored to the window that holds the given view.
            showAtLocation(v, Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }

    public interface OnStyleSelectListener {
        void styleChange(boolean isScroll);
    }
}
