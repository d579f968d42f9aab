/*
 * Drives the media share panel. It plays a shared stream's audio, and shows its video on the
 * view's surface only when the layout shows the media share, video receiving is enabled and the
 * meeting is not audio-only. Input arrives from four places: MediaShareModel state callbacks,
 * MeetingModel layout updates through LayoutObserver, VideoModel full-screen messages through
 * VideoFullScreenObserver, and EventBus events in onEventMainThread. The flags isMediaShareLayout,
 * isFullVideo, isPopFragment and isSwitchFragment are shared across these paths. They decide
 * whether video starts, whether the surface is visible and whether a loading dialog appears. start
 * registers every source and onStop removes them. UserLeaveListener tears the share down when a
 * sharing user leaves.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.notify.RenderNotify;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareBean;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MediaSharePresenterImpl implements IMediaShareContract.IMediaSharePresenter, MediaShareModel.MediaStateChangeListener {

    public IMediaShareContract.IMediaShareView mediaShareView;

    /**
     * True while the layout shows media share data and no video is full screen. LayoutObserver
     * sets it, and the full-screen-off message recomputes it.
     */
    public boolean isMediaShareLayout = false;
    /**
     * True while VideoModel reports a full-screen video. Feeds into isMediaShareLayout.
     */
    public boolean isFullVideo = false;
    /**
     * True while the more, chat or user fragment is popped up. While it is set, video starts
     * without a loading dialog.
     */
    public boolean isPopFragment = false;
    /**
     * True from a fragment switch until SWITCH_FRAGMENT_HIDDEN. While it is set,
     * VIDEO_ENABLE_CHANGED does not start video.
     */
    public boolean isSwitchFragment = false;

    public MediaShareModel mediaShareModel;
    public RenderNotify renderNotify;

    public UserLeaveListener userLeaveListener = new UserLeaveListener();
    private final LayoutObserver layoutObserver = new LayoutObserver();
    private final VideoFullScreenObserver videoFullScreenObserver = new VideoFullScreenObserver();

    public MediaSharePresenterImpl(IMediaShareContract.IMediaShareView mediaShareView) {
        this.mediaShareView = mediaShareView;
        this.mediaShareView.setPresenter(this);

        mediaShareModel = MediaShareModel.getInstance();
        // Passed to every startMediaVideo call. start links it to this presenter and to the
        // surface, and onStop unlinks the presenter.
        renderNotify = new RenderNotify(2);

        // Gives the model the decode setting at construction. VIDEO_ENABLE_CHANGED keeps it
        // current afterwards.
        mediaShareModel.setVideoEnable(ReceiveDataRules.isReceiveVideoEnable());
        mediaShareModel.addMediaStateChangeListener(this);

        // The listener and the observers are removed in onStop and added again in start.
        MeetingModel.getInstance().addObserver(layoutObserver);
        VideoModel.getInstance().addObserver(videoFullScreenObserver);
    }


    // 布局是否显示媒体共享数据（且当前没有视频全屏）
    private boolean isMediaShareLayout(MeetingModel.LayoutType layoutType, MeetingModel.DataActive dataActive) {
        // Example: STANDARD_LAYOUT with DATA_MEDIA_SHARE and isFullVideo false gives true. The
        // same layout with isFullVideo true gives false. Any other layout or data type also gives
        // false.
        return (layoutType == MeetingModel.LayoutType.CULTIVATE_LAYOUT
                || layoutType == MeetingModel.LayoutType.STANDARD_LAYOUT)
                && dataActive == MeetingModel.DataActive.DATA_MEDIA_SHARE && !isFullVideo;
    }

    private void startVideo(long userId, byte videoId) {
        // Does nothing when video receiving is off or the meeting is audio-only, so the surface
        // stays hidden.
        if (ReceiveDataRules.isReceiveVideoEnable() && !MeetingModel.getInstance().isAudioMeeting()) {
            // The default picture is cleared before rendering so the video frames are not covered.
            mediaShareView.getSurfaceView().setDefaultPicture(false);
            mediaShareModel.startMediaVideo(userId, videoId, mediaShareView.getSurfaceView(), renderNotify);
            mediaShareView.setSurfaceViewVisible(View.VISIBLE);
        }
    }

    private void stopMediaShare() {
        // Full teardown: clears the pause state, stops audio and video, hides the surface, ends
        // any loading dialog and restores the default picture.
        mediaShareView.setPauseState(false);
        mediaShareModel.stopMediaAudio();
        stopVideo();
        mediaShareView.dismissLoadingDialog();
        mediaShareView.getSurfaceView().setDefaultPicture();
    }

    private void stopVideo() {
        mediaShareModel.stopMediaVideo();
        mediaShareView.setSurfaceViewVisible(View.GONE);
    }

    @Override
    public void mediaShareStateChange(BaseUser actor, byte audioSessionId, byte videoSessionId) {
        // Every path uses only the first media share bean.
        List<BaseShareBean> sharingDatas = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);

        // 共享
        if (actor.isMediaShareDone()) {
            mediaShareView.setPauseState(false);
            // Audio starts whatever the layout. Video is started only when the layout shows media
            // share data.
            mediaShareModel.startMediaAudio(actor.getUserID(), audioSessionId);

            if (isMediaShareLayout) {
                if (sharingDatas != null && sharingDatas.size() > 0) {
                    MediaShareBean mediaShareBean = (MediaShareBean) sharingDatas.get(0);

                    // A zero videoSessionId starts no video, and video that is already opening is
                    // not restarted.
                    if (videoSessionId != 0 && !mediaShareBean.isOpeningVideo()) {
                        // No loading dialog while a popup fragment is shown, or
                        // when startVideo would do nothing.
                        boolean isNeedLoading = !isPopFragment && ReceiveDataRules.isReceiveVideoEnable()
                                && !MeetingModel.getInstance().isAudioMeeting();

                        if (isNeedLoading) {
                            mediaShareView.showLoadingDialog();
                        }

                        startVideo(actor.getUserID(), videoSessionId);
                    }
                } else {
                    // With the media layout shown but no share bean, this returns early. The leave
                    // listener is not added and the audio-only flag below is not touched.
                    return;
                }
            }

            // 监听用户离开事件
            UserModel.getInstance().addUserStateUpdateListener(userLeaveListener);
        }
        // 暂停共享
        else if (actor.isMediaSharePause()) {
            if (sharingDatas != null && sharingDatas.size() > 0) {
                MediaShareBean mediaShareBean = (MediaShareBean) sharingDatas.get(0);
                // During a pause, audio and video are opened only if they are not opening yet. A
                // viewer arriving during a pause still gets both streams.
                if (!mediaShareBean.isOpeningAudio() && audioSessionId != 0) {
                    mediaShareModel.startMediaAudio(actor.getUserID(), audioSessionId);
                }

                if (!mediaShareBean.isOpeningVideo() && videoSessionId != 0 && isMediaShareLayout) {
                    startVideo(actor.getUserID(),videoSessionId);
                }
            } else {
                // Without a share bean, the pause state and toast are skipped.
                return;
            }

            mediaShareView.setPauseState(true);
            ToastUtils.shortToast(R.string.hst_media_share_pause);
        }
        // 结束共享
        else {
            stopMediaShare();

            // Ending the share also stops watching for the sharer leaving.
            UserModel.getInstance().removeUserStateUpdateListener(userLeaveListener);
        }

        // 仅有音频时将视图清空为默认背景
        if (audioSessionId != 0 && videoSessionId == 0) {
            mediaShareView.setIsAudio(true);
            mediaShareView.getSurfaceView().setDefaultPicture();
        } else {
            mediaShareView.setIsAudio(false);
        }

    }

    @Override
    public void notifyLoadingFinishByUserID(long userID, long sessionID) {
        // Any finished render hides the dialog; the user and session ids are not checked.
        mediaShareView.dismissLoadingDialog();
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR));
    }

    @Subscribe
    public void onEventMainThread(BaseDto event) {
        // Events arrive only between start and onStop, the only places where this object registers
        // with and unregisters from EventBus.
        switch (event.getType()) {
            case BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT: {
                isPopFragment = false;
                break;
            }
            case BaseDto.MEETINGACTIVITY_TURN_TO_MORE_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_CHAT_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_USER_FRAGMENT:{
                isPopFragment = true;
                break;
            }
            case BaseDto.MEETINGACTIVITY_TURN_TO_SWITCH_FRAGMENT: {
                // 切换fragment时隐藏surface
                isSwitchFragment = true;
                // The surface is hidden while fragments switch. SWITCH_FRAGMENT_HIDDEN shows it
                // again only if the share has video.
                mediaShareView.setSurfaceViewVisible(View.GONE);
                break;
            }
            case BaseDto.SWITCH_FRAGMENT_HIDDEN: {
                // fragment切换完成，有视频时显示surface
                isSwitchFragment = false;
                if (isMediaShareLayout) {
                    List<BaseShareBean> sharingDatas = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                    if (sharingDatas != null && sharingDatas.size() > 0) {
                        MediaShareBean sharingData = (MediaShareBean) sharingDatas.get(0);
                        if (sharingData.getVideoId() != 0)  {
                            mediaShareView.setSurfaceViewVisible(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case BaseDto.VIDEO_ENABLE_CHANGED:{
                // The event means the decode setting changed, so video starts or stops to match it
                // for the current share.
                boolean isEnable = ReceiveDataRules.isReceiveVideoEnable();

                // 实时通知解码状态能力
                mediaShareModel.setVideoEnable(isEnable);

                List<BaseShareBean> sharingDatas = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                // 当前媒体共享状态正在共享，根据解码状态判断是否开启/关闭视频
                if(null == sharingDatas || sharingDatas.size() <= 0){
                    return;
                }

                MediaShareBean mediaShareBean = (MediaShareBean) sharingDatas.get(0);
                // Never starts during a fragment switch. SWITCH_FRAGMENT_HIDDEN then only makes the
                // surface visible, so that video waits for a later trigger.
                if(isEnable && !mediaShareBean.isOpeningVideo() && isMediaShareLayout && mediaShareBean.getVideoId() != 0
                        && !isSwitchFragment){
                    startVideo(mediaShareBean.getUserId(),mediaShareBean.getVideoId());
                }

                if(!isEnable && mediaShareBean.isOpeningVideo()){
                    stopVideo();
                }
                break;
            }
            case BaseDto.VIDEO_SCROLLVIEW_STATUS:{
                VideoScrollViewEvent mEvent = (VideoScrollViewEvent) event;
                // 处理视频列表滑到不同位置label的显示与隐藏
                if(mEvent.getIntValue() == 0){
                    mediaShareView.setObstacleNeedShow(false);
                }else {
                    mediaShareView.setObstacleNeedShow(true);
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void start() {
        // Must be paired with onStop, which undoes each registration made here.
        EventBus.getDefault().register(this);
        mediaShareModel.addMediaStateChangeListener(this);
        MeetingModel.getInstance().addObserver(layoutObserver);
        VideoModel.getInstance().addObserver(videoFullScreenObserver);
        if (renderNotify != null) {
            renderNotify.setMediaSharePresenter(this);
            // The surface gets the render callback so that it can report when frames arrive.
            mediaShareView.getSurfaceView().setVideoRenderNotify(renderNotify);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        mediaShareModel.removeMediaStateChangeListener(this);
        MeetingModel.getInstance().deleteObserver(layoutObserver);
        VideoModel.getInstance().deleteObserver(videoFullScreenObserver);
        if (renderNotify != null) {
            renderNotify.setMediaSharePresenter(null);
        }
        // Any loading dialog is closed so that none is left open after stopping.
        mediaShareView.dismissLoadingDialog();
    }

    public class LayoutObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            // The observer expects MeetingInfo as its data; both layout type and active data are
            // read from it.
            MeetingInfo meetingInfo = (MeetingInfo) data;
            boolean isMediaShare = isMediaShareLayout(meetingInfo.layoutType, meetingInfo.dataActive);
            List<BaseShareBean> sharingDatas = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
            //判断是否为媒体共享布局
            if (isMediaShare) {
                // 记录之前是否已是媒体共享布局，已是则不再显示加载框
                final boolean isCurrentLayout = isMediaShareLayout;
                // Set before starting video so that later state callbacks treat the layout as
                // media share.
                isMediaShareLayout = true;
                mediaShareModel.setMediaShareShowing();

                if (sharingDatas != null && sharingDatas.size() > 0) {
                    MediaShareBean mediaShareBean = (MediaShareBean) sharingDatas.get(0);
                    if (mediaShareBean.getUserId() != 0 && mediaShareBean.getVideoId() != 0) {
                        startVideo(mediaShareBean.getUserId(), mediaShareBean.getVideoId());
                        // The dialog appears only on the change into the media layout. Example:
                        // the first update into STANDARD_LAYOUT with a video share shows it. A
                        // later update in the same layout starts video with no dialog.
                        if (!isPopFragment && ReceiveDataRules.isReceiveVideoEnable() && !MeetingModel.getInstance().isAudioMeeting() && !isCurrentLayout) {
                            mediaShareView.showLoadingDialog();
                        }
                    }
                }
            } else {
                // Leaving the layout stops video only when the bean has both a user id and a video
                // id, but the dialog is closed for any bean.
                isMediaShareLayout = false;

                if (sharingDatas != null && sharingDatas.size() > 0) {
                    MediaShareBean mediaShareBean = (MediaShareBean) sharingDatas.get(0);
                    if (mediaShareBean.getUserId() != 0 && mediaShareBean.getVideoId() != 0) {
                        stopVideo();
                    }
                    mediaShareView.dismissLoadingDialog();
                }
            }
        }
    }

    public class VideoFullScreenObserver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            // The observer expects a VideoObserverMessage as its argument.
            VideoModel.VideoObserverMessage mes = (VideoModel.VideoObserverMessage) arg;
            // A full-screen-off message clears the flag and recomputes the layout state; other
            // video messages leave both. It does not start or stop video itself.
            if (mes.getMessageType() == VideoModel.VideoNotifyType.VIDEO_FULL_SCREEN
                    && mes.getChangedVideoInfo().isFullScreen()) {
                // Entering full screen leaves isMediaShareLayout as it was. It is recomputed with
                // the new flag only by the next layout update or by the full-screen-off message.
                isFullVideo = true;
            } else if (mes.getMessageType() == VideoModel.VideoNotifyType.VIDEO_FULL_SCREEN) {
                isFullVideo = false;

                MeetingModel meetingModel = MeetingModel.getInstance();
                isMediaShareLayout = isMediaShareLayout(meetingModel.getLayoutType(), meetingModel.getMeetingDataActive());
            }
        }
    }

    public class UserLeaveListener extends UserHelper.UserStateUpdateListener {
        private UserLeaveListener() {
            // Hears only REMOVE_USER updates, on the thread that posts them. That is why the work
            // below is posted to the main looper.
            super(UserUpdateType.REMOVE_USER, ThreadMode.POSTING);
        }

        @Override
        public void onUserStateUpdate(int state, BaseUser baseUser, BaseUser[] badUsers) {

            // Teardown runs only for a removed user whose media share state is not none.
            if (!baseUser.isMediaShareNone()) {
                // Runs on the main thread because it touches the view and the surface.
                new Handler(Looper.getMainLooper()).post(() -> {
                    List<BaseShareBean> sharingDatas = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                    if (sharingDatas != null && sharingDatas.size() > 0) {
                        // The bean is taken before removal so that isShow can still be read
                        // afterwards.
                        MediaShareBean mediaShareBean = (MediaShareBean) sharingDatas.get(0);
                        stopMediaShare();
                        ShareBeanManager.removeByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                        // The event is posted only if other shares remain and the removed share
                        // was on screen.
                        if (!ShareBeanManager.isEmpty() && mediaShareBean.isShow()) {
                            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT));
                        }

                        // Removes itself after one teardown. mediaShareStateChange adds it again
                        // for the next share.
                        UserModel.getInstance().removeUserStateUpdateListener(userLeaveListener);
                    }
                });

            }
        }
    }

}
