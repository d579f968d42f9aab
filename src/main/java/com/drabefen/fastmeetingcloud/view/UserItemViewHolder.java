/*
 * Inflates one attendee row and keeps it in step with a user's state. setUserAndView stores the
 * user and redraws the name and role badge, and also the main-speaker, microphone and camera
 * buttons unless hiding was requested at construction. Each button's visibility comes from the
 * user's device state and role permissions, and its image and enabled flag come from the user's
 * speech or video state. Clicks on the three buttons go through onClick to the audio, video and
 * user models, and camera and microphone clicks are dropped while the network is unavailable.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.UserAction;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ResUtils;

import app.util2.TextUtils2;
import analytics.agent.UmsAgent;

public class UserItemViewHolder implements View.OnClickListener {

    public static final String TAG = "UserItemViewHolder";

    public View rootView;
    public Context context;
    public BaseUser user;

    /**
     * Set once in the constructor; when true, setUserAndView never touches the main, audio or
     * video views, so they keep the state the layout gives them.
     */
    public boolean isHideVideoAndAudioImg;

    @BindView(R.id.iv_role)
    public ImageView roleImageView;
    @BindView(R.id.tv_user_name)
    public TextView userNameTextView;

    @BindView(R.id.iv_main)
    public ImageView mainImageView;
    @BindView(R.id.iv_audio)
    public ImageView audioImageView;
    @BindView(R.id.iv_video)
    public ImageView videoImageView;

    public UserItemViewHolder(Context context, BaseUser user, ViewGroup root, boolean isHideVideoAndAudioImg) {
        this.context = context;
        this.isHideVideoAndAudioImg = isHideVideoAndAudioImg;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.item_user, root, false);
        // Binding must come before setUserAndView, which writes to the bound views.
        ButterKnife.bind(this, rootView);

        setUserAndView(user);
        // Listeners are registered once; each handler reads the current user field, so a later
        // setUserAndView call changes which user the clicks act on.
        initListeners();
    }

    @Override
    public void onClick(View v) {
        // Main-speaker clicks skip the network check that camera and microphone clicks go through.
        int id = v.getId();
        if (id == R.id.iv_video) {
            if (NetUtils.isNetworkAvailable()) {
                onVideoClick();
            }
        } else if (id == R.id.iv_audio) {
            if (NetUtils.isNetworkAvailable()) {
                onAudioClick();
            }
        } else if (id == R.id.iv_main) {
            onMainClick();
        }
    }

    private void initListeners() {
        videoImageView.setOnClickListener(this);
        audioImageView.setOnClickListener(this);
        mainImageView.setOnClickListener(this);
    }

    private void onVideoClick() {
        UmsAgent.onEvent("attendees_list_cam");
        // Same three-part condition that picks the pressed local-camera image in
        // setVideoViewResAndEnable; here the icon is reset directly without running that method
        // again.
        if (user.isLocalUser() && !user.isVideoDone() && user.hasWatchVideo()) {
            VideoModel.getInstance().removeVideoById(user.getUserID(), (byte) 0);
            // 停止本端的视频，并恢复摄像头图标
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
            videoImageView.setImageResource(R.drawable.hst_ul_camera);
        } else {
            // A local user with video receiving turned off gets the settings dialog instead of a
            // video action; remote users reach UserAction.onVideo whatever that setting is.
            if (!ReceiveDataRules.isReceiveVideoEnable() && user.isLocalUser()) {
                ReceiveDataRules.showGotoSettingDialog(context);
            } else {
                UserAction.onVideo(context, user);
            }
        }
    }

    private void onAudioClick() {
        UmsAgent.onEvent("attendees_list_mic");
        AudioModel.getInstance().broadcastAudio(user);
    }

    private void onMainClick() {
        UserModel.getInstance().dealMainSpeaker(user);
    }

    public View getRootView() {
        return rootView;
    }

    public void setUserAndView(BaseUser user) {
        // Assigned before any view update, because every state helper reads this field.
        this.user = user;
        setUserNameViewState();
        setRoleViewState();
        if (!isHideVideoAndAudioImg) {
            setMainSpeakViewState();
            setAudioViewState();
            setVideoViewState();
        }
    }

    private void setUserNameViewState() {
        // 昵称
        String nickName = user.getNickName();
        // getNickName must not return null here. The length is taken before the local mark is
        // appended, so it marks where the name span ends and the mark span starts.
        int nameLength = nickName.length();
        // 本地用户后面拼接本地标识
        if (user.isLocalUser()) {
            String text = TextUtils2.concatPair(nickName, " ").append(context.getString(R.string.hst_local_user_mark)).toString();
            nickName = text;
        }
        int allLength = nickName.length();

        // For a remote user nameLength equals allLength, so both mark spans cover an empty range.
        // For a local user named "Ann", range 0..3 gets the name color, and 3..allLength (the
        // appended text) gets the grey color and a 10sp size converted to pixels.
        SpannableString spannable = new SpannableString(nickName);
        int nameColor = getUserNameTextColor();
        int markColor = ResUtils.getColor(R.color.textColorGray_8);
        int markSize = DensityUtil.sp2pxOver(context, 10f);
        spannable.setSpan(new ForegroundColorSpan(nameColor), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(markColor), nameLength, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(markSize), nameLength, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userNameTextView.setText(spannable);
    }

    private int getUserNameTextColor() {
        // Only a user in the main-speaker done state gets the speaker color; every other user,
        // chair or not, gets the dark text color.
        if (user.isMainSpeakerDone()) {
            return ResUtils.getColor(R.color.attend_speak_color);
        } else if (user.isChair()) {
            return ResUtils.getColor(R.color.textcolor_28282d);
        }
        return ResUtils.getColor(R.color.textcolor_28282d);
    }

    private void setRoleViewState() {
        int roleResId = getRoleDrawableId();
        // 0 means no badge; INVISIBLE keeps the badge's space in the layout, unlike GONE.
        if (roleResId > 0) {
            roleImageView.setImageResource(roleResId);
            roleImageView.setVisibility(View.VISIBLE);
        } else {
            roleImageView.setVisibility(View.INVISIBLE);
        }
    }

    private int getRoleDrawableId() {
        // Checked in priority order: main speaker, then telephone user, then chair. A telephone
        // user who is also chair therefore gets the telephone badge.
        if (user.isMainSpeakerDone()) {
            return R.drawable.hst_ul_role_speaker;
        } else if (user.isTelephoneUser()) {
            return R.drawable.hst_ul_role_telphone;
        } else if (user.isChair()) {
            return R.drawable.hst_ul_role_host;
        }
        return 0;
    }

    private void setMainSpeakViewState() {
        // Shown only while the user waits to become main speaker; GONE frees its space, whereas
        // the audio and video buttons use INVISIBLE.
        int mainVisibility = user.isMainSpeakerWait() ? View.VISIBLE : View.GONE;
        mainImageView.setVisibility(mainVisibility);
    }

    private void setVideoViewState() {
        if (isVideoViewVisible()) {
            videoImageView.setVisibility(View.VISIBLE);
            setVideoViewResAndEnable(isVideoViewEnable());
        } else {
            videoImageView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isVideoViewVisible() {
        // Visible only when the user has a connected camera and the role permission allows the
        // video feature for that user id.
        return user.isVideoDeviceConnected() && RolePermissionUtil.getInstance().video_VideoFeature(user.getUserID());
    }

    private boolean isVideoViewEnable() {
        // The local user's own button is always enabled; other users' buttons are enabled only
        // under the operate-other-video permission.
        return user.isLocalUser() || RolePermissionUtil.getInstance().video_operateOtherVideoOnly();
    }

    private void setVideoViewResAndEnable(boolean enable) {
        int resId;

        // When enabled, the own watched-but-not-done video is checked first. Any other non-none
        // video state follows, for the local user only if receiving video is on, and it shows
        // applying while waiting and applied otherwise. Anything else gets the plain camera.
        // Example: remote user, video waiting, enabled gives the applying image.
        if (enable) {
            if (user.isLocalUser() && !user.isVideoDone() && user.hasWatchVideo()) {
                resId = R.drawable.hst_toolbar_localcam_pressed;
            } else if (!user.isVideoNone() && (!user.isLocalUser() || ReceiveDataRules.isReceiveVideoEnable())) {
                if (user.isVideoWaiting()) {
                    resId = R.drawable.hst_ul_camera_applying;
                } else {
                    resId = R.drawable.hst_ul_camera_applied;
                }
            } else {
                resId = R.drawable.hst_ul_camera;
            }
        } else {
            // When disabled, the same state test runs without the local pressed branch, and a
            // waiting state shows the applying-pressed image.
            if (!user.isVideoNone() && (!user.isLocalUser() || ReceiveDataRules.isReceiveVideoEnable())) {
                if (user.isVideoWaiting()) {
                    resId = R.drawable.hst_ul_camera_applying_pressed;
                } else {
                    resId = R.drawable.hst_ul_camera_applied_disable;
                }
            } else {
                resId = R.drawable.hst_ul_camera_disable;
            }
        }

        videoImageView.setImageResource(resId);
        // A disabled view does not deliver clicks, so onClick is not reached for this button.
        videoImageView.setEnabled(enable);
    }

    private void setAudioViewState() {
        if (isAudioViewVisible()) {
            audioImageView.setVisibility(View.VISIBLE);
            setAudioViewResAndEnable(isAudioViewEnable());
        } else {
            audioImageView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isAudioViewVisible() {
        return user.isAudioDeviceConnected() && RolePermissionUtil.getInstance().audio_AudioFeature(user.getUserID());
    }

    private boolean isAudioViewEnable() {
        if (user == null) {
            return false;
        }

        // Enablement follows the same rule as the camera button, including the operate-other-video
        // permission for other users.
        return (user.isLocalUser() || RolePermissionUtil.getInstance().video_operateOtherVideoOnly());
    }

    private boolean isLocalAttenderAndRemoteMainSpeaker() {
        return user.isLocalUser() && user.isAttender() && !user.isMainSpeakerDone();
    }

    private void setAudioViewResAndEnable(boolean enable) {
        if (enable) {
            setAudioViewEnableRes();
        } else {
            setAudioViewDisableRes();
        }
        // The image is chosen before the enabled flag is set; both image methods test speech done
        // before speech waiting, so done wins when both flags hold.
        audioImageView.setEnabled(enable);
    }

    private void setAudioViewEnableRes() {
        int resId;
        if (user.isSpeechDone()) {
            resId = R.drawable.hst_ul_microphone_applied;
        } else if (user.isSpeechWait()) {
            resId = R.drawable.hst_ul_microphone_applying;
        } else {
            resId = R.drawable.hst_ul_microphone;
        }

        audioImageView.setImageResource(resId);
    }

    private void setAudioViewDisableRes() {
        int resId;
        if (user.isSpeechDone()) {
            resId = R.drawable.hst_ul_microphone_applied_disable;
        } else if (user.isSpeechWait()) {
            // A waiting request shows the same applying image whether or not the button is
            // enabled.
            resId = R.drawable.hst_ul_microphone_applying;
        } else {
            resId = R.drawable.hst_ul_microphone_disable;
        }

        audioImageView.setImageResource(resId);
    }

}
