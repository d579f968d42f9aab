/*
 * Shows a bottom menu for the local camera with these choices: front camera, rear camera, close
 * video, and toggle the local camera on or off. show() refreshes the highlight and labels from
 * UserModel, CameraDeviceController and VideoModel, then registers a listener for video-state and
 * main-speaker updates; dismiss() unregisters it. Each click first dismisses the menu and then
 * performs its action. The listener recomputes the close-item layout when the main speaker
 * changes, and closes the menu when the local attender's video state changes to none.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.permission.RolePermissionUtil;

import analytics.agent.UmsAgent;

/**
 * 摄像头选项弹窗
 */
public class CamerasMenuDialog extends BottomMenuDialog implements View.OnClickListener {

    @BindView(R2.id.front_camera_textview)
    public TextView frontTextView;
    @BindView(R2.id.back_camera_textview)
    public TextView backTextView;
    @BindView(R2.id.back_camera_linearlayout)
    public LinearLayout backCameraContainer;

    @BindView(R2.id.close_camera_textview)
    public TextView closeTextView;
    @BindView(R2.id.close_camera_linearlayout)
    public LinearLayout closeCameraContainer;

    // 禁用视频
    @BindView(R2.id.disable_video_textview)
    public TextView disableVideoTextview;
    @BindView(R2.id.disable_video_linearlayout)
    public LinearLayout disableVideoContainer;

    public Resources res;
    /**
     * Created in initValues during the constructor, so it is non-null before show() or dismiss()
     * can register or unregister it.
     */
    public MainAndVideoListener listener;

    public CamerasMenuDialog(Context context) {
        super(context);
        res = context.getResources();
        setContentView(R.layout.dialog_cameras_menu);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void show() {
        // The item states are computed before super.show(), so the menu already has correct
        // highlights when it first appears.
        UmsAgent.onEvent("cam_menu_load");
        dealCameraTextViewState();
        super.show();
        // The listener is registered on every show and removed in dismiss, which keeps at most one
        // registration for each visible period.
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void initValues() {
        listener = new MainAndVideoListener();
    }

    @Override
    public void initViews() {
        // The rear-camera item is shown only when the device reports more than one camera; this is
        // checked once, at construction time.
        int visibility = CameraDeviceController.getInstance().hasMultipleCameras() ? View.VISIBLE : View.GONE;
        backCameraContainer.setVisibility(visibility);
    }

    @Override
    public void initListener() {
        frontTextView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        closeTextView.setOnClickListener(this);
        disableVideoTextview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击一个 item 后隐藏当前窗口
        dismiss();

        int id = v.getId();
        if (id == R.id.front_camera_textview) {
            dealFrontCamera();
        } else if (id == R.id.back_camera_textview) {
            dealBackCamera();
        } else if (id == R.id.close_camera_textview) {
            dealCloseCamera();
        } else if (id == R.id.disable_video_textview) {
            UmsAgent.onEvent("disable_camera");
            dealDisableVideo();
        }
    }

    private void dealDisableVideo() {
        // This flips the current disable flag; the label and icon are refreshed the next time
        // show() runs dealCameraTextViewState.
        VideoModel.getInstance().setDisableCamera(!VideoModel.getInstance().isDisableCamera());
    }

    private void dealCameraTextViewState() {
        updateItemViewLayout();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // When the local user is neither broadcasting nor watching their own video, neither camera
        // item is highlighted; otherwise exactly one is, chosen by isRearCamera.
        if (!localUser.isVideoDone() && !localUser.hasWatchVideo()) {
            setFrontTextViewState(false);
            setBackTextViewState(false);
        } else {
            if (!CameraDeviceController.getInstance().isRearCamera()) {
                setFrontTextViewState(true);
                setBackTextViewState(false);
            } else {
                setFrontTextViewState(false);
                setBackTextViewState(true);
            }
        }

        // The item label and icon show the action a tap would take: when the camera is disabled
        // they offer to open it, otherwise they offer to disable it.
        if (VideoModel.getInstance().isDisableCamera()) {
            disableVideoTextview.setText(R.string.hst_open_camera_local);
            setTextViewTopDrawable(disableVideoTextview, R.drawable.hst_camera_enable);
        } else {
            disableVideoTextview.setText(R.string.hst_disable_video_local);
            setTextViewTopDrawable(disableVideoTextview, R.drawable.hst_camera_disable);
        }
    }

    private void dealFrontCamera() {
        UmsAgent.onEvent("cam_menu_fore");
        setFrontTextViewState(true);

        // Here true selects the front camera, and dealBackCamera passes false for the rear camera.
        CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
    }

    private void dealBackCamera() {
        UmsAgent.onEvent("cam_menu_back");
        setBackTextViewState(true);

        CameraDeviceController.getInstance().switchRearAndFrontCamera(false);
    }

    private void dealCloseCamera() {
        UmsAgent.onEvent("cam_menu_close");
        setFrontTextViewState(false);
        setBackTextViewState(false);

        BaseUser localUser = UserModel.getInstance().getLocalUser();

        // A user who is broadcasting stops the broadcast. A user who is only watching their own
        // video has that video entry removed and is switched back to the front camera. If neither
        // holds, only the highlights are cleared.
        if (localUser.isVideoDone()) {
            CameraDeviceController.getInstance().broadcastLocalVideo(false);
        } else if (localUser.hasWatchVideo()) {
            VideoModel.getInstance().removeVideoById(localUser.getUserID(), (byte) 0);
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
        }
    }

    private void setBackTextViewState(boolean isCheck) {
        setTextViewTopDrawable(backTextView, R.drawable.hst_menu_video_rearcamera_sel, R.drawable.back_camera_state
                , isCheck);
    }

    private void setFrontTextViewState(boolean isCheck) {
        setTextViewTopDrawable(frontTextView, R.drawable.hst_menu_video_frontcamera_sel, R.drawable
                .front_camera_state, isCheck);
    }

    private int getTextColorBySelect(boolean isCheck) {
        return isCheck ? res.getColor(R.color.pop_tv_select_color) :
                res.getColor(R.color.textColorGray_666666);
    }

    /**
     * 用于上方带图片的TextView的设置
     *
     * @param textView TextView
     * @param resId    图片
     */
    private void setTextViewTopDrawable(TextView textView, int resId) {
        Drawable drawable = res.getDrawable(resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Draws the checked or unchecked icon above the text, so the camera items show their selection
     * through the image.
     */
    private void setTextViewTopDrawable(TextView textView, int checkedResId, int unCheckedResId, boolean isCheck) {
        Drawable drawable;
        if (isCheck) {
            drawable = res.getDrawable(checkedResId);
        } else {
            drawable = res.getDrawable(unCheckedResId);
        }

        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Returns the visibility it applied, so updateItemViewLayout can compare it with the value
     * from before.
     */
    private int setCloseViewVisible() {
        int visibility = shouldShowCloseVideoView() ? View.VISIBLE : View.GONE;
        closeCameraContainer.setVisibility(visibility);
        return visibility;
    }

    /**
     * 显示关闭视频
     */
    private boolean shouldShowCloseVideoView() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // The close item needs both permissions: broadcasting video for the local user ID, and
        // stopping one's own broadcast.
        return RolePermissionUtil.getInstance().video_broadcastVideo(localUser.getUserID())
                && RolePermissionUtil.getInstance().video_stopBroadcastVideoOwn();
    }

    private void updateItemViewLayout() {
        int oldVisibility = closeCameraContainer.getVisibility();
        int currentVisibility = setCloseViewVisible();
        // The layout is changed only when the close item turns visible, from GONE or INVISIBLE.
        // Both camera items are then centred horizontally with zero margins. A change to hidden
        // leaves their layout as it was.
        if (oldVisibility != currentVisibility && currentVisibility == View.VISIBLE) {
            setViewLayoutParams(frontTextView, Gravity.CENTER_HORIZONTAL, new int[]{0, 0, 0, 0});
            setViewLayoutParams(backTextView, Gravity.CENTER_HORIZONTAL, new int[]{0, 0, 0, 0});
        }
    }

    /**
     * The view's parent must be a LinearLayout, because of the cast below. marginArray must hold
     * four values in the order left, top, right, bottom.
     */
    private void setViewLayoutParams(View view, int gravity, int[] marginArray) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;

        layoutParams.setMargins(marginArray[0], marginArray[1], marginArray[2], marginArray[3]);
        view.setLayoutParams(layoutParams);
    }

    public class MainAndVideoListener extends UserHelper.UserStateUpdateListener {

        private MainAndVideoListener() {
            // Subscribes to video-state and main-speaker updates together by OR-ing the two type
            // flags, and asks for delivery on the main thread.
            super(UserUpdateType.VIDEO_STATE | UserUpdateType.MAIN_SPEAKER, ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int type, BaseUser user, BaseUser[] baseUsers) {
            // Only a type exactly equal to MAIN_SPEAKER goes to the layout refresh; every other
            // type is handled as a video update.
            if (type == UserUpdateType.MAIN_SPEAKER) {
                onUserMainSpeakerChanged(user);
            } else {
                onUserVideoChanged(user);
            }
        }

        private void onUserMainSpeakerChanged(BaseUser user) {
            updateItemViewLayout();
        }

        private void onUserVideoChanged(BaseUser user) {
            // The menu closes only when all four checks hold: the user is the local user, is an
            // attender, has no video, and the menu is showing.
            if (user.isLocalUser() && user.isAttender() && user.isVideoNone() && isShowing()) {
                CamerasMenuDialog.this.dismiss();
            }
        }
    }
}
