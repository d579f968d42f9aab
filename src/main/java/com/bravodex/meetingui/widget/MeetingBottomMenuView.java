package com.bravodex.meetingui.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.PermissionUtils;

import app.contacts.popup.ConfigurationNotifier;
import app.contacts.popup.ToastUtils2;
import app.meeting.ui.MeetingMenuController;
import app.meeting.ui.MoreMenuPresenter;
import app.meeting.ui.SelectSharedPresenter;
import app.contacts.popup.PopupController;
import f.j.b.whiteboard.WhiteBoardPresenter;

/**
 * 会中底部菜单：麦克风、摄像头、共享（选择共享，显示共享数）、更多，以及白板工具（标注、旋转、保存），超时后自动收起
 */
public class MeetingBottomMenuView extends BaseMeetingMenuBar {

    public enum AudioState {
        AUDIO_STATE_NONE,
        AUDIO_STATE_WAITING,
        AUDIO_STATE_DONE
    }

    public enum CameraState {
        CAMERA_STATE_NONE,
        CAMERA_STATE_WAITING,
        CAMERA_STATE_DONE
    }

    public MenuListener menuListener;
    public boolean menusVisible;
    public ValueAnimator animator;
    public View menuContent;
    public View whiteBoardToolsLayout;
    public ImageView micView;
    public ImageView cameraView;
    public TextView shareText;
    public TextView moreView;
    public ImageView markView;
    public ImageView rotatingView;
    public ImageView saveView;
    public boolean marking;

    public MeetingBottomMenuView(Context context) {
        super(context);
    }

    public MeetingBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ConstraintLayout createContentLayout() {
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.meeting_bottom_menu_view, this, false);
        addView(layout);
        return layout;
    }

    @Override
    public void initViews() {
        menuContent = contentLayout.findViewById(R.id.ll_bottom_menu);
        whiteBoardToolsLayout = contentLayout.findViewById(R.id.ll_wb_tools);
        micView = contentLayout.findViewById(R.id.iv_menu_mic);
        cameraView = contentLayout.findViewById(R.id.iv_menu_camera);
        shareText = contentLayout.findViewById(R.id.tv_menu_share);
        moreView = contentLayout.findViewById(R.id.tv_menu_more);
        markView = contentLayout.findViewById(R.id.iv_wb_mark);
        rotatingView = contentLayout.findViewById(R.id.iv_wb_rotate);
        saveView = contentLayout.findViewById(R.id.iv_wb_save);
        micView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        shareText.setOnClickListener(this);
        markView.setOnClickListener(this);
        rotatingView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        whiteBoardToolsLayout.setVisibility(INVISIBLE);
        menusVisible = true;
        setAudioState(AudioState.AUDIO_STATE_NONE, false, 0);
        setCameraState(CameraState.CAMERA_STATE_NONE, false);
        setTabNum(0);
    }

    public void setTabNum(int count) {
        shareText.setText(getResources().getString(R.string.meetingui_share) + " " + count);
    }

    public void updateAudioState(AudioState state, boolean mute, int soundEnergy) {
        setAudioState(state, mute, soundEnergy);
    }

    /**
     * 已发言时按音量分 19 级显示，静音时显示关闭
     */
    public void setAudioState(AudioState state, boolean mute, int soundEnergy) {
        if (state == AudioState.AUDIO_STATE_WAITING) {
            micView.setImageResource(R.mipmap.ul_mic_applying);
        } else if (state == AudioState.AUDIO_STATE_DONE && !mute) {
            int level = Math.max(0, Math.min(18, soundEnergy / 5));
            micView.setImageResource(getResources().getIdentifier("ul_mic_open" + level, "mipmap",
                    getContext().getPackageName()));
        } else {
            micView.setImageResource(R.mipmap.ul_mic_closed);
        }
    }

    public void setCameraState(CameraState state, boolean mute) {
        if (state == CameraState.CAMERA_STATE_WAITING) {
            cameraView.setImageResource(R.drawable.hst_ul_camera_applying);
        } else if (state == CameraState.CAMERA_STATE_DONE && !mute) {
            cameraView.setImageResource(R.drawable.hst_ul_camera_applied);
        } else {
            cameraView.setImageResource(R.drawable.hst_ul_camera);
        }
    }

    public void setMarkViewEnabled(boolean enabled) {
        markView.setEnabled(enabled);
    }

    public void setRotatingViewEnabled(boolean enabled) {
        rotatingView.setEnabled(enabled);
    }

    public void setSaveViewEnabled(boolean enabled) {
        saveView.setEnabled(enabled);
    }

    @Override
    public void refreshMenu() {
        if (autoHideEnabled && menusVisible) {
            hideWithAnimation();
        }
    }

    public void show() {
        menusVisible = true;
        setVisibility(VISIBLE);
        menuContent.setVisibility(VISIBLE);
        menuContent.setTranslationY(0);
        startTimer();
    }

    public void hide() {
        menusVisible = false;
        cancelHideTimer();
        setVisibility(INVISIBLE);
    }

    public void hideWithAnimation() {
        cancelHideTimer();
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = startAnimation(1);
    }

    /**
     * @param type 1 收起（菜单滑出底部），2 展开
     * @return 已开始的动画
     */
    public ValueAnimator startAnimation(final int type) {
        float height = menuContent.getHeight();
        ValueAnimator valueAnimator = type == 1 ? ValueAnimator.ofFloat(0, height) : ValueAnimator.ofFloat(height, 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> menuContent.setTranslationY((Float) animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (type == 1) {
                    menusVisible = false;
                    menuContent.setVisibility(INVISIBLE);
                }
            }
        });
        if (type != 1) {
            menusVisible = true;
            menuContent.setVisibility(VISIBLE);
            startTimer();
        }
        valueAnimator.start();
        return valueAnimator;
    }

    public void release() {
        stopTimer();
        if (animator != null) {
            animator.cancel();
        }
        menuListener = null;
    }

    @Override
    public void onClick(View v) {
        startTimer();
        MeetingModule module = MeetingModule.getInstance();
        IUserModel userModel = (IUserModel) module.getModel("USER_MODEL");
        if (v == micView) {
            if (menuListener != null && !menuListener.needsAudioPermission()) {
                menuListener.showPermissionDialog(Manifest.permission.RECORD_AUDIO);
                return;
            }
            IAudioModel audioModel = (IAudioModel) module.getModel("AUDIO_MODEL");
            BaseUser localUser = userModel.getLocalUser();
            if (audioModel.switchAudioState(localUser) == -2) {
                ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
            }
        } else if (v == cameraView) {
            if (!PermissionUtils.checkPermissions(getContext(), Manifest.permission.CAMERA)) {
                if (menuListener != null) {
                    menuListener.showPermissionDialog(Manifest.permission.CAMERA);
                }
                return;
            }
            IVideoModel videoModel = (IVideoModel) module.getModel("VIDEO_MODEL");
            if (videoModel.switchVideoState(userModel.getLocalUser()) == -2) {
                ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
            }
        } else if (v == moreView) {
            showMoreMenu();
        } else if (v == shareText) {
            if (menuListener instanceof MeetingMenuController) {
                PopupController popup = ((MeetingMenuController) menuListener).animationPopup;
                popup.setContentView2(new SelectSharedPresenter(getContext()).view);
                popup.show();
            }
        } else if (v == markView) {
            marking = !marking;
            markView.setSelected(marking);
            ConfigurationNotifier.INSTANCE.post(new WhiteBoardPresenter.ToggleEvent(marking));
        } else if (v == rotatingView || v == saveView) {
            IShareModel shareModel = (IShareModel) module.getModel("SHARE_MODEL");
            BaseShareBean shareBean = shareModel.getActiveShareBean();
            if (!(shareBean instanceof WhiteBoard)) {
                return;
            }
            if (v == rotatingView) {
                shareModel.getWhiteBoardOperation().rotateByAngle((WhiteBoard) shareBean, 90);
            } else {
                int code = shareModel.getWhiteBoardOperation().saveWb((WhiteBoard) shareBean);
                if (code == -2) {
                    ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
                } else {
                    ToastUtils2.showToast(getContext(), code == 0 ? R.string.meetingui_save_success : R.string.meetingui_save_fail);
                }
            }
        }
    }

    /**
     * 在会议弹窗中打开“更多”菜单；弹窗关闭时 PopupExitTransitionListener 释放它
     */
    public final void showMoreMenu() {
        if (!(menuListener instanceof MeetingMenuController)) {
            return;
        }
        MeetingMenuController controller = (MeetingMenuController) menuListener;
        boolean neutral = getContext() instanceof Activity
                && ((Activity) getContext()).getIntent().getBooleanExtra("NEUTRAL", false);
        MoreMenuPresenter presenter = new MoreMenuPresenter(getContext(), neutral,
                controller.recordingUserId, controller.cloudRecording);
        presenter.settingsHelper = controller;
        presenter.host = controller;
        controller.mainSpeakerPanel = presenter;
        controller.animationPopup.setContentView2(presenter.view);
        controller.animationPopup.show();
    }

    public interface MenuListener {
        /**
         * @return 麦克风权限已经有了（不在待申请的权限中）
         */
        boolean needsAudioPermission();

        void showPermissionDialog(String permission);
    }
}
