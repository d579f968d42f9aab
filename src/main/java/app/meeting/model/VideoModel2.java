/*
 * Keeps the ordered list of video tiles shown in a meeting, adds, removes, reorders and marks them
 * full screen, and reports each change to registered listeners. Synchronized methods change
 * videoList and then call postEvent, which renumbers tile positions, copies the tiles into a
 * pooled list and hands dispatchEvent to postToMainThread. Order changes are also pushed to
 * layoutModel as DataBlock arrays from getVideosDataBlock. Requests to turn video on or off go
 * through requestVideoState for a user's own video and changeRemoteVideoState for another user's,
 * and both check role permissions before writing to the room state. onPreInit must run before
 * fullScreenBlock is used, and onInit before anything reads userModel or layoutModel.
 */
package app.meeting.model;

import android.os.Looper;

import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.annotation.NetworkType;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.VideoInfo;
import com.ixrodor.meeting.interfaces.internal.IMeetingLayoutModelInner;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.interfaces.internal.IVideoModelInner;
import com.ixrodor.meeting.listeners.VideoModelListener;
import com.ixrodor.meeting.utils.SynchronizedPool;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomWndState.DataBlock;
import com.drabefen.nativeapi.adaptor.RoomWndState.DataType;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.adaptor.VideoPollingState;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频业务
 *
 */
public class VideoModel2 extends ModelBase implements IVideoModelInner {

    /**
     * 视频列表
     */
    public final List<VideoInfo> videoList = new LinkedList<>();

    /**
     * Reusable ArrayLists for event snapshots, built with 4 as its size argument; postEvent takes
     * one, or makes a new list when acquire gives null, and the posted task hands it back after
     * dispatch.
     */
    public final SynchronizedPool<ArrayList<VideoInfo>> listPool = new SynchronizedPool<>(4);


    /**
     * Guarded by its own monitor, not by the object lock that the synchronized methods hold, so
     * add, remove and dispatch lock it themselves.
     */
    public final ArrayList<VideoModelListener> listeners = new ArrayList<>();

    /**
     * Current polling state for each position; updateVideoPollingState replaces an entry and
     * removes the tile tied to the entry it replaced.
     */
    public final ConcurrentHashMap<Byte, VideoPollingState> pollingStates = new ConcurrentHashMap<>(6);

    /**
     * Set in onInit; any method that reads the local user or host before onInit has run has no
     * model to call.
     */
    public IUserModelInner userModel;
    public IMeetingLayoutModelInner layoutModel;

    /**
     * Full-screen marker shared with the layout model: dataID holds the user id and userData the
     * media id of the full-screen tile, and both are 0 when no tile is full screen.
     */
    public DataBlock fullScreenBlock;
    /**
     * Copied into each new VideoInfo and pushed to every existing tile by setReceiveVideo;
     * onPreInit writes it without the object lock, so it is volatile.
     */
    public volatile boolean receiveVideo;

    /**
     * 是否可以打开预览
     */
    public boolean previewEnabled = false;

    /**
     * {@inheritDoc}
     *
     * @param listener 数据监听器
     */
    @Override
    public void addListener(VideoModelListener listener) {
        // Locking here keeps an add from changing the list while dispatchEvent copies it.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public int abandonApply() {
        // Asks for state 0 on the local user's default channel, the same request closeVideo makes;
        // the result codes come from requestVideoState.
        BaseUser currentUser = userModel.getLocalUser();
        return requestVideoState(currentUser, currentUser.getDefaultVideoChannel(), (byte) 0);
    }

    @Override
    public synchronized void addVideo(BaseUser user) {
        // Adds a tile for each non-null channel in state 2; upsertVideo leaves existing tiles in
        // place, so a repeat call only sets their polling state to null.
        VideoChannelManager videoChannelManager = user.getRoomUserInfo().vclmgr;
        ArrayList<VideoChannel> channelList = videoChannelManager.getChannelList();
        for (int i = 0; i < channelList.size(); i++) {
            VideoChannel channel = channelList.get(i);
            if (channel == null) {
                continue;
            }
            if (channel.state == 2) {
                upsertVideo(user, channel.id, null);
            }
        }
    }

    @Override
    public int agreeOrDisAgreeApply(BaseUser user, boolean agree) {
        // Agreeing asks for state 2 and refusing asks for state 0 on the user's default channel,
        // so the local user needs BROADCAST_OTHERS_VIDEO either way.
        if (agree) {
            return changeRemoteVideoState(user, user.getDefaultVideoChannel(), (byte) 2);
        } else {
            return changeRemoteVideoState(user, user.getDefaultVideoChannel(), (byte) 0);
        }
    }

    @Override
    public int applyOpenVideo() {
        BaseUser currentUser = userModel.getLocalUser();
        return requestVideoState(currentUser, currentUser.getDefaultVideoChannel(), (byte) 2);
    }

    @Override
    public void onPreInit() {
        // The block is created here with the video data type, so the dataID and userData checks
        // elsewhere always have an object to read.
        fullScreenBlock = new DataBlock();
        fullScreenBlock.dataType = DataType.DATA_TYPE_VIDEO.getValue();
        receiveVideo = GlobalConfig.getInstance().isReceiveVideo();
    }

    @Override
    public void onInit() {
        // Both models are looked up by key in MeetingModule, and every later call that needs the
        // local user or sends the tile order relies on them.
        userModel = (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
        layoutModel = (IMeetingLayoutModelInner) MeetingModule.getInstance().getModel("LAYOUT_MODEL");
    }

    /**
     * 取消全屏
     *
     * @return 当前取消前是否已是全屏
     */
    @Override
    public synchronized boolean cancelFullVideo() {
        // The marker is cleared even when no tile is flagged, so hasFullScreenVideo turns false;
        // only the first flagged tile is unflagged and gets one 10004 event.
        fullScreenBlock.dataID = 0;
        fullScreenBlock.userData = 0;
        for (VideoInfo info : videoList) {
            if (info.isFullScreen()) {
                info.setFullScreen(false);
                postEvent(10004, info, videoList);
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void changeVideoToFirst(VideoInfo target) {
        // indexOf matches by equals; position 0 means the tile is already first, so nothing is
        // posted or sent.
        int position = videoList.indexOf(target);
        if (position <= 0){// position 小于 0 时 videoList.remove(position) 会抛出 IndexOutOfBound 异常
            return;
        }
        VideoInfo info = videoList.remove(position);
        videoList.add(0, info);
        // A 10003 event for the listeners comes first, then the new order is sent to the layout
        // model.
        postEvent(10003, null, videoList);
        layoutModel.broadcastVideoOrder(getVideosDataBlock());
    }

    @Override
    public synchronized boolean closeLocalVideoOnly() {
        // Any full-screen flag is cleared first, so the tile being removed cannot stay flagged;
        // the change is not sent to layoutModel here.
        cancelFullVideo();
        long currentUserID = userModel.getLocalUser().getUserId();
        // Only the local user's tile with media id 0 is removed, and the break stops the loop
        // right after the list changes; the new order is not sent to layoutModel.
        for (VideoInfo info : videoList) {
            if (info.getUserId() == currentUserID && info.getMediaId() == 0) {
                videoList.remove(info);
                postEvent(10002, info, videoList);
                break;
            }
        }
        return false;
    }

    @Override
    public boolean closePreviewLocalVideo() {
        // The preview flag is cleared before the preview tile is taken out.
        previewEnabled = false;
        return closeLocalVideoOnly();
    }

    @Override
    public int closeRemoteVideo(BaseUser user) {
        // Asks for state 0 on the default channel, under the same permission checks as
        // openRemoteVideo.
        return changeRemoteVideoState(user, user.getDefaultVideoChannel(),
                (byte) 0);
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public int closeVideo() {
        BaseUser currentUser = userModel.getLocalUser();
        return requestVideoState(currentUser, currentUser.getDefaultVideoChannel(), (byte) 0);
    }

    @Override
    public void onDestroy() {
        // The list is emptied without posting any events, and listeners are dropped under their
        // own lock.
        videoList.clear();
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Tiles are keyed by user id and media id. An existing tile only gets its polling state
     * replaced, even with null, and nothing is posted or sent. A new tile goes first when there is
     * no host and it belongs to the local user, and then both 10001 and 10003 are posted;
     * otherwise it is appended with a single 10001. The order is sent in both cases.
     */
    public final synchronized void upsertVideo(BaseUser user, byte mediaID, VideoPollingState state) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoInfo item = videoList.get(i);
            if (item.getUserId() == user.getUserId() && item.getMediaId() == mediaID) {
                item.setPollingState(state);
                return;
            }
        }
        VideoInfo newVideo = new VideoInfo();
        newVideo.setUser(user);
        newVideo.setMediaId(mediaID);
        newVideo.setReceiveVideo(receiveVideo);
        newVideo.setPollingState(state);
        boolean preferFirst = !userModel.hasHost() && user.isLocalUser();
        if (preferFirst) {
            // 当前主持人不存在并且添加的是本地用户的视频就放在首位
            videoList.add(0, newVideo);
            postEvent(10001, newVideo, videoList);
            postEvent(10003, null, videoList);
        } else {
            videoList.add(newVideo);
            postEvent(10001, newVideo, videoList);
        }
        layoutModel.broadcastVideoOrder(getVideosDataBlock());
    }

    /**
     * Not synchronized itself; the removeVideo methods call it while holding the object lock,
     * after the tile has already left videoList, so the 10004 event carries the tile only as its
     * info argument.
     */
    public final void clearFullScreenIfMatch(VideoInfo info) {
        if (fullScreenBlock.dataID == info.getUserId() && fullScreenBlock.userData == info.getMediaId()) {
            fullScreenBlock.dataID = 0;
            fullScreenBlock.userData = 0;
            info.setFullScreen(false);
            postEvent(10004, info, videoList);
        }
    }

    @Override
    public synchronized VideoInfo getFullScreenVideoInfo() {
        // Returns the first tile flagged by setFullScreenVideo, or null when none is flagged.
        for (VideoInfo info : videoList) {
            if (info.isFullScreen()) {
                return info;
            }
        }
        return null;
    }

    @Override
    public synchronized DataBlock[] getVideosDataBlock() {
        BaseUser currentUser = userModel.getLocalUser();
        if (!currentUser.isBroadcaster()) {
            return null;
        }
        DataBlock[] blocks = new DataBlock[videoList.size()];
        if (videoList.size() > 0) {
            for (int i = 0; i < videoList.size(); i++) {
                VideoInfo info = videoList.get(i);
                if (info == null){
                    continue;
                }
                blocks[i] = new DataBlock();
                blocks[i].userData = info.getMediaId();
                blocks[i].dataID = info.getUserId();
                blocks[i].pos = (byte) i;
                blocks[i].dataType = DataType.DATA_TYPE_VIDEO.getValue();
            }
        }
        return blocks;
    }

    /**
     * mediaId is an int compared with the tile's media id; setAudioEnergy passes either a channel
     * index or the default device id.
     */
    public final synchronized VideoInfo findVideo(long userId, int mediaId) {
        for (VideoInfo item : videoList) {
            if (item.getUserId() == userId && item.getMediaId() == mediaId) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean hasFullScreenVideo() {
        // Only dataID is checked, which holds because cancelFullVideo and clearFullScreenIfMatch
        // always reset dataID to 0.
        return fullScreenBlock.dataID != 0;
    }

    @Override
    public boolean isEnabledPreview() {
        return previewEnabled;
    }

    /**
     * Runs on the main thread under the listeners lock over a snapshot of the listeners, so a
     * listener that adds or removes listeners from inside a callback takes effect from the next event.
     * Unknown event types are ignored.
     */
    public final void dispatchEvent(int eventType, VideoInfo info, ArrayList<VideoInfo> videos) {
        synchronized (listeners) {
            for (VideoModelListener listener : new ArrayList<>(listeners)) {
                // 10003 listeners get only the list and 10004 listeners only the tile; other codes
                // reach no callback.
                if (eventType == 10001){
                    listener.onVideoAdded(videos, info);
                }else if (eventType == 10002){
                    listener.onVideoRemoved(videos, info);
                }else if (eventType == 10003){
                    listener.onVideoPositionChanged(videos);
                }else if (eventType == 10004){
                    listener.onVideoFullStateChanged(info);
                }
            }
        }
    }

    /**
     * When no listener is registered, all the work is skipped, including renumbering positions.
     * Positions are taken from videoList, not from the videos argument. info is copied once, and
     * that same copy fills its slot in the event list, so a listener gets one object for the tile
     * in both arguments. After a removal the tile is no longer in the list and arrives only as
     * info.
     */
    public final synchronized void postEvent(final int eventType, VideoInfo info, List<VideoInfo> videos) {
        if (listeners.isEmpty()) {
            return;
        }
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setPosition(i);
        }
        // A list taken from the pool may still hold entries from an earlier event, so clear() runs
        // before filling it.
        ArrayList<VideoInfo> eventList = listPool.acquire();
        if (eventList == null) {
            eventList = new ArrayList<>();
        }
        eventList.clear();
        VideoInfo eventInfo = null;
        if (info != null) {
            eventInfo = info.copyTo();
        }
        for (VideoInfo item : videos) {
            if (item == info) {
                eventList.add(eventInfo);
            } else {
                eventList.add(item.copyTo());
            }
        }
        final VideoInfo finalEventInfo = eventInfo;
        final ArrayList<VideoInfo> finalEventList = eventList;
        // Listeners get copies, so later changes to videoList cannot alter an event still waiting
        // on the main thread; the list goes back to the pool only after dispatch ends.
        postToMainThread(() -> {
            dispatchEvent(eventType, finalEventInfo, finalEventList);
            // return list to pool
            listPool.release(finalEventList);
        });
    }

    /**
     * Removes the first tile whose polling state has the same position as theState. Tiles with no
     * polling state never match. A null argument does nothing, and that happens when pollingStates
     * held no earlier entry for the position.
     */
    public final synchronized void removePollingVideo(VideoPollingState theState) {
        if (theState == null) {
            return;
        }
        VideoInfo target = null;
        for (int i = 0; i < videoList.size(); i++) {
            VideoInfo info = videoList.get(i);
            VideoPollingState infoState = info.getPollingState();
            if (infoState != null && infoState.position == theState.position) {
                videoList.remove(i);
                target = info;
                break;
            }
        }
        if (target != null) {
            postEvent(10002, target, videoList);
            layoutModel.broadcastVideoOrder(getVideosDataBlock());
        }
    }

    /**
     * Returns -4 for a null channel, -3 when the channel already has the requested state, -2 when
     * permissions fail, and 0 otherwise. The user's own permissions are checked, and the user must
     * hold both VIDEO and VIDEO_CAN_BE_BROADCASTED.
     */
    public final int requestVideoState(BaseUser user, VideoChannel channel, byte videoState) {
        if (channel == null) {
            return -4;
        }
        byte oldState = user.getVideoChannelState(channel.id);
        if (oldState == videoState) {
            return -3;
        }
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean permission = false;
        // 本地用户
        if (engine.hasPermissions(user.getUserId(), new RolePermission[]{RolePermission.VIDEO, RolePermission
                .VIDEO_CAN_BE_BROADCASTED})) {
            // For a request of 2, a user with only APPLY_BROADCAST_OWN_VIDEO gets state 1 written
            // instead, and the method still returns 0.
            if (videoState == 2) {
                boolean hasBroad = engine.hasPermissions(user.getUserId(),
                        new RolePermission[]{RolePermission.BROADCAST_OWN_VIDEO});
                boolean hasApplyBroad = engine.hasPermissions(user.getUserId(),
                        new RolePermission[]{RolePermission.APPLY_BROADCAST_OWN_VIDEO});
                if (hasBroad) {
                    getRoomConfState().userVideoState(user.getUserId(), channel.id, (byte) 2);
                } else if (hasApplyBroad) {
                    getRoomConfState().userVideoState(user.getUserId(), channel.id, (byte) 1);
                }
                permission = hasBroad || hasApplyBroad;
            } else if (videoState == 1) {
                boolean hasApplyBroad = engine.hasPermissions(user.getUserId(),
                        new RolePermission[]{RolePermission.APPLY_BROADCAST_OWN_VIDEO});
                if (hasApplyBroad) {
                    getRoomConfState().userVideoState(user.getUserId(), channel.id, (byte) 1);
                }
                permission = hasApplyBroad;
            } else {
                boolean hasStop = engine.hasPermissions(user.getUserId(),
                        new RolePermission[]{RolePermission.STOP_BROADCAST_OWN_VIDEO});
                if (hasStop) {
                    getRoomConfState().userVideoState(user.getUserId(), channel.id, (byte) 0);
                }
                permission = hasStop;
            }
        }
        return permission ? 0 : -2;
    }

    /**
     * Uses the same return codes as requestVideoState. The target user must hold VIDEO and
     * VIDEO_CAN_BE_BROADCASTED, and the local user must hold BROADCAST_OTHERS_VIDEO; the requested
     * state is then written as given.
     */
    public final int changeRemoteVideoState(BaseUser user, VideoChannel channel, byte videoState) {
        if (channel == null) {
            return -4;
        }
        byte oldState = user.getVideoChannelState(channel.id);
        if (oldState == videoState) {
            return -3;
        }
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean permission = false;
        // 远端用户
        if (engine.hasPermissions(user.getUserId(), new RolePermission[]{RolePermission.VIDEO, RolePermission
                .VIDEO_CAN_BE_BROADCASTED})) {
            // 判断自己是否有操作其他用户的权限
            if (engine.hasPermissions(userModel.getLocalUser().getUserId(),
                    new RolePermission[]{RolePermission.BROADCAST_OTHERS_VIDEO})) {
                getRoomConfState().userVideoState(user.getUserId(), channel.id, videoState);
                permission = true;
            }
        }
        return permission ? 0 : -2;
    }

    /**
     * 打开本地设备管理器第一个视频
     *
     * @return 是否成功
     */
    @Override
    public synchronized boolean openLocalVideoOnly() {
        // Returns false when the local user already has a tile with media id 0, and in that case
        // nothing is posted.
        BaseUser currentUser = userModel.getLocalUser();
        long currentUserID = currentUser.getUserId();
        for (int i = 0; i < videoList.size(); i++) {
            VideoInfo info = videoList.get(i);
            if (info.getUserId() == currentUserID && info.getMediaId() == 0) {
                return false;
            }
        }
        VideoInfo info = new VideoInfo();
        info.setUser(currentUser);
        info.setMediaId((byte) 0);
        info.setReceiveVideo(receiveVideo);
        // With a host and a list of [A], the local tile goes to index 1, giving [A, local]; with
        // no host or an empty list it goes to index 0. The new order is posted to listeners but
        // not sent to layoutModel.
        int index = 0;
        // 有主持人且视频列表不为空时，本地视频放在第二个位置
        if (userModel.hasHost() && videoList.size()>=1){
            index = 1;
        }
        videoList.add(index, info);
        postEvent(10001, info, videoList);
        postEvent(10003, null, videoList);
        return true;
    }

    @Override
    public int openRemoteVideo(BaseUser user) {
        return changeRemoteVideoState(user, user.getDefaultVideoChannel(), (byte) 2);
    }

    /**
     * Returns false when the marker already names this tile. Otherwise the current full-screen
     * tile is cancelled first and then the match is flagged. For example, with the marker at (7,0)
     * and a request for (9,1) that exists, one 10004 event unflags the old tile, another flags the
     * new one, and the result is true. When no tile matches, the old one stays cancelled and the
     * result is false.
     */
    public final synchronized boolean setFullScreenVideo(long dataID, long userData) {
        if (fullScreenBlock.dataID == dataID && fullScreenBlock.userData == userData) {
            return false;
        }
        cancelFullVideo();
        for (VideoInfo info : videoList) {
            if (info.getUserId() == dataID && info.getMediaId() == userData) {
                info.setFullScreen(true);
                fullScreenBlock.dataID = dataID;
                fullScreenBlock.userData = userData;
                postEvent(10004, info, videoList);
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @param listener 数据监听器
     */
    @Override
    public void removeListener(VideoModelListener listener) {
        // Removal holds the same lock that dispatchEvent takes.
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public synchronized void removeVideo(long userId) {
        // The tiles are collected first so that videoList is not changed while it is being
        // iterated. Each one is then removed by its key, clears the marker if it matches, and
        // posts its own 10002 event. The order is sent even when nothing was removed.
        ArrayList<VideoInfo> removeList = new ArrayList<>();
        for (VideoInfo info : videoList) {
            if (info.getUserId() == userId) {
                removeList.add(info);
            }
        }
        for (VideoInfo item : removeList) {
            for (int i = 0; i < videoList.size(); i++) {
                VideoInfo info = videoList.get(i);
                if (info.getUserId() == item.getUserId() && info.getMediaId() == item.getMediaId()) {
                    videoList.remove(i);
                    clearFullScreenIfMatch(info);
                    postEvent(10002, info, videoList);
                    break;
                }
            }
        }
        layoutModel.broadcastVideoOrder(getVideosDataBlock());
    }

    @Override
    public void setAudioEnergy(long userID) {
        // A negative id stands for the local user, who counts only when isMainSpeakerDone is true.
        // The method picks the tile for the default device when that channel is in state 2.
        // Otherwise it takes the first channel index in state 2; for example, if only channel 1 is
        // in state 2, it looks up findVideo(user, 1). The chosen tile is moved to the front, and
        // nothing happens if that channel has no tile.
        BaseUser user;
        if (userID < 0) {
            user = userModel.getLocalUser();
            if (!user.isMainSpeakerDone()) {
                user = null;
            }
        } else {
            user = userModel.getUser(userID);
        }
        if (user == null) {
            return;
        }
        VideoChannelManager videoChannelManager = user.getVideoManager();
        if (videoChannelManager.getChannelCount() <= 0) {
            return;
        }
        VideoChannel defChannel = videoChannelManager.getChannel(
                user.getRoomUserInfo().defVideoDevId);
        VideoInfo video = null;
        if (defChannel == null || defChannel.state != 2) {
            for (int i = 0; i < videoChannelManager.getChannelCount(); i++) {
                if (videoChannelManager.getChannelState(i) == 2) {
                    video = findVideo(user.getUserId(), i);
                    break;
                }
            }
        } else {
            video = findVideo(user.getUserId(), user.getRoomUserInfo().defVideoDevId);
        }
        if (video == null) {
            return;
        }
        // changeVideoToFirst runs directly on the main looper and is posted there from any other
        // thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            changeVideoToFirst(video);
        } else {
            VideoInfo finalVideo = video;
            postToMainThread(() -> changeVideoToFirst(finalVideo));
        }
    }

    @Override
    public synchronized void setReceiveVideo(@NetworkType int netType, boolean value) {
        // When receiving is switched off for a netType other than -1 and the local user's video is
        // done, switchVideoState asks for state 0 on the default channel. Every tile then gets the
        // new flag.
        receiveVideo = value;
        // 网路类型切换成其他形式就停止自己的视频摄像头
        BaseUser currentUser = userModel.getLocalUser();
        if (currentUser != null && currentUser.isVideoDone()) {
            if (!value && -1 != netType) {
                switchVideoState(currentUser);
            }
        }
        for (VideoInfo item : videoList) {
            item.setReceiveVideo(receiveVideo);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param videoInfo VideoInfo
     * @param full      是否全屏
     */
    @Override
    public void setVideoFullScreen(VideoInfo videoInfo, boolean full) {
        // A null tile is ignored. The full-screen marker is sent to the layout model only when the
        // local change took effect; updateVideoFullState applies a received block without sending
        // anything back.
        if (videoInfo == null) {
            return;
        }
        boolean needSync = false;
        if (full) {
            needSync = setFullScreenVideo(videoInfo.getUserId(), videoInfo.getMediaId());
        } else {
            needSync = cancelFullVideo();
        }
        if (needSync) {
            layoutModel.broadcastSingleFullState(fullScreenBlock);
        }
    }

    /**
     * 打开本地摄像头，存放UI预览用，不用来传输给对端用户
     */
    @Override
    public boolean startPreviewLocalVideo() {
        // The preview flag is set even when openLocalVideoOnly returns false because the tile
        // already exists.
        previewEnabled = true;
        return openLocalVideoOnly();
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public int switchVideoState(BaseUser user) {
        VideoChannel channel = user.getDefaultVideoChannel();
        // The local user's own channel is switched off when its video is done or waiting, and
        // asked for 2 otherwise. A remote user's channel is asked for 2 when its video is none or
        // waiting, and switched off otherwise.
        if (user.isLocalUser()) {
            if (user.isVideoDone() || user.isVideoWait()) {
                return requestVideoState(user, channel, (byte) 0);
            } else {
                return requestVideoState(user, channel, (byte) 2);
            }
        } else {
            if (user.isVideoNone() || user.isVideoWait()) {
                return changeRemoteVideoState(user, channel, (byte) 2);
            } else {
                return changeRemoteVideoState(user, channel, (byte) 0);
            }
        }
    }

    @Override
    public void updateVideoFullState(DataBlock block) {
        // A dataID of 0 in the incoming block means no tile is full screen, the same rule the
        // marker follows.
        if (block.dataID != 0) {
            setFullScreenVideo(block.dataID, block.userData);
        } else {
            // 如果有全屏则先取消
            cancelFullVideo();
        }
    }

    @Override
    public void updateVideoPollingState(VideoPollingState theState) {
        if (theState == null) {
            return;
        }
        // Operate 1 replaces the state for a position. The tile tied to the old state is removed,
        // the new state is stored, and a tile for the user's default device is added unless the
        // user is unknown or their video is done. Operate 2 drops both the state and its tile, and
        // other values are ignored.
        if (theState.operate == 1) {
            // remove returns null when the position had no entry, and removePollingVideo ignores
            // null.
            VideoPollingState oldState = pollingStates.remove(theState.position);
            removePollingVideo(oldState);
            pollingStates.put(theState.position, theState);
            BaseUser user = userModel.getUser(theState.currentUser);
            if (user == null || user.isVideoDone()) {
                return;
            }
            upsertVideo(user, user.getRoomUserInfo().defVideoDevId, theState);
        } else if (theState.operate == 2) {
            pollingStates.remove(theState.position);
            removePollingVideo(theState);
        }
    }

    @Override
    public synchronized void updateVideoPosition(DataBlock[] blocks) {
        if (blocks == null) {
            return;
        }
        // Sorts the caller's array in place by DataBlock's own ordering. Only the first
        // min(blocks, tiles) slots are matched. At each index i whose tile differs from block i,
        // the tile with the block's key is moved to i. For example, tiles [A,B,C] and sorted
        // blocks [C,A,B] give [C,A,B] after the first move, and one 10003 event is posted; the
        // order is not sent back to layoutModel.
        Arrays.sort(blocks);
        boolean needUpdate = false;
        if (blocks.length < videoList.size()) {
            for (int i = 0; i < blocks.length; i++) {
                VideoInfo info = videoList.get(i);
                DataBlock block = blocks[i];
                if (info.getUserId() != block.dataID || info.getMediaId() != block.userData) {
                    for (int j = 0; j < videoList.size(); j++) {
                        VideoInfo target = videoList.get(j);
                        if (target.getUserId() == block.dataID && target.getMediaId() == block.userData) {
                            videoList.add(i, videoList.remove(j));
                            needUpdate = true;
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < videoList.size(); i++) {
                VideoInfo info = videoList.get(i);
                DataBlock block = blocks[i];
                if (info.getUserId() != block.dataID || info.getMediaId() != block.userData) {
                    for (int j = 0; j < videoList.size(); j++) {
                        VideoInfo target = videoList.get(j);
                        if (target.getUserId() == block.dataID && target.getMediaId() == block.userData) {
                            videoList.add(i, videoList.remove(j));
                            needUpdate = true;
                        }
                    }
                }
            }
        }
        if (needUpdate) {
            postEvent(10003, null, videoList);
        }
    }

    @Override
    public synchronized void addVideo(long userID, byte mediaID) {
        BaseUser user = userModel.getUser(userID);
        if (user == null) {
            return;
        }
        upsertVideo(user, mediaID, null);
    }

    /**
     * {@inheritDoc}
     *
     * @param user    BaseUser
     * @param channel VideoChannel
     * @return {@inheritDoc}
     */
    @Override
    public int switchVideoState(BaseUser user, VideoChannel channel) {
        // Unlike the single-argument overload, this reads channel.state directly: state 2 or 1
        // asks for 0, and any other state asks for 2.
        if (channel == null) {
            return -4;
        }
        if (user.isLocalUser()) {
            if (channel.state == 2 || channel.state == 1) {
                return requestVideoState(user, channel, (byte) 0);
            } else {
                return requestVideoState(user, channel, (byte) 2);
            }
        } else {
            if (channel.state == 2 || channel.state == 1) {
                return changeRemoteVideoState(user, channel, (byte) 0);
            } else {
                return changeRemoteVideoState(user, channel, (byte) 2);
            }
        }
    }

    @Override
    public synchronized void removeVideo(long userID, byte mediaID) {
        // Only the first matching tile is removed; when none matches, nothing is posted or sent.
        VideoInfo target = null;
        for (int i = 0; i < videoList.size(); i++) {
            VideoInfo info = videoList.get(i);
            if (info.getUserId() == userID && info.getMediaId() == mediaID) {
                target = videoList.remove(i);
                break;
            }
        }
        if (target != null) {
            clearFullScreenIfMatch(target);
            postEvent(10002, target, videoList);
            layoutModel.broadcastVideoOrder(getVideosDataBlock());
        }
    }
}
