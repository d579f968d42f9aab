/*
 * Full-screen popup that lets the user pick a meeting layout and marks the current choice with one
 * of three check images. The constructor inflates the layout, lets ButterKnife fill the bound
 * fields, then calls initViews, initValues and initListeners in that order. That order matters
 * because initViews must fill imageViewArrayList before initValues reads the meeting info and
 * shows a marker. Each layout tap broadcasts a layout through the MeetingModel singleton, moves
 * the marker and dismisses; dismiss holds back the real close for 100 ms and drops it if the
 * activity is no longer active.
 */
package com.drabefen.fastmeetingcloud.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.ArrayList;

public class ChangeLayoutPopWindow extends BasePopWindow {

    @BindView(R2.id.layout1)
    public RelativeLayout layout1;
    @BindView(R2.id.layout2)
    public RelativeLayout layout2;
    @BindView(R2.id.layout3)
    public RelativeLayout layout3;
    @BindView(R2.id.buttonOk)
    public Button buttonOk;

    @BindView(R2.id.select_data_img)
    public ImageView dataSelect;
    @BindView(R2.id.select_divide_img)
    public ImageView divideSelect;
    @BindView(R2.id.select_four_img)
    public ImageView fourSelect;

    /**
     * Used as the anchor view source for showAtLocation and checked in show and in the delayed
     * dismiss so nothing runs against an inactive activity.
     */
    public Activity activity;

    /**
     * Holds the three marker images in the order data, divide, four; selectFromList walks it and
     * leaves only the requested image visible.
     */
    public ArrayList<ImageView> imageViewArrayList = new ArrayList<>();

    public ChangeLayoutPopWindow(Activity context) {
        activity = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popwindow_change_layout, null);
        setContentView(view);
        // Binding has to come before initViews, because initViews puts the bound image fields into
        // the list and they would still be null otherwise.
        ButterKnife.bind(this, view);
        initViews();
        initValues();
        initListeners();
    }


    /**
     * With no meeting info every marker keeps its inflated visibility. Any non-video layout shows
     * the data marker. For a video layout, a positive count other than 3, 1001 or 1002 shows the
     * four marker (for example 4 gives four), while 0, a negative count, 3, 1001 or 1002 shows the
     * divide marker.
     */
    private void refreshSelectTip() {
        MeetingInfo meetingInfo = MeetingModel.getInstance().getMeetingInfo();
        if (meetingInfo == null) {
            return;
        }

        if (meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
            selectFromList(dataSelect);
        } else {
            int videoNum = meetingInfo.videoNumber;
            if (videoNum > 0 && videoNum != 3 && videoNum != 1001 && videoNum != 1002) {
                selectFromList(fourSelect);
            } else {
                selectFromList(divideSelect);
            }
        }
    }

    /**
     * Matches by equals against each list entry, so an image that is not in the list hides all
     * three markers.
     */
    private void selectFromList(ImageView imageView) {
        for (ImageView img : imageViewArrayList) {
            if (img.equals(imageView)) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
        }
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
            valueAnimator = ValueAnimator.ofInt(0, 153);
        } else {
            valueAnimator = ValueAnimator.ofInt(153, 0);
        }

        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
            }
        });

        valueAnimator.start();
    }

    @Override
    public void initValues(Object... values) {
        refreshSelectTip();
    }

    @Override
    public void initListeners(Object... values) {

    }

    @Override
    public void dismiss() {
        // The real dismissal is posted to the main looper 100 ms later, the same length as the
        // animator started here, and happens only if the activity is still active; otherwise the
        // window is left open.
        startBackgroundTweenAnimation(false, 100);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UiHelper.isActivityActive(activity)) {
                    ChangeLayoutPopWindow.super.dismiss();
                }
            }
        }, 100);
    }

    @Override
    public void initViews(Object... values) {
        initWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0);
        // Clearing first keeps the list at exactly three entries if initViews is ever called
        // again.
        if(imageViewArrayList != null) {
            imageViewArrayList.clear();
            imageViewArrayList.add(dataSelect);
            imageViewArrayList.add(divideSelect);
            imageViewArrayList.add(fourSelect);
        }
    }

    @OnClick(R2.id.layout1)
    public void onLayout1Click(View v) {

        // The marker change is local only; it is recomputed from meeting info just when
        // refreshSelectTip runs again through initValues.
        MeetingModel.getInstance().broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_AUTO);
        selectFromList(divideSelect);
        dismiss();
    }

    @OnClick(R2.id.layout2)
    public void onLayout2Click(View v) {
        MeetingModel.getInstance().broadcastWbLayout(null);
        selectFromList(dataSelect);
        dismiss();
    }

    @OnClick(R2.id.layout3)
    public void onLayout3Click(View v) {
        // Requests the four-way split style for everyone, then marks the four image before
        // closing.
        MeetingModel.getInstance().broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
        selectFromList(fourSelect);
        dismiss();
    }

    @OnClick(R2.id.buttonOk)
    public void onOkClick(View v) {
        dismiss();
    }

    @OnClick(R2.id.layout_close)
    public void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Returns early when the activity is inactive or the window already shows, so repeated calls
     * neither stack windows nor restart the animator.
     */
    public void show() {
        if (!UiHelper.isActivityActive(activity)) {
            return;
        }

        if (isShowing()) {
            return;
        }

        // The window is centered on the activity's decor view, and the 350 ms animator starts only
        // after it is shown.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startBackgroundTweenAnimation(true, 350);
    }

}
