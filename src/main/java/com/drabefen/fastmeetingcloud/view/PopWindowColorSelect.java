/*
 * Full-screen popup of eight colour buttons for choosing the chat colour. Tapping a button maps
 * its id to a colour resource and resolves it to a colour int through the activity's resources.
 * The int goes to the registered OnColorChangeListener, if there is one, and the popup then
 * dismisses. show opens the window centred on the decor view or on a given view, but only while
 * the activity is active and the window is not already open. dismiss, also used by the close
 * button, starts a 100 ms fade-down animator and closes the window 100 ms later on the main
 * thread.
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

/**
 * 选择聊天颜色
 */
public class PopWindowColorSelect extends BasePopWindow {

    public Activity activity;
    public PopWindowColorSelect(Activity mActivity) {
        this.activity = mActivity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_meeting_char_select_color, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initViews();
        initValues();
        initListeners();
    }

    /**
     * Optional; when it is null, a chosen colour goes nowhere but the popup still closes.
     */
    public OnColorChangeListener colorChangeListener;

    public void setColorChangeListener(OnColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    @Override
    public void initViews(Object... parameters) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    public void initValues(Object... parameters) {
    }

    @Override
    public void initListeners(Object... parameters) {
    }

    public void show() {
        if (UiHelper.isActivityActive(activity) && !isShowing()){
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }

    /**
     * Same guards as show(), but with the caller's view as anchor. With CENTER gravity and zero
     * offsets, the anchor only decides which window the popup attaches to.
     */
    public void show(View view) {
        if (UiHelper.isActivityActive(activity) && !isShowing()){
            showAtLocation(view, Gravity.CENTER, 0, 0);
            startBackgroundTweenAnimation(true, 350);
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Counts from 0 up to 153 when showing, or from 153 down to 0 when hiding, over the given
     * number of ms.
     */
    private void startBackgroundTweenAnimation(boolean isShow, int duration) {
        ValueAnimator valueAnimator;
        if (isShow) {
            valueAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            valueAnimator = ValueAnimator.ofInt(153, 0);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void dismiss() {
        startBackgroundTweenAnimation(false, 100);

        // 延时消息
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiHelper.isActivityActive(activity)) {
                    // PopWindowColorSelect.super skips this override; calling dismiss() here would
                    // re-enter it and post another delay.
                    PopWindowColorSelect.super.dismiss();
                }
            }
        }, 100);
    }

    /**
     * Holds the last chosen colour resource id; it starts at 0 before any click.
     */
    public int colorId;

    @OnClick({R.id.rb_black, R.id.rb_gray, R.id.rb_blue, R.id.rb_blue2, R.id.rb_green, R.id.rb_yellow, R.id.rb_orange, R.id.rb_red})
    public void onColorClick(View v) {

        // Only the eight ids listed in @OnClick reach here, so every call sets colorId. With no
        // default branch, any other id would leave the previous value.
        switch (v.getId()) {
            case R.id.rb_black:
                colorId = R.color.whiteBoardBlack;
                break;
            case R.id.rb_gray:
                colorId = R.color.whiteBoardGray;
                break;
            case R.id.rb_blue:
                colorId = R.color.whiteBoardBlue;
                break;
            case R.id.rb_blue2:
                colorId = R.color.whiteBoardBlue2;
                break;
            case R.id.rb_green:
                colorId = R.color.whiteBoardGreen;
                break;
            case R.id.rb_yellow:
                colorId = R.color.whiteBoardYellow;
                break;
            case R.id.rb_orange:
                colorId = R.color.whiteBoardOrange;
                break;
            case R.id.rb_red:
                colorId = R.color.whiteBoardRed;
                break;
        }

        // Resolves the resource id to a colour int. For example, a tap on rb_red sets colorId to
        // whiteBoardRed, and that resource's colour value is what the listener receives.
        final int color = activity.getResources().getColor(colorId);

        if (colorChangeListener!=null){
            colorChangeListener.meetingCharColorChange(color);
        }

        // Dismiss runs after the listener call, so the colour is delivered before the delayed
        // close begins.
        dismiss();
    }

    /**
     * Callback that receives a resolved colour int, not a resource id.
     */
    public interface OnColorChangeListener{
        void meetingCharColorChange(int color);
    }
}
