/*
 * VideoModel keeps the ordered list of open video channels in a meeting room as VideoInfo entries,
 * and reorders that list on main speaker changes, audio energy, window-state updates from the room
 * and video polling slots. Most list changes go through notifyVideoMessage, which renumbers
 * positions, copies the entries under the lock and posts a VideoObserverMessage to Observable
 * observers on the main looper; nothing is delivered in an audio meeting. Requests to the room
 * (opening or closing a channel, and the shared window state) go through meetingRoomConfState,
 * which the constructor leaves null, so setMeetingRoomConfState must be called before any method
 * that sends. The videoPoll slots and broadcastIds decide which entries isRemoveVideo keeps. The
 * list is guarded mostly by the instance monitor and in some places by the list's own monitor as
 * well.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RecordVideoItemPos;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.adaptor.VideoPollingState;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.VideoDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Shared singleton from getInstance. Observers receive VideoObserverMessage arguments built from
 * copies of the list, never the live entries.
 */
public class VideoModel extends Observable {

    public static final String TAG = "VideoModel";

    public UserModel userModel;

    public MeetingModel meetingModel;

    public MeetingRoomConfState meetingRoomConfState;

    public static VideoModel instance;

    /**
     * Last full-screen state sent by broadcastVideoFullScreen, which returns early when asked for
     * the same value. setVideoInfoFullScreen sets it, and cancelFullScreen and
     * clearVideoFullScreenMark reset it.
     */
    public volatile boolean preFullScreen = false;

    /**
     * createVideoInfo copies this into each new entry, and broadcastVideoReceiveState applies it
     * to every existing entry.
     */
    public volatile boolean isReceiveVideo = true;

    /**
     * Takes the result of the latest videoPollingNotify. While it is true, addVideoById leaves the
     * local video where it was added instead of moving it.
     */
    public boolean isVideoPolling = false;

    /**
     * Armed for 1000 ms by cancelBraoadCastVideoByLocalVideo when the local video is not open yet.
     * The next local add in that window consumes it.
     */
    public volatile boolean intercept = false;

    public volatile boolean disableCamera = false;

    /**
     * Display order: index 0 is the first slot. Each entry's position field is rewritten to its
     * index before every notification.
     */
    public List<VideoInfo> videoInfos;

    public Handler uiHandler;

    /**
     * Latest VideoPollingState per polling slot, keyed by the slot's position byte. An entry whose
     * user is a slot's currentUser survives isRemoveVideo.
     */
    public Map<Byte, VideoPollingState> videoPoll;

    /**
     * User ids reported with STATE_DONE by updateBroadCastUsers. An id added twice is stored
     * twice, and one removal takes out only one occurrence.
     */
    public List<Long> broadcastIds;

    public UserVideoStateChangedListener userVideoStateChangedListener;

    /**
     * meetingModel is resolved lazily through getMeetingModel. meetingRoomConfState stays null
     * until it is set.
     */
    public VideoModel() {
        userModel = UserModel.getInstance();
        videoInfos = new ArrayList<>();
        // Handler bound to the main looper, so observers and the delayed intercept reset always
        // run on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
        videoPoll = Collections.synchronizedMap(new HashMap<Byte, VideoPollingState>());
        broadcastIds = new ArrayList<>();
    }

    /**
     * Sends the window state held by MeetingModel, not one rebuilt from videoInfos, and only when
     * the local user can share or is main speaker.
     */
    private void broadcastVideoStatus() {
        RoomWndState newState = getMeetingModel().getCurrentRoomWndState();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(newState, true);
        }
    }


    /**
     * The outer loop runs at most once because of the inner return. Each non-null entry j becomes
     * a record with pos j, and a null entry leaves a null slot. For [user 5 media 0, user 9 media
     * 1] this gives pos 0 and pos 1 in that order; an empty list gives an empty array.
     */
    private RecordVideoItemPos[] castVideoInfosToRecord(List<VideoInfo> videoInfoList) {
        RecordVideoItemPos[] newVideo = new RecordVideoItemPos[videoInfoList.size()];
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.size() > 0) {
                for (int j = 0; j < videoInfoList.size(); j++) {
                    VideoInfo videoInfo = videoInfoList.get(j);
                    if (videoInfo != null) {
                        newVideo[j] = new RecordVideoItemPos();
                        newVideo[j].mediaID = videoInfo.mediaId;
                        newVideo[j].dwUserID = videoInfo.userId;
                        // pos is cast to byte, so an index above 127 would wrap.
                        newVideo[j].pos = (byte) j;
                    }
                }
                return newVideo;
            }
        }
        return newVideo;
    }

    /**
     * 视频排序
     */
    private void moveLocalWatchVideo(VideoInfo videoInfo) {
        // Locks the list itself, and is also reached from addVideoById while that method holds
        // both monitors. Does nothing unless the given entry is local and at least two entries
        // exist.
        synchronized (videoInfos) {
            if (videoInfos.size() < 2) {
                return;
            }
            if (videoInfo.isLocalUser()) {
                BaseUser mainSpeakerUser = userModel.getMainSpeakerUser();
                // Despite its name, isMainSpeaker is true when the first entry is NOT the main
                // speaker's video. Only then may the local video take slot 0; otherwise it goes to
                // slot 1 behind the speaker.
                boolean isMainSpeaker = !(mainSpeakerUser != null && mainSpeakerUser.getUserID()
                        == videoInfos.get(0).getUserId());
                // The local video is already first and may stay there, so nothing moves and
                // nothing is notified. Example: speaker S, list [S, X, L] gives isMainSpeaker
                // false, and L moves to index 1, giving [S, L, X].
                if (isMainSpeaker && videoInfo.getUserId() == videoInfos.get(0).getUserId()) {
                    return;
                }
                int index = videoInfos.indexOf(videoInfo);
                if (index == -1) {
                    return;
                }
                videoInfo = videoInfos.remove(index);
                if (isMainSpeaker) {
                    videoInfos.add(0, videoInfo);
                } else {
                    videoInfos.add(1, videoInfo);
                }
                notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
            }
        }
    }

    private VideoInfo createVideoInfo(BaseUser u, byte mediaId, boolean isLocal) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.isLocalUser = isLocal;
        videoInfo.setUser(u);
        videoInfo.mediaId = mediaId;
        // Placeholder only; verifyPosition rewrites it to the real index before any observer sees
        // it.
        videoInfo.position = 0;
        videoInfo.userId = u.getUserID();
        videoInfo.isFullScreen = false;
        videoInfo.isReceiveVideo = isReceiveVideo;
        return videoInfo;
    }

    /**
     * 打印视频mediaId信息
     */
    private void displayMediaInfo(List<VideoInfo> list) {
        // Debug dump of the snapshot sent to observers, one line per entry, each repeating the
        // list size.
        Logger.debug(TAG, "----------------------");
        for (VideoInfo vv : list) {
            Logger.debug(TAG, new StringBuilder("size :").append(list.size())
                    .append(" userid:").append(vv.userId)
                    .append("  mediaid:").append(vv.mediaId)
                    .toString());
        }
    }

    private VideoInfo getEqualsVideoInfo(VideoInfo videoInfo) {
        // Returns the stored instance equal to the argument, so callers change the live entry
        // rather than a copy passed from the UI; returns null when none matches.
        synchronized (videoInfos) {
            for (VideoInfo videoInfo1 : videoInfos) {
                if (videoInfo.equals(videoInfo1)) {
                    return videoInfo1;
                }
            }
            return null;
        }
    }

    /**
     * Lazy creation with a double check under the class lock. After releaseObj the next call
     * builds a fresh model with an empty list.
     */
    public static VideoModel getInstance() {
        if (instance == null) {
            synchronized (VideoModel.class) {
                if (instance == null) {
                    instance = new VideoModel();
                }
            }
        }
        return instance;
    }

    /**
     * First entry flagged local, or null. Callers such as cancelBraoadCastVideoByLocalVideo call
     * it more than once and may see different results between calls.
     */
    private synchronized VideoInfo getLocalVideoInfo() {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isLocalUser) {
                return videoInfo;
            }
        }
        return null;
    }

    private MeetingModel getMeetingModel() {
        if (meetingModel == null) {
            meetingModel = MeetingModel.getInstance();
        }
        return meetingModel;
    }


    /**
     * Matches on both user id and media id; returns null when absent.
     */
    private synchronized VideoInfo getSameIdVideoInfo(long userId, int mediaId) {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.userId == userId && videoInfo.mediaId == mediaId) {
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * 视频轮询删除
     */
    private synchronized void isRemoveVideo() {
        // 删除视频
        Iterator<VideoInfo> iterator = videoInfos.iterator();
        // Ids are collected first and removed afterwards, because the removal methods change
        // videoInfos and would break this iterator. A user with several unheld entries is
        // collected once per entry.
        ArrayList<Long> userIds = new ArrayList<>();
        while (iterator.hasNext()) {
            boolean isRemove = true;
            Iterator<Map.Entry<Byte, VideoPollingState>> iteratorPool = videoPoll.entrySet().iterator();
            VideoInfo videoInfo = iterator.next();
            while (iteratorPool.hasNext()) {
                Map.Entry<Byte, VideoPollingState> next = iteratorPool.next();
                VideoPollingState value = next.getValue();
                // An entry is kept when any polling slot currently shows its user, whatever media
                // id the entry has.
                if (value.currentUser == videoInfo.userId) {
                    isRemove = false;
                }
            }
            // 是否为广播人
            for (Long broadcastId : broadcastIds) {
                // broadcastId is unboxed here, so the comparison is by numeric value.
                if (broadcastId == videoInfo.userId) {
                    isRemove = false;
                }
            }
            if (isRemove) {
                userIds.add(videoInfo.userId);
            }
        }
        //删除掉
        if (!userIds.isEmpty()) {
            for (Long uId : userIds) {
                BaseUser userById = UserModel.getInstance().getUserById(uId);
                // Only the user's default channel is removed, looked up by user id. For a user who
                // is no longer known to UserModel, all of that user's entries are removed.
                if (userById == null) {
                    removeVideoByUser(uId);
                    continue;
                }
                // Called once per collected id, and each call removes at most one matching entry.
                removeVideoById(uId, userById.getDefMediaId());
            }
        }
    }

    private synchronized void notifyVideoMessage(VideoNotifyType videoNotifyType, VideoInfo videoInfo,
                                                 List<VideoInfo> videoInfoList) {
        Logger.debug("VideoController", "notify from model :" + videoNotifyType);
        verifyPosition();
        ArrayList<VideoInfo> videoInfos = new ArrayList<>();
        // The changed entry is copied once and that same copy is put in the list, so observers can
        // find it by identity. In removal paths the entry has already left the list, so the copy
        // appears only as the changed entry.
        VideoInfo videoCopy = videoInfo == null ? null : videoInfo.copyTo();
        for (VideoInfo info : videoInfoList) {
            if (info == videoInfo) {
                videoInfos.add(videoCopy);
                continue;
            }
            videoInfos.add(info.copyTo());
        }
        // The posted lambda holds only copies, so later edits to videoInfos do not reach a
        // notification that is still pending.
        uiHandler.post(() -> notifyVideoMessageInUiThread(videoNotifyType, videoCopy, videoInfos));
    }

    private void notifyVideoMessageInUiThread(VideoNotifyType videoNotifyType, VideoInfo videoInfo,
                                              List<VideoInfo> videoInfoList) {
        Logger.debug("VideoController", "notify from model :" + videoNotifyType);
        VideoObserverMessage videoObserverMessage = new VideoObserverMessage();
        videoObserverMessage.setMessageType(videoNotifyType);
        videoObserverMessage.setMessage(videoInfoList);
        videoObserverMessage.setChangedVideoInfo(videoInfo);
        if (!getMeetingModel().isAudioMeeting()) {
            setChanged();
            notifyObservers(videoObserverMessage);
        }
        displayMediaInfo(videoInfoList);

    }


    /**
     * Clears the list and the observers, and drops pending posts on uiHandler, including queued
     * notifications and the intercept reset. The next getInstance starts over.
     */
    public static void releaseObj() {
        if (instance != null) {
            instance.videoInfos.clear();
            instance.deleteObservers();
            instance.uiHandler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    /**
     * Removes the first entry equal to the argument and breaks at once, so the loop never advances
     * after the list has changed. Unlike removeVideoById, it does not reset the user's receive
     * state.
     */
    private synchronized void removeVideoByVideoInfo(VideoInfo info) {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.equals(info)) {
                videoInfos.remove(info);
                notifyVideoMessage(VideoNotifyType.VIDEO_REMOVE, videoInfo, videoInfos);
                broadcastVideoStatus();
                break;
            }
        }
    }

    /**
     * 视频轮询变化后列列表发生变化
     *
     * @param oldVideoInfos 原始数据集合
     */
    private void updateVideoByPoll(List<VideoInfo> oldVideoInfos) {
        // 更新视屏列表
        for (int i = 0; i < oldVideoInfos.size(); i++) {
            // Appends any snapshot entry whose user and media pair is missing from the rebuilt
            // list. Example: old [A, B, C], current [A, C], gives [A, C, B]. If the current list
            // is empty the inner loop never runs, so nothing is added.
            for (int j = 0; j < videoInfos.size(); j++) {
                if (oldVideoInfos.get(i).getUserId() == videoInfos.get(j).getUserId()
                        && oldVideoInfos.get(i).getMediaId() == videoInfos.get(j).getMediaId()) {
                    break;
                }
                if (j == videoInfos.size() - 1) {
                    videoInfos.add(oldVideoInfos.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Not synchronized itself; it relies on notifyVideoMessage holding the monitor.
     */
    private void verifyPosition() {
        for (int i = 0; i < videoInfos.size(); i++) {
            videoInfos.get(i).position = i;
        }
    }

    private RoomWndState.DataBlock[] videoInfosCastIntoDataBlock(List<VideoInfo> videoInfo) {
        // Only entries whose channel the user reports as open are sent to the room. pos is the
        // index in this filtered list, not in videoInfos: [A open, B closed, C open] gives A pos 0
        // and C pos 1.
        List<VideoInfo> tempList = new ArrayList<>();
        for (int j = 0; j < videoInfo.size(); j++) {
            VideoInfo info = videoInfo.get(j);
            // 确定视频已经打开
            if (info.getVideoUser() != null
                    && info.getVideoUser().isVideoChannelDone(info.mediaId)) {
                tempList.add(info);
            }
        }
        RoomWndState.DataBlock[] newVideo = new RoomWndState.DataBlock[tempList.size()];
        if (tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                VideoInfo v1 = tempList.get(i);
                if (v1 != null) {
                    newVideo[i] = new RoomWndState.DataBlock();
                    // userData carries the media id and dataID the user id; updateVideoPosition
                    // reads them back with the same mapping.
                    newVideo[i].userData = v1.mediaId;
                    newVideo[i].dataID = v1.userId;
                    newVideo[i].pos = (byte) i;
                    // 视频数据类型
                    newVideo[i].dataType = RoomWndState.DATA_TYPE_VIDEO;
                }
            }
        }
        return newVideo;
    }

    // ----------------------------------  交互部分 --------------------------------------- //

    /**
     * 添加视频信息
     */
    public synchronized void addVideoById(long userId, byte mediaId) {
        // Holds the instance monitor and the list monitor. A pair that is already listed is never
        // added twice.
        synchronized (videoInfos) {
            for (int i = 0; i < videoInfos.size(); i++) {
                VideoInfo info = videoInfos.get(i);
                if (info.getUserId() == userId && info.getMediaId() == mediaId) {
                    BaseUser videoUser = info.getVideoUser();
                    if (videoUser != null) {
                        // Re-adding the open local video calls CameraDeviceController with
                        // switchRearAndFrontCamera(true), and moves the video to the front when
                        // the local user is main speaker.
                        if (videoUser.isLocalUser() && videoUser.isVideoDone()) {
                            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
                            if (videoUser.isMainSpeakerDone()) {
                                broadcastVideoToFirst(info);
                            }
                        }
                    }
                    return;
                }
            }
        }
        // Users unknown to UserModel are ignored.
        BaseUser user = UserModel.getInstance().getUserById(userId);
        if (user == null) {
            return;
        }
        VideoInfo videoInfo;
        if (user.isLocalUser()) {
            // intercept consumes one pending cancel: instead of adding the local video, it sends
            // STATE_NONE and clears the flag.
            if (intercept) {
                intercept = false;
                meetingRoomConfState.userVideoState(user.getUserID(), (byte) 0, RoomUserInfo.STATE_NONE);
                return;
            } else {
                videoInfo = createVideoInfo(user, mediaId, true);
            }
        } else {
            videoInfo = createVideoInfo(user, mediaId, false);
        }
        // Marks this channel's receive state as 2 on the user before listing it; removeVideoById
        // sets it back to 0.
        user.updateUserInfoRecvVideoState(videoInfo.getMediaId(), (byte) 2);
        videoInfos.add(videoInfo);
        // Observers see the new entry at the end of the list before any move below, so a move
        // sends a second, VIDEO_CHANGE_POS notification.
        notifyVideoMessage(VideoNotifyType.VIDEO_ADD, videoInfo, videoInfos);
        // Outside polling, the local video goes first when there is no main speaker or the local
        // user is the main speaker.
        if (!isVideoPolling && user.isLocalUser()
                && (!userModel.haveMainSpeaker()
                || userModel.haveMainSpeaker() && userModel.getMainSpeakerUser().isLocalUser())) {
            broadcastVideoToFirst(videoInfo);
        }
        if (!isVideoPolling) {
            // This second placement may move the local video again after the step above. It puts
            // the video at slot 0, or at slot 1 behind the main speaker.
            if (user.isLocalUser() && !user.isVideoDone() && !user.isMainSpeakerDone()) {
                moveLocalWatchVideo(videoInfo);
            }
        }
        // Sends the room's window state after every add that got this far, whether or not the
        // order changed.
        broadcastVideoStatus();

    }

    /**
     * 添加视频信息
     */
    public void addVideoByUser(RoomUserInfo userInfo) {
        // Adds each channel the manager reports in STATE_DONE; channels in any other state are
        // skipped, not removed.
        VideoChannelManager manager = userInfo.vclmgr;
        long count = manager.getChannelCount();
        for (int i = 0; i < count; i++) {
            VideoChannel channel = manager.getChannelList().get(i);
            if (channel != null) {
                int state = manager.getChannelState(channel.id);
                if (state == RoomUserInfo.STATE_DONE) {
                    addVideoById(userInfo.dwUserID, channel.id);
                }
            }
        }
    }

    /**
     * 添加用户
     */
    public void addVideoByUsers(RoomUserInfo[] userInfoArr) {
        // Users are processed in array order, so their videos are appended in that order before
        // any moves.
        for (RoomUserInfo roomUserInfo : userInfoArr) {
            addVideoByUser(roomUserInfo);
        }
    }

    /**
     * 交换主演讲人发言
     */
    public synchronized void broadcastSwitchWithFirstVideo(VideoInfo info) {
        // index <= 0 covers both a null or missing entry (-1) and an entry already first (0).
        int index = videoInfos.indexOf(info);
        if (index <= 0) {
            return;
        }
        // Swaps the entry with the first one. For [A, B, C, D] and C at index 2, the first step
        // gives [C, A, B, D], and the second moves A back to index 2, giving [C, B, A, D].
        videoInfos.add(0, videoInfos.remove(index));
        videoInfos.add(index, videoInfos.remove(1));
        // The window state sent below comes from MeetingModel and is not rebuilt from the new
        // order.
        RoomWndState newState = getMeetingModel().getCurrentRoomWndState();
        notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(newState, true);
        }
    }

    /**
     * 广播打开视频请求
     */
    public void broadcastVideoByUser(BaseUser u) {
        // Toggles only the first channel, and ignores defVideoDevId, unlike the two-argument
        // overload.
        if (u == null) {
            return;
        }
        VideoChannelManager manager = u.getVideoManager();
        if (manager == null) {
            return;
        }
        List<VideoChannel> channels = manager.getChannelList();
        if (channels.size() > 0) {
            VideoChannel channel = channels.get(0);
            if (channel != null) {
                switchVideoState(u, channel.id);
            }
        }
    }

    /**
     * 广播视频
     */
    public void broadcastVideoByVideoInfo(VideoInfo videoInfo) {
        // Only requests the channel from the room; videoInfos is not changed here.
        meetingRoomConfState.userVideoState(videoInfo.userId, videoInfo.mediaId, RoomUserInfo.STATE_DONE);
    }

    /**
     * 广播全屏视频
     */
    public void broadcastVideoFullScreen(VideoInfo videoInfo, boolean isFullScreen) {
        // The early return compares only the flag, not which video, so a full-screen request for a
        // different video is dropped while preFullScreen is already true.
        if (preFullScreen == isFullScreen) {
            return;
        }
        if (videoInfo == null) {
            return;
        }
        // The flag and the meeting's window state change before the lookup below, so both stay
        // changed even when no stored entry matches.
        preFullScreen = isFullScreen;
        RoomWndState newState = getMeetingModel().getCurrentRoomWndState();
        if (isFullScreen) {
            // 视频数据类型
            newState.fullDataBlock.dataType = RoomWndState.DATA_TYPE_VIDEO;
            newState.fullDataBlock.dataID = videoInfo.userId;
            newState.fullDataBlock.userData = videoInfo.mediaId;
        } else {
            // Zero in every field of fullDataBlock clears full screen in the window state.
            newState.fullDataBlock.dataType = 0;
            newState.fullDataBlock.dataID = 0;
            newState.fullDataBlock.userData = 0;
        }
        getMeetingModel().updateRoomWndState(newState);
        Logger.debug(TAG, videoInfo.toString() + "  isFullScreen:   " + isFullScreen);
        VideoInfo equalsVideoInfo = getEqualsVideoInfo(videoInfo);
        if (equalsVideoInfo == null) {
            Logger.error(TAG, "broadcastVideoFullScreen ERROR!!! ");
            return;
        }
        // The stored entry is changed, not the caller's instance.
        equalsVideoInfo.isFullScreen = isFullScreen;
        notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, equalsVideoInfo, videoInfos);

        // The updated window state is sent only when the local user can share or is main speaker.
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(newState, true);
        }
    }

    /**
     * 广播视频状态
     *
     * @param isReceive 是否接受视频
     */
    public synchronized void broadcastVideoReceiveState(boolean isReceive) {
        // The carrier entry sent as changed info holds only the flag and is not part of the list.
        synchronized (videoInfos) {
            isReceiveVideo = isReceive;
            Iterator<VideoInfo> iterator = videoInfos.iterator();
            while (iterator.hasNext()) {
                VideoInfo videoInfo = iterator.next();
                videoInfo.isReceiveVideo = isReceiveVideo;
            }
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.isReceiveVideo = isReceiveVideo;
            notifyVideoMessage(VideoNotifyType.VIDEO_UPDATE_RECEIVE_STATE, videoInfo, videoInfos);
        }
    }

    /**
     * 广播视频至最顶层
     */
    public synchronized void broadcastVideoToFirst(VideoInfo mVideo) {
        // Moves the entry to index 0 and shifts the ones before it down by one: [A, B, C] with C
        // gives [C, A, B]. A missing entry changes nothing.
        int index = videoInfos.indexOf(mVideo);
        if (index == -1) {
            return;
        }
        VideoInfo info = videoInfos.remove(index);
        videoInfos.add(0, info);
        RoomWndState newState = getMeetingModel().getCurrentRoomWndState();
        notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(newState, true);
        }
    }

    /**
     * An open local video is closed through media id 0, not the entry's own media id. Otherwise
     * intercept makes a local add arriving within 1000 ms send STATE_NONE instead of being listed.
     */
    public void cancelBraoadCastVideoByLocalVideo() {
        if (userModel.getLocalUser().isVideoDone() && getLocalVideoInfo() != null) {
            meetingRoomConfState.userVideoState(getLocalVideoInfo().userId, (byte) 0, RoomUserInfo.STATE_NONE);
        } else {
            intercept = true;
            uiHandler.postDelayed(() -> intercept = false, 1000);
        }
    }

    /**
     * Sends the close request only; the list is not changed here.
     */
    public void cancelBroadcastVideoByVideoInfo(VideoInfo vInfo) {
        meetingRoomConfState.userVideoState(vInfo.userId, vInfo.mediaId, RoomUserInfo.STATE_NONE);
    }

    /**
     * Clears only the first full-screen entry found and sends one notification.
     */
    public synchronized void cancelFullScreen() {
        preFullScreen = false;
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isFullScreen) {
                videoInfo.isFullScreen = false;
                notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, videoInfo, videoInfos);
                break;
            }
        }
    }

    /**
     * Resets only the flag and the meeting's window state. The entries' isFullScreen marks are
     * left alone and observers are not notified.
     */
    public void clearVideoFullScreenMark() {
        preFullScreen = false;
        RoomWndState newState = getMeetingModel().getCurrentRoomWndState();
        newState.fullDataBlock.dataType = 0;
        newState.fullDataBlock.dataID = 0;
        newState.fullDataBlock.userData = 0;
        getMeetingModel().updateRoomWndState(newState);
    }

    /**
     * Fills the caller's object instead of creating one; position -1 is not an index in the list.
     * With no local user, userId and user keep their old values.
     */
    public void createLocalVideoInfo(VideoInfo mVideo) {
        mVideo.isLocalUser = true;
        mVideo.mediaId = 0;
        mVideo.position = -1;
        if (userModel.getLocalUser() != null) {
            mVideo.userId = userModel.getLocalUser().getUserID();
            mVideo.setUser(userModel.getLocalUser());
        }
    }

    /**
     * Returns the live stored entry, not a copy.
     */
    public synchronized VideoInfo getFullScreenVideoInfo() {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isFullScreen) {
                return videoInfo;
            }
        }
        return null;
    }

    /**
     * Always 0 or more; the null check guards the field.
     */
    public int getVideoCount() {
        return videoInfos == null ? 0 : videoInfos.size();
    }

    /**
     * Includes entries whose channel is not open, unlike getVideosDataBlock.
     */
    public RecordVideoItemPos[] getVideoItemPos() {
        return castVideoInfosToRecord(videoInfos);
    }


    public synchronized RoomWndState.DataBlock[] getVideosDataBlock() {
        return videoInfosCastIntoDataBlock(this.videoInfos);
    }

    public synchronized boolean hasVideoFullScreen() {
        for (VideoInfo videoInfo : videoInfos) {
            if (videoInfo.isFullScreen) {
                return true;
            }
        }
        return false;
    }

    public boolean isDisableCamera() {
        return disableCamera;
    }

    /**
     * Returns the local entry only while it is marked full screen; otherwise returns null.
     */
    public VideoInfo isLocalVideoFullScreen() {
        VideoInfo localVideoInfo = getLocalVideoInfo();
        return localVideoInfo != null && localVideoInfo.isFullScreen ? localVideoInfo : null;
    }

    public boolean isReceiveVideo() {
        return isReceiveVideo;
    }

    /**
     * Acts only when the new lecturer is the local user and their main speaker state is done.
     */
    public void onMainSpeakChange(BaseUser lectureUser) {
        if (lectureUser == null || !lectureUser.isLocalUser() || !lectureUser.isMainSpeakerDone()) {
            return;
        }
        VideoInfo localVideoInfo = getLocalVideoInfo();
        if (localVideoInfo != null) {
            // 将本地视频置顶
            broadcastVideoToFirst(localVideoInfo);
        }
    }


    /**
     * Removes only the first entry matching both ids; the break is needed because the list changed
     * inside the for-each.
     */
    public synchronized void removeVideoById(long userId, byte mediaID) {
        for (VideoInfo v : videoInfos) {
            if (v.userId == userId && v.mediaId == mediaID) {
                v.getVideoUser().updateUserInfoRecvVideoState(v.getMediaId(), (byte) 0);
                videoInfos.remove(v);
                // v has already left the list, so observers get it only as the changed entry.
                notifyVideoMessage(VideoNotifyType.VIDEO_REMOVE, v, videoInfos);
                broadcastVideoStatus();
                break;
            }
        }
    }


    public synchronized void removeVideoByUser(long userId) {
        // Matching entries are collected first, then removed one at a time. Each removal sends its
        // own notification and window state.
        ArrayList<VideoInfo> needRemovedVideos = new ArrayList<>();
        for (VideoInfo v : videoInfos) {
            if (v.userId == userId) {
                needRemovedVideos.add(v);
            }
        }
        for (VideoInfo v : needRemovedVideos) {
            removeVideoByVideoInfo(v);
        }
    }

    /**
     * 接收语音能量
     */
    public void setAudioEnergy(long userId) {
        // 当userId未获取到时 默认主讲人
        BaseUser user;
        if (userId < 0) {
            user = UserModel.getInstance().getMainSpeakerUser();
        } else {
            user = UserModel.getInstance().getUserById(userId);
        }

        if (user == null) {
            return;
        }
        // Only the user's first channel in STATE_DONE is promoted. The swap always runs on the main
        // thread, posting there when called from another thread.
        for (int i = 0; i < user.getVideoManager().getChannelCount(); i++) {
            // The loop index is used both as the channel state index and as the media id for the
            // lookup.
            if (user.getVideoManager().getChannelState(i) != RoomUserInfo.STATE_DONE) {
                continue;
            }
            VideoInfo sameIdVideoInfo = getSameIdVideoInfo(user.getUserID(), i);
            if (UiHelper.isUiThread()) {
                // A missing entry gives null here; broadcastSwitchWithFirstVideo then finds index
                // -1 and does nothing.
                broadcastSwitchWithFirstVideo(sameIdVideoInfo);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> broadcastSwitchWithFirstVideo(sameIdVideoInfo));
            }
            break;
        }
    }

    public void setDisableCamera(boolean disableCamera) {
        // The same flag goes to VideoDevice.enableVideoDevices and to the camera controller.
        // Observers then get the local entry, which may be null.
        this.disableCamera = disableCamera;
        VideoDevice.getInstance().enableVideoDevices(disableCamera);
        CameraDeviceController.getInstance().setCameraDisableOrientation(disableCamera);

        VideoInfo localVideoInfo = getLocalVideoInfo();
        notifyVideoMessage(VideoNotifyType.VIDEO_LOCAL_DISABLE, localVideoInfo, videoInfos);
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    public void setUserVideoStateChangedListener(UserVideoStateChangedListener listener) {
        this.userVideoStateChangedListener = listener;
    }

    public void setVideoEnable(boolean enable) {
        // Only the field changes: existing entries keep their flag, no notification is sent, and
        // only entries created later pick it up.
        isReceiveVideo = enable;
    }

    public synchronized boolean setVideoInfoFullScreen(long userId, long mediaId) {
        // Returns false without notifying when the requested pair is already full screen. A userId
        // of 0 skips that check.
        VideoInfo fullScreenVideoInfo = getFullScreenVideoInfo();
        if (userId != 0 && fullScreenVideoInfo != null && userId
                == fullScreenVideoInfo.userId && fullScreenVideoInfo.mediaId == mediaId) {
            return false;
        }
        // The current full screen is cleared first, so a pair with no entry leaves nothing full
        // screen and returns false. Switching from A to B notifies A off, then B on.
        cancelFullScreen();
        for (VideoInfo info : videoInfos) {
            if (info.userId == userId && info.mediaId == mediaId) {
                info.isFullScreen = true;
                notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, info, videoInfos);
                preFullScreen = true;
                return true;
            }
        }
        return false;
    }

    public void switchVideoState(BaseUser user, byte mediaId) {
        // Toggles: a channel that is not open is requested with STATE_DONE, an open one is closed
        // with STATE_NONE.
        if (!user.isVideoChannelDone(mediaId)) {
            // 视频通道未打开成功，向服务器发送打开视频请求
            meetingRoomConfState.userVideoState(user.getUserID(), mediaId, RoomUserInfo.STATE_DONE);
        } else {
            meetingRoomConfState.userVideoState(user.getUserID(), mediaId, RoomUserInfo.STATE_NONE);
        }
    }

    /**
     * The broadcast set changes even for users unknown to UserModel. The listener is called on the
     * caller's thread, and only for known users.
     */
    public void updateBroadCastUsers(long userId, byte state, byte mediaId) {
        // STATE_DONE means the user's video is broadcast; any other state removes the user from
        // broadcastIds.
        if (state == RoomUserInfo.STATE_DONE) {
            broadcastIds.add(userId);
        } else {
            broadcastIds.remove(Long.valueOf(userId));
        }
        if (userVideoStateChangedListener != null) {
            BaseUser baseUser = userModel.getUserById(userId);
            if (baseUser != null) {
                userVideoStateChangedListener.onUserVideoStateChanged(baseUser, mediaId, state);
            }
        }
    }

    public synchronized void updateVideoPosition(RoomWndState.DataBlock[] blocks) {
        if (blocks == null) {
            return;
        }
        // Sorts the caller's array in place by DataBlock's natural order; afterwards block i is
        // the target for open entry i.
        Arrays.sort(blocks);
        boolean positionChanged = false;

        // 收到视频位置更新消息，判定是否有视频位置顺序上的变化，如果未出现变化，不做table视图的刷新
        List<VideoInfo> list = new ArrayList<>();
        VideoInfo main = null;
        List<VideoInfo> mains = new ArrayList<>();
        // Entries with an open channel are reordered to follow the blocks. The others are kept
        // together in their current order and placed as a group below.
        for (int i = 0; i < videoInfos.size(); i++) {
            VideoInfo videoInfo = videoInfos.get(i);
            if (videoInfo.getVideoUser() != null && videoInfo.getVideoUser().isVideoChannelDone(videoInfo.mediaId)) {
                // 确定视频已经打开
                list.add(videoInfo);
            } else {
                main = videoInfo;
                mains.add(videoInfo);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            // With fewer blocks than open entries, the method returns before touching videoInfos.
            if (blocks.length < list.size()) {
                return;
            }
            RoomWndState.DataBlock block = blocks[i];
            if (list.size() > 0) {
                // A mismatch pulls the entry named by block i to index i. Example: open entries
                // [A, B] and blocks [B, A] give [B, A] and mark the order as changed.
                if (list.get(i).userId != block.dataID || list.get(i).mediaId != block.userData) {
                    for (int j = 0; j < list.size(); j++) {
                        VideoInfo videoInfo = list.get(j);
                        if (videoInfo.userId == block.dataID && videoInfo.mediaId == block.userData) {
                            list.add(i, list.remove(j));
                            Logger.debug(TAG, j + "--------->" + i);
                            positionChanged = true;
                        }
                    }
                }
            }
        }

        if (main != null) {
            BaseUser mainSpeakerUser = userModel.getMainSpeakerUser();
            boolean isMainSpeaker = true;
            // Same inverted name as in moveLocalWatchVideo: the group of unopened entries starts
            // at 0 unless the first open entry is the main speaker's, then at 1.
            if (list.size() > 0) {
                VideoInfo videoInfo = list.get(0);
                isMainSpeaker = !(mainSpeakerUser != null
                        && mainSpeakerUser.getUserID() == videoInfo.getUserId());
            }

            int newPosition = isMainSpeaker ? 0 : 1;
            for (int k = 0; k < mains.size(); k++) {
                // Compares against indexes from before the rebuild. Example: [L closed, A, B],
                // blocks [B, A] and speaker B give [B, L, A].
                if (videoInfos.indexOf(mains.get(k)) != newPosition + k) {
                    positionChanged = true;
                }
            }
            ArrayList<VideoInfo> oldVideoInfos = new ArrayList<>();
            oldVideoInfos.addAll(videoInfos);
            videoInfos.clear();
            videoInfos.addAll(list);
            videoInfos.addAll(newPosition, mains);
            // While any polling slot is stored, entries missing from the rebuild are appended
            // again from the snapshot.
            if (!videoPoll.isEmpty()) {
                updateVideoByPoll(oldVideoInfos);
            }
        } else {
            ArrayList<VideoInfo> oldVideoInfos = new ArrayList<>();
            oldVideoInfos.addAll(videoInfos);
            videoInfos.clear();
            videoInfos.addAll(list);
            if (!videoPoll.isEmpty()) {
                updateVideoByPoll(oldVideoInfos);
            }
        }

        // Observers are notified only when the order changed.
        if (positionChanged) {
            notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        }
    }

    /**
     * 视频轮询广播
     */
    public synchronized void videoPollingNotify(VideoPollingState pool) {
        // The slot is stored before its operation is checked, so an opening slot already protects
        // its currentUser's video in isRemoveVideo.
        videoPoll.put(pool.position, pool);
        // POLLING_OPEN turns polling on for this slot. Any other value drops the slot and prunes
        // videos no longer held by a slot or a broadcast.
        isVideoPolling = pool.operate == VideoPollingState.POLLING_OPEN;
        if (isVideoPolling) {
            BaseUser user = UserModel.getInstance().getUserById(pool.currentUser);
            if (user != null) {
                // Opens the listing for the user's default channel through addVideoById, which
                // applies its usual placement rules.
                addVideoById(pool.currentUser, user.getDefMediaId());
            }
            isRemoveVideo();
        } else {
            videoPoll.remove(Byte.valueOf(pool.position));
            isRemoveVideo();
        }
    }

    public enum VideoNotifyType {
        /**
         * 视频状态变化的消息类型
         */
        VIDEO_ADD, VIDEO_REMOVE, VIDEO_CHANGE_POS,
        VIDEO_FULL_SCREEN, VIDEO_UPDATE_RECEIVE_STATE,
        VIDEO_OPEN_RENDER, VIDEO_LOCAL_DISABLE
    }

    /**
     * Payload passed to observers. The list and the changed entry are copies made in
     * notifyVideoMessage.
     */
    public static class VideoObserverMessage {

        /**
         * Shared counter, never reset by releaseObj; each new message takes its value and
         * increments it.
         */
        public static int saveId;

        public int messageId;
        public VideoNotifyType messageType;
        public List<VideoInfo> message;
        public VideoInfo changedVideoInfo;

        public VideoObserverMessage() {
            // In this class, messages are built only in notifyVideoMessageInUiThread on the main
            // thread.
            messageId = saveId;
            saveId++;
        }

        public VideoInfo getChangedVideoInfo() {
            return changedVideoInfo;
        }

        public List<VideoInfo> getMessage() {
            return message;
        }

        public int getMessageId() {
            return messageId;
        }

        public VideoNotifyType getMessageType() {
            return messageType;
        }

        public void setChangedVideoInfo(VideoInfo changedVideoInfo) {
            this.changedVideoInfo = changedVideoInfo;
        }

        public void setMessage(List<VideoInfo> message) {
            this.message = message;
        }

        public void setMessageType(VideoNotifyType messageType) {
            this.messageType = messageType;
        }
    }

    public void broadcastVideoByUser(BaseUser u, boolean isPoll) {
        if (u == null) {
            return;
        }
        VideoChannelManager manager = u.getVideoManager();
        if (manager == null) {
            return;
        }
        List<VideoChannel> channels = manager.getChannelList();
        if (channels.size() <= 0) {
            return;
        }
        VideoChannel channel;
        // defVideoDevId picks the channel when it is a valid index; otherwise the first channel is
        // used. isPoll chooses between request and cancel.
        if (u.userInfo.defVideoDevId < channels.size()) {
            channel = channels.get(u.userInfo.defVideoDevId);
        } else {
            channel = channels.get(0);
        }
        // Unlike the one-argument overload, the current channel state is not checked; isPoll alone
        // picks STATE_DONE or STATE_NONE.
        if (isPoll) {
            meetingRoomConfState.userVideoState(u.getUserID(), channel.id, RoomUserInfo.STATE_DONE);
        } else {
            meetingRoomConfState.userVideoState(u.getUserID(), channel.id, RoomUserInfo.STATE_NONE);
        }
    }

    /**
     * Called from updateBroadCastUsers on that method's calling thread.
     */
    public interface UserVideoStateChangedListener {
        void onUserVideoStateChanged(BaseUser user, byte mediaID, byte state);
    }

}
