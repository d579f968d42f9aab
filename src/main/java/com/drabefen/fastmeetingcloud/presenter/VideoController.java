/*
 * Keeps an ordered list of video tiles in step with the shared VideoModel and tells a listener how
 * to lay them out. Each model notification reaches update, which merges the model's video list
 * into videoInfos and then, by message type, attaches, detaches, reorders, full-screens or toggles
 * tiles; several branches end by passing the whole tile list to the listener. A separate local
 * preview tile shows the user's own video while that video is not bound to a tile in the list. The
 * constructor registers this object as a model observer, a user-info listener and, when the camera
 * is needed, a preview-size listener; releaseObj undoes those registrations, so it must be called
 * when the screen goes away.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;
import android.hardware.Camera;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.nativeapi.interfaces.MeetingCoreMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VideoController implements Observer, CameraDeviceController.PreviewSizeListener {

    /**
     * Each value is the number of tiles its layout needs; onVideoRemove and the adjust methods use
     * it to top the tile list back up.
     */
    public enum LayoutMark {
        CultivateLayoutOne(1), CultivateLayoutThree(3), VideoLayoutFour(4);
        public int value = 0;

        LayoutMark(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static final String TAG = "VideoController";
    public UserModel userModel;
    public VideoModel videoModel;
    public Context context;
    public VideoInfo localVideoInfo;
    /**
     * Ordered tiles. Index 0 is the big tile for getBigVideoScreenView and is left out by
     * getScrollVideoScreenViews; the constructor starts it with four empty tiles.
     */
    public ArrayList<VideoScreenView> videoScreenViews = new ArrayList<>();
    /**
     * Scratch list for removeEmptyVideoScreenView, cleared at the start of each call, so its
     * contents are only meaningful right after that call.
     */
    public ArrayList<VideoScreenView> emptyScreenViews = new ArrayList<>();
    /**
     * The controller's copy of the model's video list. Its order is the target order for
     * checkVideoPosition, and copyVideoInfoList replaces it with a new list on every later
     * message.
     */
    public List<VideoInfo> videoInfos = new ArrayList<>();

    public VideoScreenView localVideoScreenView;

    /**
     * The default four-tile layout matches the four tiles created in the constructor.
     */
    public LayoutMark layoutMark = LayoutMark.VideoLayoutFour;

    public void adjustCultivateLayoutOneScreens() {
        layoutMark = LayoutMark.CultivateLayoutOne;
        int visibleItemNum = removeEmptyVideoScreenView();
        // Only tops up and never trims. For example, with two bound and two empty tiles the
        // removal leaves 2, and since 2 > 1 nothing is added, so the list can hold more tiles than
        // the layout value.
        if (visibleItemNum <= 1) addVideoScreenViews(1 - visibleItemNum);
        if (videoChangeListener != null) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    public void adjustCultivateLayoutThreeScreens() {
        layoutMark = LayoutMark.CultivateLayoutThree;
        int visibleItemNum = removeEmptyVideoScreenView();
        if (visibleItemNum <= 3) addVideoScreenViews(3 - visibleItemNum);
        if (videoChangeListener != null) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    public void adjustVideoLayoutFourScreens() {
        layoutMark = LayoutMark.VideoLayoutFour;
        int visibleItemNum = removeEmptyVideoScreenView();
        if (visibleItemNum <= 4) addVideoScreenViews(4 - visibleItemNum);
        // Unlike the one- and three-tile layouts, this one does not send the position callback
        // while any video is full screen.
        if (videoChangeListener != null && !videoModel.hasVideoFullScreen()) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * 如果两个页面的视频顺序不一致，改变成以 videoInfos 的顺序一样
     */
    private void checkVideoPosition() {
        // For each index i where both the tile and the entry are bound, a tile whose user and
        // media ids differ from the entry is replaced by moving in the tile that matches those
        // ids. For example, entries [A, B] and tiles [B, A]: at i=0, A is found at j=1 and moved
        // to 0, giving [A, B], and i=1 then already matches. Empty tiles are skipped and never
        // moved.
        ArrayList<VideoInfo> finalVideoInfos = new ArrayList<>();
        finalVideoInfos.addAll(videoInfos);
        for (int i = 0; i < finalVideoInfos.size() && i < videoScreenViews.size(); i++) {
            VideoInfo vInfo = finalVideoInfos.get(i);
            VideoScreenView videoScreenView = videoScreenViews.get(i);
            if (vInfo == null || videoScreenView.getVideoInfo() == null)
                continue;
            if (vInfo.getUserId() != videoScreenView.getVideoInfo().getUserId() ||
                    vInfo.getMediaId() != videoScreenView.getVideoInfo().getMediaId()) {
                // Bounded by both sizes, so a matching tile at an index at or beyond
                // videoInfos.size() is not found and stays where it is.
                for (int j = 0; j < finalVideoInfos.size() && j < videoScreenViews.size(); j++) {
                    VideoScreenView vView = videoScreenViews.get(j);
                    if (vView == null || vView.getVideoInfo() == null)
                        continue;
                    if (vView.getVideoInfo().getUserId() == finalVideoInfos.get(i).getUserId() &&
                            vView.getVideoInfo().getMediaId() == finalVideoInfos.get(i).getMediaId()) {
                        videoScreenViews.add(i, videoScreenViews.remove(j));
                        Logger.debug(TAG, j + "--------->" + i);
                    }
                }
            }
        }
    }

    public interface VideoScreenChangeListener {

        void onVideoFullScreen(VideoScreenView fullVideoView);

        void onVideoScreenAdd(VideoScreenView videoScreenView);

        void onVideoScreenRemove(VideoScreenView videoScreenView);

        void onVideoPositionChange(List<VideoScreenView> videoScreenViews);

        void onVideoRecStateChanged(boolean isRecEnable, List<VideoScreenView> videoScreenViews);

    }

    /**
     * Builds a new list in the incoming order. Each incoming entry that equals an existing one is
     * replaced by sinfo.copyTo(existing), and entries not found are added unchanged. Entries
     * present only in the old list drop out. The changed info is likewise replaced with
     * changedVideoInfo.copyTo(existing) whenever it equals a scanned entry, and that result is
     * returned, so update dispatches with the returned object rather than the message's one.
     */
    private VideoInfo copyVideoInfoList(List<VideoInfo> sourceVideoInfos, VideoInfo changedVideoInfo) {
        ArrayList<VideoInfo> destinationVideoInfos = new ArrayList<>();
        for (VideoInfo sinfo : sourceVideoInfos) {
            boolean isFind = false;
            for (VideoInfo dinfo : videoInfos) {
                if (dinfo.equals(changedVideoInfo)) {
                    changedVideoInfo = changedVideoInfo.copyTo(dinfo);
                }
                if (sinfo.equals(dinfo)) {
                    destinationVideoInfos.add(sinfo.copyTo(dinfo));
                    isFind = true;
                    break;
                }
            }

            if (!isFind) {
                destinationVideoInfos.add(sinfo);
            }
        }
        // Assigns a new list object, so any reference to the old videoInfos list no longer tracks
        // this controller.
        videoInfos = destinationVideoInfos;
        return changedVideoInfo;
    }

    public VideoScreenChangeListener videoChangeListener;

    private UserHelper.UserStateUpdateListener nickNameChangedListener;

    /**
     * Reacts to USER_INFO updates on the main thread. It matches tiles by user id only, so every
     * bound tile of that user gets the new nickname, but it stops scanning at the first tile with
     * no video bound.
     */
    private UserHelper.UserStateUpdateListener getNickNameChangedListener() {
        return new UserHelper.UserStateUpdateListener(UserUpdateType.USER_INFO,
                UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
            @Override
            public void onUserStateUpdate(int userHandle, BaseUser userInfo, BaseUser[] userInfos) {
                for (VideoScreenView vInfo : videoScreenViews) {
                    if (vInfo.getVideoInfo() == null)
                        break;
                    if (vInfo.getVideoInfo().getUserId() == userInfo.getUserID())
                        vInfo.updateUserName(userInfo.getNickName());
                }
            }
        };
    }

    /**
     * Order matters here: the camera opens before the tiles are built, and the local preview tile
     * is created last and bound at once to a fresh local VideoInfo.
     */
    public VideoController(Context context) {
        this.context = context;
        userModel = UserModel.getInstance();
        videoModel = VideoModel.getInstance();
        videoModel.addObserver(this);

        // releaseObj checks the same condition before closing the camera, so opening and closing
        // stay paired.
        if (MeetingUtils.isNeedOpenCamera()) {
            // A result of -1 from openCameraOnEnter means the camera failed to open. The user only
            // gets a toast, and construction continues.
            if (CameraDeviceController.getInstance().openCameraOnEnter(this.context) == -1) {
                ToastUtils.longToast(R.string.hst_open_camera_failed);
            }
            CameraDeviceController.getInstance().setPreviewSizeListener(this);
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(!ReceiveDataRules.isReceiveVideoEnable());
        }
        nickNameChangedListener = getNickNameChangedListener();
        userModel.addUserStateUpdateListener(nickNameChangedListener);

        for (int i = 0; i < 4; i++) {
            VideoScreenView videoScreenView = new VideoScreenView(this.context);
            videoScreenViews.add(videoScreenView);
        }

        localVideoScreenView = new VideoScreenView(this.context);
        initLocalVideoScreenView();
    }

    private void initLocalVideoScreenView() {
        createLocalVideoInfo();
        localVideoScreenView.attachVideoInfoAndOpenVideo(localVideoInfo);
        localVideoScreenView.setClickable(false);
    }

    /**
     * The model fills a newly created VideoInfo. This replaces localVideoInfo, which onVideoAdd
     * later repoints to the listed local info.
     */
    private void createLocalVideoInfo() {
        localVideoInfo = new VideoInfo();
        videoModel.createLocalVideoInfo(localVideoInfo);
    }

    /**
     * Appends addCount new empty tiles and notifies the listener once per tile. A count of zero or
     * less adds nothing. The returned size is not used by the callers shown.
     */
    private int addVideoScreenViews(int addCount) {
        for (int i = 0; i < addCount; i++) {
            VideoScreenView videoScreenView = new VideoScreenView(context);
            videoScreenViews.add(videoScreenView);
            if (videoChangeListener != null) {
                videoChangeListener.onVideoScreenAdd(videoScreenView);
            }
        }
        return videoScreenViews.size();
    }

    /**
     * Collects first and removes afterwards, so the list is not changed while it is being indexed.
     * The size > 1 test uses the unchanged total, so when every tile is empty all of them go. For
     * example, four empty tiles give a return of 0, while a single empty tile is kept and gives 1.
     */
    private int removeEmptyVideoScreenView() {
        emptyScreenViews.clear();
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoScreenView screenView = videoScreenViews.get(i);
            if (screenView != null && screenView.getVideoInfo() == null && videoScreenViews.size() > 1) {
                emptyScreenViews.add(screenView);
            }
        }
        for (VideoScreenView screenView : emptyScreenViews) {
            videoScreenViews.remove(screenView);
            if (videoChangeListener != null) {
                videoChangeListener.onVideoScreenRemove(screenView);
            }
        }

        return videoScreenViews.size();
    }

    @Override
    public void update(Observable o, Object object) {
        VideoModel.VideoObserverMessage message = (VideoModel.VideoObserverMessage) object;
        VideoInfo videoInfo = message.getChangedVideoInfo();
        // The first message seeds videoInfos with the model's list as returned. Later messages are
        // merged through copyVideoInfoList.
        if (videoInfos == null || videoInfos.size() == 0) {
            videoInfos = message.getMessage();
        } else {
            videoInfo = copyVideoInfoList(message.getMessage(), videoInfo);
        }
        switch (message.getMessageType()) {
            case VIDEO_ADD:
                onVideoAdd(videoInfo);
                break;
            case VIDEO_REMOVE:
                onVideoRemove(videoInfo);
                break;
            case VIDEO_CHANGE_POS:
                onVideoPositionChange();
                break;
            case VIDEO_FULL_SCREEN:
                onVideoFullScreen(videoInfo);
                break;
            case VIDEO_UPDATE_RECEIVE_STATE:
                // The receive flag is read from the changed info, so this message needs a non-null
                // changed info.
                onVideoUpdateReceiveState(videoInfo.isReceiveVideo());
                break;
            case VIDEO_OPEN_RENDER:
                onOpenRemoteVideo(videoInfo);
                break;
            case VIDEO_LOCAL_DISABLE:
                onChangeLocalVideoDisable(videoInfo);
                break;
            default:
                break;
        }

        Logger.debug(TAG, "==========================");
        for (VideoInfo videoInfo1 : videoInfos) {
            Logger.debug(TAG, videoInfo1.toString());
        }
    }

    /**
     * Acts only on the local user's own tile in the list. The local preview tile is not touched
     * here.
     */
    private void onChangeLocalVideoDisable(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        if (!videoInfo.isLocalUser()) {
            return;
        }

        Logger.info(TAG, "changeLocalVideoDisable:" + videoInfo.isLocalUser());
        VideoScreenView videoScreenView = null;
        for (VideoScreenView videoScreenView1 : videoScreenViews) {
            VideoInfo info = videoScreenView1.getVideoInfo();
            if (info != null && info.equals(videoInfo)) {
                videoScreenView = videoScreenView1;
                break;
            }
        }

        if (videoScreenView == null) {
            Logger.error("testing", "shit!!!!!!");
            return;
        }

        // 本地视频断流
        videoScreenView.disableVideo(videoModel.isDisableCamera());
    }

    /**
     * Locates the tile with VideoInfo.equals. If no tile matches, it only logs an error.
     */
    private void onOpenRemoteVideo(VideoInfo videoInfo) {
        VideoScreenView videoScreenView = null;
        for (VideoScreenView videoScreenView1 : videoScreenViews) {
            VideoInfo info = videoScreenView1.getVideoInfo();
            if (info != null && info.equals(videoInfo)) {
                videoScreenView = videoScreenView1;
                break;
            }
        }

        if (videoScreenView == null) {
            Logger.error("testing", "shit!!!!!!");
            return;
        }
        videoScreenView.onOpenRemoteVideo();
    }

    private void onVideoAdd(VideoInfo addVideoInfo) {
        VideoScreenView changedView = null;
        // When there are at least as many tiles as entries, the tile at the info's position is the
        // fallback and the first empty tile is preferred. For example, with four tiles, two of
        // them bound, the first empty one gets the video. If no tile is empty, the fallback is
        // already bound, so nothing is attached but the listener is still notified. With fewer
        // tiles than entries, a new tile is appended instead.
        if (videoScreenViews.size() >= videoInfos.size()) {
            changedView = videoScreenViews.get(addVideoInfo.getPosition());
            if (changedView != null) {
                // 优先使用第一个空闲的窗口
                for (VideoScreenView screenView : videoScreenViews) {
                    if (screenView.getVideoInfo() == null) {
                        changedView = screenView;
                        break;
                    }
                }
            }
        } else {
            changedView = new VideoScreenView(context);
            videoScreenViews.add(changedView);
        }
        if (changedView != null && changedView.getVideoInfo() == null) {
            changedView.attachVideoInfoAndOpenVideo(addVideoInfo);
        }
        if (videoChangeListener != null && changedView != null) {
            videoChangeListener.onVideoScreenAdd(changedView);
            if (!videoModel.hasVideoFullScreen()) {
                videoChangeListener.onVideoPositionChange(videoScreenViews);
            } else {
                // While a video is full screen, the layout is not refreshed and the new tile is
                // paused instead.
                changedView.pauseOrPlayVideo(true, true);
            }
        }
        // The local video now lives in a listed tile, so the preview tile lets go of it and
        // localVideoInfo points at the listed info.
        if (addVideoInfo.isLocalUser()) {
            localVideoScreenView.detachVideoInfoAndCloseVideo();
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
            localVideoInfo = addVideoInfo;
        }
        Logger.debug(TAG, "videoScreenViews size : " + videoScreenViews.size());
    }

    private void onVideoRemove(VideoInfo removeVideoInfo) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() == null)
                continue;

            // Matches by user and media id rather than equals, like checkVideoPosition.
            if (videoScreenView.getVideoInfo().getUserId() == removeVideoInfo.getUserId() &&
                    videoScreenView.getVideoInfo().getMediaId() == removeVideoInfo.getMediaId()) {
                videoScreenView.detachVideoInfoAndCloseVideo();
                videoScreenViews.remove(videoScreenView);
                // Refills to the layout count before the removal callback fires. For example, in
                // the four-tile layout, removing one of four tiles leaves 3 < 4, so one empty tile
                // is added and announced first.
                if (videoScreenViews.size() < layoutMark.getValue()) {
                    addVideoScreenViews(layoutMark.getValue() - videoScreenViews.size());
                }
                if (videoChangeListener != null) {
                    videoChangeListener.onVideoScreenRemove(videoScreenView);
                    if (!videoModel.hasVideoFullScreen()) {
                        videoChangeListener.onVideoPositionChange(videoScreenViews);
                    }
                }
                // Needed because the list was changed inside a for-each loop, and continuing would
                // make the iterator throw ConcurrentModificationException.
                break;
            }
        }
        // The local info goes back to the preview tile even when no listed tile matched it.
        if (removeVideoInfo.isLocalUser()) {
            localVideoScreenView.attachVideoInfoAndOpenVideo(removeVideoInfo);
        }
        Logger.debug(TAG, "videoScreenViews size : " + videoScreenViews.size());

    }

    private void onVideoUpdateReceiveState(boolean isReceive) {
        // Audio meetings skip all of this, including the listener callback.
        if (MeetingModel.getInstance().isAudioMeeting()) {
            return;
        }
        CameraDeviceController.getInstance().disableCameraAffectedByVnc(!isReceive);
        // When receiving stops, a full-screen tile is asked to leave full screen through the
        // model, but only while a listener is set.
        if (!isReceive) {
            VideoScreenView fullVideoScreenView = getFullScreenView();
            if (fullVideoScreenView != null)
                if (videoChangeListener != null) {
                    videoModel.broadcastVideoFullScreen(fullVideoScreenView.getVideoInfo(), false);
                }
        }
        if (videoChangeListener != null)
            videoChangeListener.onVideoRecStateChanged(isReceive, videoScreenViews);
    }

    private void onVideoFullScreen(VideoInfo videoInfo) {
        // A video that cannot be received is not allowed to stay full screen. The model is told to
        // undo it, and nothing else happens.
        if (!videoInfo.isReceiveVideo() && videoInfo.isFullScreen()) {
            videoModel.broadcastVideoFullScreen(videoInfo, false);
            return;
        }
        VideoScreenView videoScreenView = findVideoViewByVideoInfo(videoInfo);
        // Without a listener this does nothing, not even the resume. Leaving full screen also
        // reorders the tiles and refreshes the layout, which onVideoAdd and onVideoRemove skipped
        // while a video was full screen.
        if (videoChangeListener != null && videoScreenView != null) {
            videoChangeListener.onVideoFullScreen(videoScreenView);
            videoScreenView.pauseOrPlayVideo(false, false);
            if (!videoInfo.isFullScreen()) {
                checkVideoPosition();
                videoChangeListener.onVideoPositionChange(videoScreenViews);
            }
        }
    }

    /**
     * Returns the first tile whose bound info is full screen, or null when none is.
     */
    private VideoScreenView getFullScreenView() {
        for (VideoScreenView screenView : videoScreenViews) {
            if (screenView != null && screenView.getVideoInfo() != null
                    && screenView.getVideoInfo().isFullScreen()) {
                return screenView;
            }
        }
        return null;
    }

    private void onVideoPositionChange() {
        checkVideoPosition();
        if (videoChangeListener != null && !videoModel.hasVideoFullScreen()) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() != null)
                Logger.debug(TAG, "videoScreenView : getVideoInfo: "
                        + videoScreenView.getVideoInfo().toString());
        }
    }

    public ArrayList<VideoScreenView> getVideoScreenViews() {
        return videoScreenViews;
    }

    /**
     * Returns -1 when the tile is not in the list.
     */
    public int getIndexOfVideoScreenView(VideoScreenView screenView) {
        return videoScreenViews.indexOf(screenView);
    }

    /**
     * Compares with VideoInfo.equals, unlike the id comparison used in onVideoRemove.
     */
    private VideoScreenView findVideoViewByVideoInfo(VideoInfo info) {
        for (VideoScreenView vView : videoScreenViews) {
            VideoInfo vInfo = vView.getVideoInfo();
            if (vInfo != null && vInfo.equals(info)) {
                return vView;
            }
        }
        return null;
    }

    public ArrayList<VideoScreenView> getScrollVideoScreenViews() {
        return subVideoScreenViews(videoScreenViews);
    }

    /**
     * Copies every tile except index 0 into a new list, so callers cannot change the controller's
     * list through it. The result is empty when there is one tile or none.
     */
    private ArrayList<VideoScreenView> subVideoScreenViews(ArrayList<VideoScreenView> videoScreenViews) {
        ArrayList<VideoScreenView> lists = new ArrayList<>();
        for (int i = 1; i < videoScreenViews.size(); i++) {
            lists.add(videoScreenViews.get(i));
        }
        return lists;
    }

    public VideoInfo getLocalVideoInfo() {
        return localVideoInfo;
    }

    public VideoScreenView getLocalVideoScreenView() {
        return localVideoScreenView;
    }

    /**
     * Index 0 counts as the big tile, whatever the tile's own isBigVideoView flag says.
     */
    public VideoScreenView getBigVideoScreenView() {
        if (videoScreenViews.size() == 0)
            return null;
        return videoScreenViews.get(0);
    }

    /**
     * Empty and full-screen tiles are left alone, so the full-screen video keeps its current
     * state.
     */
    public void pauseOrPlayVideosExcludeFullVideo(boolean isPause) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView != null && videoScreenView.getVideoInfo() != null &&
                    !videoScreenView.getVideoInfo().isFullScreen()) {
                videoScreenView.pauseOrPlayVideo(isPause, isPause);
            }
        }
    }

    /**
     * The tiles are dropped without being detached. removeAllVideos walks this list, so if it is
     * called after this method, it only reaches the local preview tile.
     */
    public void releaseObj() {
        videoScreenViews.clear();
        VideoModel.getInstance().deleteObserver(this);
        userModel.removeUserStateUpdateListener(nickNameChangedListener);

        if (MeetingUtils.isNeedOpenCamera()) {
            // The camera close is posted through MeetingCoreMessage rather than run here.
            MeetingCoreMessage.getInstance().post(() -> CameraDeviceController.getInstance()
                    .closeCamera());
        }
        CameraDeviceController.getInstance().setPreviewSizeListener(null);
        // Resets the flag that the constructor and onVideoUpdateReceiveState may have set.
        CameraDeviceController.getInstance().disableCameraAffectedByVnc(false);
    }

    /**
     * 断开所有 VideoView 的视频渲染，包括本地预览
     */
    public void removeAllVideos() {
        // Tiles stay in the list and are only unbound from their video.
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() == null)
                continue;
            videoScreenView.detachVideoInfoAndCloseVideo();
        }

        if (localVideoScreenView != null
                && localVideoScreenView.getVideoInfo() != null) {
            localVideoScreenView.detachVideoInfoAndCloseVideo();
        }
    }

    public void setVideoScreenChangeListener(VideoScreenChangeListener videoScreenChangeListener) {
        this.videoChangeListener = videoScreenChangeListener;
    }

    public void hideOrShowScrollVideos(boolean isHide) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            // Skips tiles flagged as the big view by the tile itself, plus empty tiles.
            if (videoScreenView.isBigVideoView()
                    || videoScreenView.getVideoInfo() == null)
                continue;
            videoScreenView.hideOrShowVideo(isHide);
        }
    }

    public void hideOrShowAllVideos(boolean isHide) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() == null)
                continue;
            videoScreenView.hideOrShowVideo(isHide);
        }
    }

    /**
     * Only sets the flag on bound, non-full-screen tiles, and does not hide or show anything
     * itself.
     */
    public void setVideoHideFlagExcludeFullVideo(boolean isHide) {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView != null && videoScreenView.getVideoInfo() != null &&
                    !videoScreenView.getVideoInfo().isFullScreen()) {
                videoScreenView.setHideFlag(isHide);
            }
        }
    }

    @Override
    public void onPreviewSizeChanged(Camera.Size previewSize) {
        // The size argument is not used. If the local video is shown only on the preview tile and
        // not in the list, nothing happens.
        VideoScreenView localVideoView = findVideoViewByVideoInfo(localVideoInfo);
        if (localVideoView != null) {
            localVideoView.resetBigSurfaceViewParamsIfNeed();
        }
    }
}
