/*
 * Binds a BottomToolBar view to the meeting state. It handles the bar's taps for chat, users,
 * video, speech, share and more, and keeps the bar's speech, video, share and unread-chat
 * indicators in step with model changes. Notices arrive through three channels, all registered in
 * the constructor: a user-state listener for the local user, java.util.Observer callbacks from the
 * whiteboard, VNC and video models, and EventBus BaseDto events. Most tap handlers first report
 * the tap through UmsUserFactory, then check role permissions and open a bar menu or post a
 * BaseDto that switches fragments. onDestroy undoes every registration.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.ChatEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.umsuser.UmsUserFactory;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.ViewState;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.model.VoteModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.WbEvent;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import app.util2.TextUtils2;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomToolModel implements Observer {

    public static final String TAG = "BottomToolModel";
    public BottomToolBar bottomToolBar;
    public MainAndAVListener mainAndAVListener;

    public UserModel userModel;


    /**
     * The bar gets its back-reference first, so it can call the deal* handlers. Each later
     * registration (EventBus, UserModel listener, four Observable singletons) is paired with a
     * removal in onDestroy; without that call those singletons keep referring to this object and
     * keep driving the bar.
     */
    public BottomToolModel(BottomToolBar bottomToolBar) {
        this.bottomToolBar = bottomToolBar;
        bottomToolBar.setBottomToolModel(this);

        userModel = UserModel.getInstance();
        EventBus.getDefault().register(this);

        mainAndAVListener = new MainAndAVListener();
        userModel.addUserStateUpdateListener(mainAndAVListener);

        WhiteBoardModel.getInstance().addObserver(this);
        VncSendModel.getInstance().addObserver(this);
        VncRecvModel.getInstance().addObserver(this);
        VideoModel.getInstance().addObserver(this);
    }

    /**
     * Inner, non-static listener: it uses the outer bottomToolBar and userModel. Each handler
     * below acts only when the changed user is the local user, so updates about remote users are
     * dropped.
     */
    public class MainAndAVListener extends UserHelper.UserStateUpdateListener {

        /**
         * Only main speaker, audio and video updates arrive, and they arrive on the main thread.
         */
        private MainAndAVListener() {
            super(UserUpdateType.MAIN_SPEAKER | UserUpdateType.AUDIO_STATE
                    | UserUpdateType.VIDEO_STATE, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int type, BaseUser peerUser, BaseUser[] users) {
            // type is compared with single flags, so an update whose type combines several flags
            // matches no case and is ignored.
            switch (type) {
                case UserUpdateType.MAIN_SPEAKER:
                    onUserMainSpeakerChanged(peerUser);
                    break;
                case UserUpdateType.AUDIO_STATE:
                    onUserAudioChanged(peerUser);
                    break;
                case UserUpdateType.VIDEO_STATE:
                    onUserVideoChanged(peerUser);
                    break;
            }
        }
         /**
          * Both the share state and the toast are derived from UserModel's local user rather than
          * from peerUser, which only serves to check locality.
          */
         private void onUserMainSpeakerChanged(BaseUser peerUser) {
                if (peerUser.isLocalUser()) {
                    bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));
                    bottomToolBar.showMainSpeakerToast(ViewState.getLocalMainSpeakerState(userModel.getLocalUser()));
                }
            }

            private void onUserAudioChanged(BaseUser peerUser) {
                if (peerUser.isLocalUser()) {
                    // The state is computed once for both toast and button. dealCheckMicDisable
                    // runs last, so when audio is disabled it overwrites the button just set with
                    // DISABLE and switches the label.
                    ViewState.SpeechState state = ViewState.getLocalSpeechState(peerUser);
                    bottomToolBar.showSpeechStateToast(state);
                    bottomToolBar.setSpeechButtonState(state);
                    dealCheckMicDisable();
                }
            }

            private void onUserVideoChanged(BaseUser peerUser) {
                if (peerUser.isLocalUser()) {
                    // dealCheckCameraDisable runs after this, so a disabled camera replaces the
                    // state with DISABLE and the label with the disabled text.
                    bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(peerUser));
                    dealCheckCameraDisable();
                }
            }
    }

    /**
     * The constructor does not call this, so the buttons show the local user's states only once it
     * is invoked; in an audio-only meeting the camera layout is also hidden.
     */
    public void initBottomToolView() {
        bottomToolBar.setSpeechButtonState(ViewState.getLocalSpeechState(userModel.getLocalUser()));
        bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(userModel.getLocalUser()));
        //音频会议中隐藏摄像头按键
        if(MeetingModel.getInstance().isAudioMeeting()){
            bottomToolBar.setCameraLayoutVisible(View.GONE);
        }
    }

    public void dealChat() {
        eventChat();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_CHAT_FRAGMENT, EventBus.getDefault());
    }

    public void dealUser() {
        eventUsers();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_USER_FRAGMENT, EventBus.getDefault());
    }

    /**
     * After the video permission check, the menu follows the local user: watching video while not
     * video-done opens the camera menu, not watching opens the video menu, and watching while
     * video-done goes to the receive-video rule below.
     */
    public void dealVideo() {
        eventVideo();
        if (!checkVideoPermissionShowToast()) {
            return;
        }
        if (userModel.getLocalUser().hasWatchVideo() && !userModel.getLocalUser().isVideoDone()) {//本机正在接收视频
            bottomToolBar.showCameraMenu();
        } else if (!UserModel.getInstance().getLocalUser().hasWatchVideo()) {//本机没有正在接收视频
            bottomToolBar.showVideoMenu(Boolean.TRUE);
        } else {
            // Reached when hasWatchVideo and isVideoDone are both true; if ReceiveDataRules
            // reports receiving video as disabled, a dialog pointing to settings replaces any
            // menu.
            boolean canReceiveVideo = ReceiveDataRules.isReceiveVideoEnable();
            if (!canReceiveVideo) {
                bottomToolBar.showGotoSettingDialog();
            } else {
                if (!shouldOpenFrontCameraAndBoardCast()) {
                    bottomToolBar.showCameraMenu();
                }
            }
        }
    }

    /**
     * Every permitted tap asks AudioModel to broadcast the local user's audio. If the user is
     * still speech-done after that call and the role may not stop its own broadcast, a
     * no-permission toast follows.
     */
    public void dealSpeech() {
        Logger.info(TAG, "deal Audio Speech");
        eventSpeech();
        if (!checkAudioPermissionShowToast()) {
            return;
        }
        Logger.info(TAG, "brodcastAudio");
        AudioModel.getInstance().broadcastAudio(userModel.getLocalUser());
        if (userModel.getLocalUser().isSpeechDone() && !RolePermissionUtil.getInstance().audio_stopBroadcastAudioOwn()) {
            bottomToolBar.showNoPermissionToast();
        }
    }

    public void dealSpeechDialog() {
        bottomToolBar.showAudioMenu();
    }

    /**
     * When the button is not in its sharing state the tap opens the share menu; otherwise it stops
     * sharing via closeAllWB(false).
     */
    public void dealShare() {

        eventShare();
        if (userModel.getLocalUser() == null) {
            return;
        }

        if (!bottomToolBar.isShareButtonSharingState()) {
            bottomToolBar.showShareMenu();
        } else {
            // The save prompt needs open whiteboards, a pending prompt flag and a connected pen
            // device. The flag is cleared before the dialog, so with the same state a second tap
            // skips the prompt and closes without saving.
            if (!WhiteBoardManager.isEmpty() && WhiteBoardModel.getInstance().isNeedPromptSaveWB()
                    && RobotPenModel.getInstance().getConnectedDevice() != null) {
                WhiteBoardModel.getInstance().setNeedPromptSaveWB(false);
                bottomToolBar.showSaveWbDialog();
                return;
            }
            closeAllWB(false);
        }
        // Runs after the menu and after closing; the save-dialog path returns before it, leaving
        // the button unchanged.
        bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));
    }

    /**
     * Ends all sharing at once and returns the meeting activity to its default layout. isSave is
     * stored on WhiteBoardModel before closeAllWb runs, so that call already sees the flag.
     */
    public void closeAllWB(boolean isSave) {
        WhiteBoardModel.getInstance().setSaveWB(isSave);
        WhiteBoardModel.getInstance().closeAllWb();

        // The VNC receive and send states are read before stopRecvVirtualUserVnc, so their stop
        // events are sent only if they were active.
        if (VncRecvModel.getInstance().isVirtualUserVncDone()) {
            TextUtils2.sendBaseDto(BaseDto.MAIN_CLOSE_ALL_WB, EventBus.getDefault());
        }
        if (VncSendModel.getInstance().isVnc()) {
            TextUtils2.sendBaseDto(BaseDto.REQUEST_STOP_VNC, EventBus.getDefault());
        }
        VncRecvModel.getInstance().stopRecvVirtualUserVnc();
        VoteModel.getInstance().closeAllVote();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTICITY_TURN_TO_DEFAULT_LAYOUT, EventBus.getDefault());
        bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));

    }

    public void dealMore() {
        eventMore();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_MORE_FRAGMENT, EventBus.getDefault());
    }

    /**
     * Every notice goes through both handlers; each checks the observable's type and ignores
     * notices meant for the other.
     */
    @Override
    public void update(Observable observable, Object data) {

        dealShareStateChange(observable, data);

        // 处理本机摄像头开始采集及结束采集
        dealLocalCameraStateChange(observable, data);
    }

    private void dealShareStateChange(Observable model, Object data) {
        if (model instanceof VncSendModel || model instanceof VncRecvModel) {
            bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));
        } else if (model instanceof WhiteBoardModel) {

            // WhiteBoardModel notices carry a map whose "event" entry is a Long; a missing entry
            // fails when intValue unboxes it.
            Map<String, Object> message = (Map) data;

            int eventType = ((Long) message.get("event")).intValue();

            // Only opening and closing a whiteboard refresh the share button.
            if (eventType == WbEvent.EVENT_OPEN_WB || eventType == WbEvent.EVENT_ON_CLOSE_WB) {
                bottomToolBar.setShareButtonState(ViewState.getLocalShareState(userModel.getLocalUser()));
            }
        }
    }

    private void dealLocalCameraStateChange(Observable model, Object data) {

        // Any observable other than these three is treated as VideoModel and its data is cast to
        // VideoObserverMessage, so only VideoModel may register as a further source.
        if (model instanceof VncSendModel || model instanceof VncRecvModel
                || model instanceof WhiteBoardModel) return;


        VideoModel.VideoObserverMessage message = (VideoModel.VideoObserverMessage) data;
        VideoInfo changedVideoInfo = message.getChangedVideoInfo();

        // Only changes to the local user's own video affect the bottom bar.
        if (changedVideoInfo == null || !changedVideoInfo.isLocalUser()) return;


        BaseUser videoUser = changedVideoInfo.getVideoUser();
        // While the local user is video-done the button is left as it is; the add/remove mapping
        // below applies only otherwise.
        if (videoUser == null || videoUser.isVideoDone()) return;


        VideoModel.VideoNotifyType notifyType = message.getMessageType();

        // VIDEO_ADD marks the button LOCAL_WATCH and VIDEO_REMOVE resets it to NONE; other notify
        // types leave it unchanged.
        if (notifyType == VideoModel.VideoNotifyType.VIDEO_ADD) {
            bottomToolBar.setVideoButtonView(ViewState.VideoState.LOCAL_WATCH);
        } else if (notifyType == VideoModel.VideoNotifyType.VIDEO_REMOVE) {
            bottomToolBar.setVideoButtonView(ViewState.VideoState.NONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto event) {

        switch (event.getType()) {
            case BaseDto.VIDEO_ENABLE_CHANGED: {
                // The event refreshes the video button only while the local video is done.
                if (userModel.getLocalUser().isVideoDone()) {
                    bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(userModel.getLocalUser()));
                }
                break;
            }
            case BaseDto.UNREAD_CHAT_MSG_COUNT: {
                // The cast relies on UNREAD_CHAT_MSG_COUNT always being posted as a ChatEvent.
                ChatEvent chatEvent = (ChatEvent) event;
                handleChatMsgChanged(chatEvent);
                break;
            }
            default:
                break;
        }
    }

    private void handleChatMsgChanged(ChatEvent chatEvent) {

        int msgCount = chatEvent.getMsgCount();
        // A count of 0 hides the unread badge; any other count, for example 3, is written to it.
        if (msgCount == 0) {
            bottomToolBar.hideUnreadMsgView(msgCount);
        } else {
            bottomToolBar.setUnreadMsgViewState(msgCount);
        }
    }

    /**
     * After this no EventBus events, user updates or Observer notices reach the model; the bar's
     * reference back to it is not cleared here.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        userModel.removeUserStateUpdateListener(mainAndAVListener);

        WhiteBoardModel.getInstance().deleteObserver(this);
        VncSendModel.getInstance().deleteObserver(this);
        VncRecvModel.getInstance().deleteObserver(this);
        VideoModel.getInstance().deleteObserver(this);
    }

    /**
     * Each event* helper asks the factory for a UmsUser on every call and reports one
     * bottom-toolbar tap to it.
     */
    private void eventChat() {

        UmsUserFactory.createUmsUser().bottomToolbarChatEvent();
    }

    private void eventUsers() {
        UmsUserFactory.createUmsUser().bottomToolbarUsersEvent();
    }

    private void eventVideo() {
        UmsUserFactory.createUmsUser().bottomToolbarVideoEvent();
    }

    private void eventSpeech() {
        UmsUserFactory.createUmsUser().bottomToolbarSpeechEvent();
    }

    private void eventShare() {
        UmsUserFactory.createUmsUser().bottomToolbarShareEvent();
    }

    private void eventMore() {
        UmsUserFactory.createUmsUser().bottomToolbarMoreEvent();
    }

    private boolean checkPermissionOrShowToast() {
        if (RolePermissionUtil.getInstance().share_createShare()) {
            Logger.info(TAG, "Check Permission Or Show Toast");
            bottomToolBar.showListenerNoPermissionToast();
            return false;
        }
        return true;
    }

    /**
     * When audio_AudioFeature denies, the toast is shown and false makes the calling handler
     * return early.
     */
    private boolean checkAudioPermissionShowToast() {
        if (!RolePermissionUtil.getInstance().audio_AudioFeature(0L)) {
            Logger.info(TAG, "Check Permission Or Show Toast");
            bottomToolBar.showNoPermissionToast();
            return false;
        }
        return true;
    }

    /**
     * Same rule as the audio check, using video_VideoFeature.
     */
    private boolean checkVideoPermissionShowToast() {
        if (!RolePermissionUtil.getInstance().video_VideoFeature(0L)) {
            Logger.info(TAG, "Check video Permission and Show Toast");
            bottomToolBar.showNoPermissionToast();
            return false;
        }
        return true;
    }

    /**
     * True only when the local user is not video-done and either holds the highest permission or
     * is an attender while the meeting has no main speaker.
     */
    private boolean shouldOpenFrontCameraAndBoardCast() {

        if ((userModel.getLocalUser().checkHighestPermission() || (userModel.getLocalUser()
                .isAttender() && !userModel.haveMainSpeaker())) && !userModel.getLocalUser().isVideoDone()) {
            return true;
        }
        return false;
    }

    private boolean shouldShowMainDialogRequestByVideo() {
        BaseUser participant = UserModel.getInstance().getLocalUser();

        return participant.isAttender() && !participant.isMainSpeakerDone() && !participant.isVideoDone();
    }

    /**
     * Toggles the disable flag, then applies the new value: disabling mutes through
     * ConfDataContainer and shows DISABLE; enabling unmutes and restores the button from the
     * speech state, checked as done, wait, none. If none of the three holds, the button keeps
     * DISABLE.
     */
    public void dealDisableSpeech() {
        AudioModel.getInstance().setDisableAudio(!AudioModel.getInstance().isDisableAudio());
        if (AudioModel.getInstance().isDisableAudio()) {
            ConfDataContainer.getInstance().setAudioMute(true);
            bottomToolBar.setSpeechButtonState(ViewState.SpeechState.DISABLE);
        } else {
            ConfDataContainer.getInstance().setAudioMute(false);
            if (UserModel.getInstance().getLocalUser().isSpeechDone()) {
                bottomToolBar.setSpeechButtonState(ViewState.SpeechState.DONE);
            } else if (UserModel.getInstance().getLocalUser().isSpeechWait()) {
                bottomToolBar.setSpeechButtonState(ViewState.SpeechState.WAIT);
            } else if (UserModel.getInstance().getLocalUser().isSpeechNone()) {
                bottomToolBar.setSpeechButtonState(ViewState.SpeechState.NONE);
            }
        }
    }

    /**
     * 检查麦克风发言功能是否被禁用
     */
    public void dealCheckMicDisable() {
        // Unlike dealDisableSpeech this only reads the flag, never toggling it or touching mute,
        // and it also sets the label: the disabled text when disabled, the speech text otherwise.
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        if (AudioModel.getInstance().isDisableAudio()) {
            bottomToolBar.setSpeechButtonState(ViewState.SpeechState.DISABLE);
            bottomToolBar.setAudioTextView(context.getString(R.string.hst_only_disable));

        } else {
            if (UserModel.getInstance().getLocalUser().isSpeechDone()) {
                bottomToolBar.setSpeechButtonState(ViewState.SpeechState.DONE);
            } else if (UserModel.getInstance().getLocalUser().isSpeechWait()) {
                bottomToolBar.setSpeechButtonState(ViewState.SpeechState.WAIT);
            } else if (UserModel.getInstance().getLocalUser().isSpeechNone()) {
                bottomToolBar.setSpeechButtonState(ViewState.SpeechState.NONE);
            }
            bottomToolBar.setAudioTextView(context.getString(R.string.hst_speech));
        }
    }

    /**
     * 检查视频采集功能是否被禁用
     */
    public void dealCheckCameraDisable() {
        // Reads the camera disable flag without changing it and sets the label to match, as
        // dealCheckMicDisable does for audio.
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        if (VideoModel.getInstance().isDisableCamera()) {
            bottomToolBar.setVideoButtonView(ViewState.VideoState.DISABLE);
            bottomToolBar.setVideoTextView(context.getString(R.string.hst_only_disable));
        } else {
            // A DONE state becomes LOCAL_WATCH when the local user watches video without being
            // video-done, else stays DONE; other states map to WAITING or NONE from the waiting
            // flag.
            if (ViewState.getLocalVideoState(UserModel.getInstance().getLocalUser()) == ViewState.VideoState.DONE) {
                if (userModel.getLocalUser().hasWatchVideo() && !userModel.getLocalUser().isVideoDone()) {//本机正在接收视频
                    bottomToolBar.setVideoButtonView(ViewState.VideoState.LOCAL_WATCH);
                } else {
                    bottomToolBar.setVideoButtonView(ViewState.VideoState.DONE);
                }
            } else if (userModel.getLocalUser().isVideoWaiting()) {
                bottomToolBar.setVideoButtonView(ViewState.VideoState.WAITING);
            } else {
                bottomToolBar.setVideoButtonView(ViewState.VideoState.NONE);
            }
            bottomToolBar.setVideoTextView(context.getString(R.string.hst_camera));
        }
    }
}
