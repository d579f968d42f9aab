/*
 * Shows a full-screen guide overlay whose info block is raised above the bottom by two thirds of
 * an estimated video tile height, and closes it when a finger lifts on its root view. The
 * constructor inflates the layout, binds the guide view through ButterKnife, then runs initViews,
 * initValues and initListeners in that order; initViews sizes the window and positions the guide,
 * so the binding must come first. showAtViewCenter defers showing until the anchor view's posted
 * runnable runs, and shows only if the owning activity is still active.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

/**
 * 会议引导弹窗，抬起手指时关闭
 *
 **/
public class MeetingGuidePopWindow extends BasePopWindow implements View.OnTouchListener {
    @BindView(R.id.rLayout_guide_info)
    public RelativeLayout guideRelativeLayout;

    public Context context;
    public View rootView;

    public MeetingGuidePopWindow(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.video_guide, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initViews();
        initValues();
        initListeners();
    }

    /**
     * 设置引导信息的位置，底部留出视频画面高度的2/3
     */
    private void setGuideViewPosition() {
        //屏幕宽度三等分后，竖屏按4:3、横屏按16:9换算视频高度，再取其2/3
        int screenHeight = (int) ((ScreenUtils.isPortrait(context) ?
                        (int) (ScreenUtils.getScreenWidthWithCheckOrientation(context) / 3 * 0.75) :
                        (int) (ScreenUtils.getScreenWidthWithCheckOrientation(context) / 3 * 0.5625f))
                * (2 / 3.0));

        // Worked example: a portrait width of 1080 gives 1080 / 3 = 360, then 360 × 0.75 = 270,
        // then 270 × 2/3 = 180 px of bottom margin. A landscape width of 1920 gives 640 × 0.5625 =
        // 360, then 240 px. The cast needs the guide view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                guideRelativeLayout.getLayoutParams();
        // Only the bottom margin is kept; any left, top or right margin from the layout is reset
        // to 0.
        layoutParams.setMargins(0, 0, 0, screenHeight);
        guideRelativeLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void initListeners(Object... parameters) {
        // Touches on the root view go to onTouch, which is what dismisses the overlay.
        rootView.setOnTouchListener(this);
    }

    @Override
    public void initValues(Object... parameters) {

    }

    @Override
    public void initViews(Object... parameters) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        setGuideViewPosition();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP dismisses. Returning true for every event, ACTION_DOWN included, keeps
        // the rest of the gesture, including the UP, coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    public void showAtViewCenter(final View view) {
        // Posting runs the show once the anchor view's message queue gets to it, so showAtLocation
        // receives an attached anchor. The context is cast to Activity, so the window must have
        // been built from one.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(UiHelper.isActivityActive((Activity) context)){
                    showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }
        });
    }
}
