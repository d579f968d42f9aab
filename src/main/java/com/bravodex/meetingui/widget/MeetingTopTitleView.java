package com.bravodex.meetingui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.drabefen.fastmeetingcloud.R;

/**
 * 会中顶部标题栏：会议名称、本地预览开关图标和退出按钮，超时后自动收起
 */
public class MeetingTopTitleView extends BaseMeetingMenuBar {

    public TitleListener titleListener;
    public TextView titleText;
    public ImageView cameraView;
    public TextView quitView;
    public boolean cameraIconState;

    public MeetingTopTitleView(Context context) {
        super(context);
    }

    public MeetingTopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ConstraintLayout createContentLayout() {
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.meeting_top_title_view, this, false);
        addView(layout);
        return layout;
    }

    @Override
    public void initViews() {
        titleText = contentLayout.findViewById(R.id.tv_meeting_title);
        cameraView = contentLayout.findViewById(R.id.iv_title_camera);
        quitView = contentLayout.findViewById(R.id.tv_title_quit);
        cameraView.setOnClickListener(this);
        quitView.setOnClickListener(this);
        // 收起时标题栏移到顶部之外
        hideConstraints.clear(R.id.ll_top_title_bar, ConstraintSet.TOP);
        hideConstraints.connect(R.id.ll_top_title_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        MeetingInfo meetingInfo = MeetingModule.getInstance().getMeetingInfo();
        if (meetingInfo != null) {
            titleText.setText(meetingInfo.roomName);
        }
        setCameraIconState(false);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 本地预览打开时图标点亮
     */
    public void setCameraIconState(boolean on) {
        cameraIconState = on;
        cameraView.setImageResource(on ? R.drawable.hst_ul_camera_applied : R.drawable.hst_ul_camera);
    }

    @Override
    public void refreshMenu() {
        if (autoHideEnabled && getVisibility() == VISIBLE) {
            hideWithAnimation();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        showConstraints.applyTo(contentLayout);
        startTimer();
    }

    public void hide() {
        cancelHideTimer();
        setVisibility(INVISIBLE);
    }

    public void hideWithAnimation() {
        cancelHideTimer();
        TransitionManager.beginDelayedTransition(contentLayout, transitionSet);
        hideConstraints.applyTo(contentLayout);
    }

    public void release() {
        stopTimer();
        titleListener = null;
    }

    @Override
    public void onClick(View v) {
        startTimer();
        if (v == quitView) {
            if (titleListener != null) {
                titleListener.showAudioSettingsPopup(v);
            }
        } else if (v == cameraView) {
            IVideoModel videoModel = (IVideoModel) MeetingModule.getInstance().getModel("VIDEO_MODEL");
            if (videoModel == null) {
                return;
            }
            if (cameraIconState) {
                videoModel.closePreviewLocalVideo();
            } else {
                videoModel.startPreviewLocalVideo();
            }
            setCameraIconState(!cameraIconState);
        }
    }

    public interface TitleListener {
        /**
         * 退出按钮：弹出退出会议的选项
         */
        void showAudioSettingsPopup(View anchorView);
    }
}
