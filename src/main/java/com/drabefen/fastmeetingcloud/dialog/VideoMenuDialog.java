/*
 * Bottom menu with three actions on the local user's video: showing or hiding the local preview, a
 * main-speaker or broadcast action, and disabling or enabling the camera. show refreshes each
 * label and icon from the local user, the VideoModel camera flag and needBroadCastVideo, then
 * registers a listener for VIDEO_STATE and MAIN_SPEAKER updates. dismiss unregisters that
 * listener. Every click dismisses the menu first and then acts on the clicked view's ID, so state
 * changes show up only the next time the menu opens. setNeedBroadCastVideo must be called before
 * show, because the label logic unboxes that flag.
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
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.DensityUtil;

import analytics.agent.UmsAgent;

public class VideoMenuDialog extends BottomMenuDialog implements View.OnClickListener {

    @BindView(R.id.local_video_textview)
    public TextView localVideoTextView;
    @BindView(R.id.main_speaker_textview)
    public TextView mainSpeakerTextview;
    @BindView(R.id.disable_video_textview)
    public TextView disableVideoTextview;
    @BindView(R.id.main_speaker_linearlayout)
    public LinearLayout mainSpeakerContainer;
    @BindView(R.id.local_video_linearlayout)
    public LinearLayout localVideoContainer;
    @BindView(R.id.disable_video_linearlayout)
    public LinearLayout disableVideoContainer;
    public Resources res;
    /**
     * A boxed Boolean that is unboxed in dealTextViewState and onClick, so it must be non-null
     * before either runs.
     */
    public Boolean needBroadCastVideo;

    public UserModel userModel = UserModel.getInstance();
    /**
     * Read once when the dialog is built, and kept for the dialog's lifetime.
     */
    public BaseUser localUser = userModel.getLocalUser();
    public MainAndVideoListener listener;

    public VideoMenuDialog(Context context) {
        super(context);
        // Kept for loading drawables when show refreshes the icons.
        this.res = context.getResources();
        setContentView(R.layout.dialog_video_menu);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    private void dealDisableVideo() {
        // Writes the negation of the current flag. No label is updated here because the menu is
        // already dismissed, and the next show reads the flag again.
        VideoModel.getInstance().setDisableCamera(!VideoModel.getInstance().isDisableCamera());
    }

    private void dealLocalVideo() {
        // When isVideoDone holds, the local preview is refused with a toast and the method returns
        // before the add or remove below.
        if (localUser.isVideoDone()) {
            ToastUtils.shortToast(R.string.hst_not_support_check_local);
            dismiss();
            return;
        }

        // Both branches use channel id 0 of the local user, so one undoes the other. Removing the
        // preview also calls the camera switch with true.
        if (localUser.hasWatchVideo()) {
            VideoModel.getInstance().removeVideoById(this.localUser.getUserID(), (byte) 0);
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
        } else {
            VideoModel.getInstance().addVideoById(this.localUser.getUserID(), (byte) 0);
        }
    }

    private void dealMainSpeaker() {
        // The menu has already been dismissed by onClick, so this dialog replaces it on screen.
        ApplyMainDialog dialog = new ApplyMainDialog(this.context);
        dialog.setMsgText(R.string.hst_has_main_operate);
        dialog.show();
    }

    private void dealTextViewState() {
        updateItemViewLayout();

        if (localUser.hasWatchVideo()) {
            localVideoTextView.setText(R.string.hst_close_video_local);
        } else {
            localVideoTextView.setText(R.string.hst_show_video_local);
        }

        if (VideoModel.getInstance().isDisableCamera()) {
            disableVideoTextview.setText(R.string.hst_open_camera_local);
            setTextViewTopDrawable(disableVideoTextview, R.drawable.hst_camera_enable);
        } else {
            disableVideoTextview.setText(R.string.hst_disable_video_local);
            setTextViewTopDrawable(disableVideoTextview, R.drawable.hst_camera_disable);
        }

        // Order of precedence: waiting, then the broadcast flag, then the default. For example, a
        // waiting user with needBroadCastVideo true still gets the apply label.
        if (localUser.isVideoWaiting()) {
            mainSpeakerTextview.setText(R.string.hst_video_apply);
            setTextViewTopDrawable(mainSpeakerTextview, R.drawable.hst_camera_applying);
        } else if (this.needBroadCastVideo) {
            mainSpeakerTextview.setText(R.string.hst_broadcast_video);
            setTextViewTopDrawable(mainSpeakerTextview, R.drawable.menu_video_brocast_state);
        } else {
            mainSpeakerTextview.setText(R.string.hst_title_mainspeck);
            setTextViewTopDrawable(mainSpeakerTextview, R.drawable.menu_video_speaker_state);
        }
    }

    private void setTextViewTopDrawable(TextView textView, int drawableId, int drawableId02, boolean b) {
        Drawable drawable = b ? this.res.getDrawable(drawableId) : this.res.getDrawable(drawableId02);
        int m1 = drawable.getMinimumWidth();
        int m2 = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, m1, m2);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private void setViewLayoutParams(View view, int n, int[] margins) {
        // The cast requires the view's parent to be a LinearLayout. Margins are given as left,
        // top, right, bottom, and setLayoutParams is called again so the change is applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = n;
        layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(layoutParams);
    }

    private void setTextViewTopDrawable(TextView textView, int drawableId) {
        Drawable drawable = this.res.getDrawable(drawableId);
        int m1 = drawable.getMinimumWidth();
        int m2 = drawable.getMinimumHeight();
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first, here to the minimum size.
        drawable.setBounds(0, 0, m1, m2);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private void updateItemViewLayout() {
        // 35dp is converted to pixels once. The local video item is pushed to the end with a right
        // margin and the main speaker item to the start with a left margin.
        int p35 = DensityUtil.dp2pxOver(context, 35.0F);
        setViewLayoutParams(localVideoTextView, Gravity.END, new int[]{0, 0, p35, 0});
        setViewLayoutParams(mainSpeakerTextview, Gravity.START, new int[]{p35, 0, 0, 0});
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(this.listener);
    }

    @Override
    public void initListener() {
        this.localVideoTextView.setOnClickListener(this);
        this.mainSpeakerTextview.setOnClickListener(this);
        this.disableVideoTextview.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        // The constructor calls this before any show, so show never registers a null listener.
        this.listener = new MainAndVideoListener();
    }

    @Override
    public void initViews() {
        // All three entries are made visible each time the dialog is built.
        this.mainSpeakerContainer.setVisibility(View.VISIBLE);
        this.localVideoContainer.setVisibility(View.VISIBLE);
        this.disableVideoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the menu in every branch and unregisters the listener before the
        // chosen action changes any state.
        dismiss();

        int id = v.getId();
        if (id == R.id.main_speaker_textview) {
            if (this.needBroadCastVideo) {
                // Broadcast runs only when receiving video is enabled. Otherwise a dialog pointing
                // to settings is shown.
                if (ReceiveDataRules.isReceiveVideoEnable()) {
                    // Whether the local user currently has no video is passed to the broadcast
                    // call.
                    boolean videoNone = localUser.isVideoNone();
                    CameraDeviceController.getInstance().broadcastLocalVideo(videoNone);
                } else {
                    ReceiveDataRules.showGotoSettingDialog(context);
                }
            } else {
                dealMainSpeaker();
            }
        } else if (id == R.id.local_video_textview) {
            UmsAgent.onEvent("attendees_participant_viewing");
            dealLocalVideo();
        } else if (id == R.id.disable_video_textview) {
            UmsAgent.onEvent("disable_camera");
            dealDisableVideo();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public void setNeedBroadCastVideo(Boolean needBroadCastVideo) {
        this.needBroadCastVideo = needBroadCastVideo;
    }

    @Override
    public void show() {
        dealTextViewState();
        // The labels are computed before super.show, so the menu first appears with the current
        // state.
        super.show();
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    public class MainAndVideoListener extends UserHelper.UserStateUpdateListener {
        /**
         * Listens to video and main speaker actions on the main thread.
         */
        private MainAndVideoListener() {
            super(UserUpdateType.VIDEO_STATE | UserUpdateType.MAIN_SPEAKER, ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int action, BaseUser user, BaseUser[] users) {
            // Every action other than MAIN_SPEAKER is treated as a video change, since only the two
            // are subscribed.
            if (action == UserUpdateType.MAIN_SPEAKER) {
                onUserMainSpeakerChanged();//only localUser.
            } else {
                onUserVideoChanged(user);//only localUser.
            }
        }

        private void onUserMainSpeakerChanged() {
            // Closes the open menu when a main-speaker change arrives while the local user is
            // watching video.
            if (VideoMenuDialog.this.localUser.hasWatchVideo() && VideoMenuDialog.this.isShowing()) {
                dismiss();
            }
        }

        private void onUserVideoChanged(BaseUser user) {
            // All four checks must hold. The first two read the event's user, and the last reads
            // the stored local user.
            if (user.isLocalUser() && user.checkHighestPermission() && VideoMenuDialog.this.isShowing() && VideoMenuDialog.this.localUser.hasWatchVideo()) {
                dismiss();
            }
        }
    }
}
