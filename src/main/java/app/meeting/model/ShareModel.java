/*
 * Keeps the meeting's ordered list of share tabs (whiteboards, app or VNC shares, media shares and
 * votes) and tracks which tab is active. Room callbacks such as vote events and per-user state
 * updates create, refresh or remove beans in that list. User calls go through permission checks in
 * closeShare, or through RolePermissionEngine rights requests before a whiteboard or screen share
 * starts. Per-type work goes to the whiteboard, media, screen, VNC and document sub-models held in
 * fields. Tab changes reach ShareModelListener instances, mostly posted to the main thread.
 * Adding, removing, activating and reading beans synchronize on this object, while the listener
 * list synchronizes on itself.
 */
package app.meeting.model;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.entities.MediaShareBean;
import com.ixrodor.meeting.entities.ScreenShareOptions;
import com.ixrodor.meeting.entities.SessionState;
import com.ixrodor.meeting.entities.VncShareBean;
import com.ixrodor.meeting.entities.VoteShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IShareDocManager;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IWhiteBoardOperation;
import com.ixrodor.meeting.interfaces.internal.IMeetingLayoutModelInner;
import com.ixrodor.meeting.interfaces.internal.IShareModelInner;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.listeners.ScreenSharingCreateListener;
import com.ixrodor.meeting.listeners.ShareModelListener;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.ixrodor.meeting.utils.FileShareUtils;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareModel extends ModelBase implements IShareModelInner {
    /**
     * Order matters: a bean's index is its tab position in getShareDataBlock and getActiveIndex,
     * and removeShareBean picks the next active tab by index. Being copy-on-write, loops over it
     * iterate a snapshot, so closing beans inside such a loop, as closeAllShareTab does, does not
     * throw.
     */
    public final CopyOnWriteArrayList<BaseShareBean> shareBeans = new CopyOnWriteArrayList<>();
    /**
     * Cached active bean. activateShare sets it and removeShareBean clears it when the active bean
     * goes; the getters fall back to scanning isActive flags when it is null.
     */
    public BaseShareBean activeShare;
    public final WhiteBoardModel2 whiteBoardManager = new WhiteBoardModel2();
    public final MediaShareModel2 mediaManager = new MediaShareModel2();
    public final ScreenShareModel screenManager = new ScreenShareModel();
    public final VncShareModel vncManager = new VncShareModel();
    public final DocListModel docManager = new DocListModel();
    /**
     * Add, remove and every notification loop lock on this list itself. The same listener added
     * twice is called twice.
     */
    public final ArrayList<ShareModelListener> listeners = new ArrayList<>();

    /**
     * Fetched in onPreInit. switchShareTab and updateVncShareState dereference it, so they rely on
     * onPreInit having run first.
     */
    public IMeetingLayoutModelInner layoutModel;

    @Override
    public void onInit() {
        whiteBoardManager.onInit();
        screenManager.onInit();
        docManager.syncDocList();
    }

    @Override
    public void onPreInit() {
        // The layout model is looked up by the key "LAYOUT_MODEL" from the module registry and
        // cast to its internal interface.
        layoutModel = (IMeetingLayoutModelInner) MeetingModule.getInstance().getModel("LAYOUT_MODEL");
        whiteBoardManager.onPreInit();
        mediaManager.onPreInit();
        screenManager.onPreInit();
        vncManager.onPreInit();
    }

    @Override
    public void onDestroy() {
        // The local user's tabs are closed through closeShare first, so they get the same rights
        // release and stream stops as a user-driven close, before the sub-models are torn down.
        closeShareTabByUser(getLocalUser().getUserId());
        whiteBoardManager.onDestroy();
        // Media and VNC are stopped by their fixed IDs MEDIA_ID and VNC_ID rather than by scanning
        // the list; the bean looked up may be null when no such share exists.
        mediaManager.stopReceive((MediaShareBean) mediaManager.shareModel.getShareBean(BaseShareBean.MEDIA_ID));
        vncManager.stopShare((VncShareBean) vncManager.shareModel.getShareBean(BaseShareBean.VNC_ID));
        // Screen-share listeners are cleared only when a screen share was running; registrations
        // made while idle are kept.
        if (screenManager.sharing) {
            Context context = screenManager.context;
            if (context != null) {
                screenManager.stopShare(context);
            }
            screenManager.listeners.clear();
        }
        // Both document lists are cleared while holding docManager's monitor.
        synchronized (docManager) {
            docManager.fileList.clear();
            docManager.dirResultList.clear();
        }
        listeners.clear();
        shareBeans.clear();
    }

    @Override
    public void onVoteStarted(long userId, VoteInfo info) {
        // A vote whose ID already has a bean is refreshed in place rather than added again, so it
        // keeps its tab position. The cast assumes any bean with that ID is a VoteShareBean.
        VoteShareBean shareBean = (VoteShareBean) getShareBean(info.getVoteId());
        if (shareBean == null) {
            shareBean = new VoteShareBean();
            shareBean.setId(info.getVoteId());
            shareBean.setUserId(userId);
            shareBean.setTitle(info.getVoteName());
            shareBean.setVoteInfo(info);

            addShareBean(shareBean);
        } else {
            shareBean.setId(info.getVoteId());
            shareBean.setUserId(userId);
            shareBean.setTitle(info.getVoteName());
            shareBean.setVoteInfo(info);
        }
        // The start time is the local clock at the moment the start event arrives, not a time sent
        // by the room.
        shareBean.getVoteInfo().setStartTime(System.currentTimeMillis());
        shareBean.setState(BaseShareBean.STATE_VOTE_START);
        // switchShareTab returns false when the vote is already the active tab. Only then are
        // listeners told through onVoteChanged, because a successful switch has already sent an
        // ACTIVED tab notification.
        boolean switched = switchShareTab(shareBean);
        if (!switched && !listeners.isEmpty()) {
            final VoteShareBean bean = shareBean;
            postToMainThread(() -> {
                synchronized (listeners) {
                    for (ShareModelListener listener : listeners) {
                        listener.onVoteChanged(0, bean);
                    }
                }
            });
        }
    }

    @Override
    public void onVoteStopped(long userId, long voteId) {
        BaseShareBean shareBean = getShareBean(voteId);
        // The type check keeps a non-vote bean with the same ID from being cast.
        if (shareBean != null && shareBean.getType() == RoomWndState.DataType.DATA_TYPE_VOTE) {
            VoteShareBean bean = (VoteShareBean) shareBean;
            // Clearing the give-up and voted flags resets the local answer state. The bean stays
            // in the list until a close event removes it.
            bean.getVoteInfo().setGiveUp(false);
            bean.getVoteInfo().setVote(false);
            bean.setState(BaseShareBean.STATE_VOTE_STOP);
            if (!listeners.isEmpty()) {
                postToMainThread(() -> {
                    synchronized (listeners) {
                        for (ShareModelListener listener : listeners) {
                            listener.onVoteChanged(0, bean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onVoteClosed(long userId) {
        // Matching votes are collected first and closed in a second loop, because closeShareById
        // removes beans from shareBeans.
        LinkedList<BaseShareBean> voteBeans = new LinkedList<>();
        for (BaseShareBean shareBean : shareBeans) {
            if (shareBean.getUserId() == userId && shareBean.getType() == RoomWndState.DataType.DATA_TYPE_VOTE) {
                voteBeans.add(shareBean);
            }
        }
        for (BaseShareBean shareBean : voteBeans) {
            closeShareById(shareBean.getId());
        }
    }

    @Override
    public void onSessionStateChanged(SessionState state) {
        // Only RECONNECTED does anything. The current VNC bean, which is null when there is no VNC
        // share, is handed back to vncManager.
        if (state == SessionState.RECONNECTED) {
            VncShareBean shareBean = (VncShareBean) getShareBean(BaseShareBean.VNC_ID);
            vncManager.handleShareReceived(shareBean);
        }
    }

    @Override
    public void onShareTabSwitched(long shareId) {
        // Unknown IDs are ignored. activateShare is called directly, so no layout broadcast is
        // sent, unlike switchShareTab.
        BaseShareBean shareBean = getShareBean(shareId);
        if (shareBean == null) {
            return;
        }

        activateShare(shareBean);
    }

    @Override
    public synchronized BaseShareBean getShareBean(long shareId) {
        for (BaseShareBean shareBean : shareBeans) {
            if (shareBean.getId() == shareId) {
                return shareBean;
            }
        }
        return null;
    }

    @Override
    public synchronized List<BaseShareBean> getShareBeans() {
        return shareBeans;
    }

    /**
     * Null beans and IDs already present are silently ignored. Only a newly appended bean triggers
     * a CREATED (20001) notification. The bean goes to the end of the list and is not activated
     * here.
     */
    public synchronized void addShareBean(BaseShareBean shareBean) {
        if (shareBean == null) {
            return;
        }

        BaseShareBean existedShare = getShareBean(shareBean.getId());
        if (existedShare != null) {
            return;
        }
        long shareId = shareBean.getId();
        shareBeans.add(shareBean);

        notifyShareTabChanged(AddShareTabReason.CREATED, shareBean);
    }

    /**
     * Returns at once with no listeners. Otherwise the loop is posted to the main thread, so
     * listeners see the bean as it is when the post runs, not as it was at this call.
     */
    public final void notifyShareTabChanged(int reason, BaseShareBean shareBean) {
        if (listeners.isEmpty()) {
            return;
        }

        postToMainThread(() -> {
            synchronized (listeners) {
                for (ShareModelListener listener : listeners) {
                    listener.onShareTabChanged(reason, shareBean);
                }
            }
        });
    }

    /**
     * Removes the bean with this ID and, if it was active, activates a neighbour chosen before
     * removal. Tabs [A,B,C] with B active (index 1) pick index 0, A. With A active (index 0) they
     * pick index 1, B, which shifts to index 0 once A is gone. With a single tab, index 1 is out
     * of range, so no neighbour is chosen. Returns the removed bean, or null.
     */
    public final synchronized BaseShareBean removeShareBean(long shareId) {
        if (shareBeans.isEmpty()) {
            return null;
        }

        BaseShareBean removedShare = null;
        BaseShareBean activedShare = null;
        int activeIndex = shareBeans.size() - 1;
        int removedIndex = -1;
        for (int i = 0; i < shareBeans.size(); i++) {
            BaseShareBean share = shareBeans.get(i);
            if (share.getId() == shareId) {
                removedShare = share;
                removedIndex = i;
                // activeShare is cleared only when the removed bean carried the active flag.
                if (share.isActive()) {
                    activeShare = null;
                    share.setActive(false);
                    activeIndex = removedIndex == 0 ? removedIndex + 1 : removedIndex - 1;
                    if (activeIndex < shareBeans.size()) {
                        activedShare = shareBeans.get(activeIndex);
                    }
                }
                break;
            }
        }
        if (removedShare != null) {
            shareBeans.remove(removedIndex);
            // A removed bean is released with true, while activateShare releases a whiteboard
            // losing focus with false.
            removedShare.release(true);
            notifyShareTabChanged(RemoveShareTabReason.DESTROYED, removedShare);
        }

        // A non-null activeShare here means the removed bean was not the active one, so the
        // selection stays and nothing further is sent.
        if (activeShare != null) {
            return removedShare;
        }

        // With no neighbour, because the last tab was removed or no tab was active, listeners get
        // onNoSharing, posted to the main thread.
        if (activedShare == null) {
            if (!listeners.isEmpty()) {
                postToMainThread(this::notifyNoSharing);
            }
            return removedShare;
        }

        // The neighbour is activated through activateShare, which sends the ACTIVED notification
        // but no layout broadcast.
        activateShare(activedShare);

        return removedShare;
    }

    @Override
    public synchronized BaseShareBean getActiveShareBean() {
        if (activeShare != null) {
            return activeShare;
        }

        for (BaseShareBean share : shareBeans) {
            if (share.isActive()) {
                return share;
            }
        }

        return null;
    }

    @Override
    public synchronized int getActiveIndex() {
        int size = shareBeans.size();
        for (int i = 0; i < size; i++) {
            if (shareBeans.get(i).isActive()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public synchronized RoomWndState.DataType getActiveShareType() {
        if (activeShare != null) {
            return activeShare.getType();
        }

        RoomWndState.DataType type = null;
        for (BaseShareBean bean : shareBeans) {
            if (bean.isActive()) {
                type = bean.getType();
            }
        }

        if (type == null) {
            type = RoomWndState.DataType.DATA_TYPE_NONE;
        }

        return type;
    }

    @Override
    public synchronized int getDataTypeCount(RoomWndState.DataType dataType) {
        int sharedCount = 0;
        for (BaseShareBean bean : shareBeans) {
            if (bean.getType() == dataType) {
                sharedCount++;
            }
        }

        return sharedCount;
    }

    /**
     * Builds a media bean from the sharer's room info, titled with the configured title or "Media
     * Share" when that is null, then adds and activates it. activateShare makes it the current tab
     * without the layout broadcast that switchShareTab performs.
     */
    public final MediaShareBean createMediaShare(BaseUser user, boolean isReceiver) {
        MediaShareBean bean = new MediaShareBean(isReceiver);
        String title = GlobalConfig.getInstance().mediaShareTitle;
        bean.setTitle(title == null ? "Media Share" : title);
        bean.setUserId(user.getUserId());
        bean.setAudioId(user.getRoomUserInfo().audioShareID);
        bean.setVideoId(user.getRoomUserInfo().videoShareID);
        bean.setShareStatus(user.getRoomUserInfo().mediaShareState);

        addShareBean(bean);
        activateShare(bean);

        return bean;
    }

    /**
     * VNC counterpart of createMediaShare: the configured title or "Vnc Share", plus the audio ID
     * and VNC state from room info. There is no video ID to copy.
     */
    public final VncShareBean createVncShare(BaseUser user, boolean isReceiver) {
        VncShareBean bean = new VncShareBean(isReceiver);
        String title = GlobalConfig.getInstance().vncShareTitle;
        bean.setTitle(title == null ? "Vnc Share" : title);
        bean.setUserId(user.getUserId());
        bean.setAudioId(user.getRoomUserInfo().vncAudioId);
        bean.setShareStatus(user.getRoomUserInfo().vncState);

        addShareBean(bean);
        activateShare(bean);

        return bean;
    }

    /**
     * Returns false for null, or when a bean with the same ID is already active, so repeated calls
     * send no duplicate notification. Otherwise the previous bean is unflagged, and a whiteboard
     * losing focus is released with release(false). The new bean is then flagged, cached and
     * announced with reason ACTIVED (20003).
     */
    public synchronized boolean activateShare(BaseShareBean shareBean) {
        if (shareBean == null) {
            return false;
        }

        if (activeShare != null && activeShare.getId() == shareBean.getId()) {
            return false;
        }

        if (activeShare != null) {
            activeShare.setActive(false);
            RoomWndState.DataType dataType = activeShare.getType();
            if (dataType == RoomWndState.DataType.DATA_TYPE_WB) {
                activeShare.release(false);
            }
        }
        shareBean.setActive(true);
        activeShare = shareBean;
        notifyShareTabChanged(RemoveShareTabReason.ACTIVED, shareBean);

        return true;
    }

    @Override
    public void setScreenShareOptions(ScreenShareOptions options) {
        // Only stores the options on screenManager; no share is started or changed here.
        screenManager.options = options;
    }

    @Override
    public void setMediaSurface(SurfaceView surfaceView) {
        synchronized (mediaManager) {
            MediaShareBean shareBean = (MediaShareBean) mediaManager.shareModel.getShareBean(BaseShareBean.MEDIA_ID);
            if (surfaceView == null) {
                mediaManager.stopVideoReceive(shareBean);
                mediaManager.remoteView = null;
            } else if (surfaceView != mediaManager.remoteView) {
                mediaManager.remoteView = surfaceView;
                mediaManager.startVideoReceive(shareBean);
            }
        }
    }

    @Override
    public void changeMediaSurface(SurfaceView surfaceView) {
    }

    @Override
    public void setVncSurface(SurfaceView surfaceView) {
        synchronized (vncManager) {
            VncShareBean shareBean = (VncShareBean) vncManager.shareModel.getShareBean(BaseShareBean.VNC_ID);
            if (surfaceView == null) {
                vncManager.stopVideo(shareBean);
                vncManager.surfaceView = null;
            } else if (surfaceView == vncManager.surfaceView) {
                VncViewMP.getInstance().getObjId();
                surfaceView.hashCode();
                VncViewMP.getInstance().setView(surfaceView);
            } else {
                vncManager.surfaceView = surfaceView;
                vncManager.startReceive(shareBean);
            }
        }
    }

    @Override
    public void changeVncSurface(SurfaceView surfaceView) {
        // Rebinds the native view directly, without touching vncManager.surfaceView or reception.
        VncViewMP.getInstance().setView(surfaceView);
    }

    @Override
    public void setWhiteboardNumLimit(int limit) {
    }

    @Override
    public boolean isScreenSharing() {
        return screenManager.sharing;
    }

    @Override
    public int startScreenSharing(int startFlags, Intent serviceIntent, Notification notification) {
        if (screenManager.sharing) {
            return -3;
        }
        BaseUser localUser = getLocalUser();
        boolean hasPermission = RolePermissionEngine.getInstance()
                .hasPermissions(localUser.getUserId(), new RolePermission[]{RolePermission.CREATE_APPSHARE});
        if (!hasPermission) {
            return -2;
        }

        Context context = MeetingModule.getInstance().context;
        // Context, intent, flags and notification are stored on screenManager, which the observer
        // is built with; the notification ID is fixed at 135.
        screenManager.context = context;
        screenManager.serviceIntent = serviceIntent;
        screenManager.startFlags = startFlags;
        screenManager.notification = notification;
        screenManager.notificationId = 135;
        screenManager.cameraModel.enableCamera(false);
        RolePermissionEngine.ObserverWrapper wrapper = new ShareBindObserver(screenManager);
        wrapper.setOperate(RolePermissionEngine.REQ_RIGHTS);
        wrapper.setRequestType(RolePermissionEngine.APP_SHARE);
        wrapper.setRightIndex(0L);
        screenManager.userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        wrapper.setUserId(screenManager.userModel.getLocalUser().getUserId());
        RolePermissionEngine.getInstance().sendCmd(wrapper);

        return 0;
    }

    @Override
    public void openEmptyWb(String name, WbCreateListener listener) {
        if (!whiteBoardManager.running) {
            whiteBoardManager.running = true;
            RolePermissionEngine.ObserverWrapper wrapper = new NewWbObserver(whiteBoardManager, name, listener);
            wrapper.setOperate(RolePermissionEngine.REQ_RIGHTS);
            wrapper.setRequestType(RolePermissionEngine.WHITEBOARD_SHARE);
            wrapper.setRightIndex(0L);
            wrapper.setUserId(whiteBoardManager.userModel.getLocalUser().getUserId());
            RolePermissionEngine.getInstance().sendCmd(wrapper);
        }
    }

    /**
     * Checks run in order: missing file, empty file, too large, unsupported type, each failure
     * reported to the listener. A file of exactly 31457280 bytes fails with FILE_SIZE_LIMIT, while
     * one byte less passes. A file passing every check still gets no rights request, and no
     * callback, if another whiteboard request is running.
     */
    @Override
    public void openLocalWb(String fileName, WbCreateListener listener) {
        // A null name fails with UNKNOWN_ERROR; 31457280 is the 30 MiB (30 × 1024 × 1024) limit.
        if (fileName == null) {
            listener.onWbCreateFailed(WbCreateListener.UNKNOWN_ERROR);
            return;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            listener.onWbCreateFailed(WbCreateListener.FILE_NOT_FOUND);
        } else if (file.length() <= 0L) {
            listener.onWbCreateFailed(WbCreateListener.EMPTY_FILE);
        } else if (file.length() >= 31457280L) {
            listener.onWbCreateFailed(WbCreateListener.FILE_SIZE_LIMIT);
        } else {
            // A result of 0 means unsupported. Any non-zero result is passed on as the file type
            // to LocalFileWbObserver.
            int supportFileType = FileShareUtils.isSupportFileType(file.getName());
            if (supportFileType == 0) {
                listener.onWbCreateFailed(WbCreateListener.UNSUPPORTED_FILE_FORMAT);
            } else {
                if (supportFileType == 2) {
                    // Waits until the whiteboard lock is free.
                    synchronized (whiteBoardManager.syncTimer) {}
                }
                if (!whiteBoardManager.running) {
                    whiteBoardManager.running = true;
                    RolePermissionEngine.ObserverWrapper wrapper = new LocalFileWbObserver(whiteBoardManager,
                            supportFileType, fileName, listener, file);
                    wrapper.setOperate(RolePermissionEngine.REQ_RIGHTS);
                    wrapper.setRequestType(RolePermissionEngine.WHITEBOARD_SHARE);
                    wrapper.setRightIndex(0L);
                    wrapper.setUserId(whiteBoardManager.userModel.getLocalUser().getUserId());
                    RolePermissionEngine.getInstance().sendCmd(wrapper);
                }
            }
        }
    }

    @Override
    public void openServerWb(WbFileListItem item, WbCreateListener listener) {
        WhiteBoard existedBoard = null;
        String guidFile = item.guidFile;
        for (BaseShareBean shareBean : whiteBoardManager.shareModel.shareBeans) {
            if (RoomWndState.DataType.DATA_TYPE_WB != shareBean.getType()) {
                continue;
            }
            WhiteBoard board = (WhiteBoard) shareBean;
            // Boards without parsed data or a document cannot match.
            if (board.getPwbData() != null && board.getPwbData().document != null
                    && board.getPwbData().document.fileGuid.equals(guidFile)) {
                existedBoard = board;
                break;
            }
        }
        if (existedBoard != null) {
            whiteBoardManager.shareModel.switchShareTab(existedBoard);
            listener.onWbCreated(existedBoard);
        } else if (!whiteBoardManager.running) {
            whiteBoardManager.running = true;
            RolePermissionEngine.ObserverWrapper wrapper = new ServerFileWbObserver(whiteBoardManager, item, listener);
            wrapper.setOperate(RolePermissionEngine.REQ_RIGHTS);
            wrapper.setRequestType(RolePermissionEngine.WHITEBOARD_SHARE);
            wrapper.setRightIndex(0L);
            wrapper.setUserId(whiteBoardManager.userModel.getLocalUser().getUserId());
            RolePermissionEngine.getInstance().sendCmd(wrapper);
        }
    }

    @Override
    public void switchShareTab(long id) {
        switchShareTab(getShareBean(id));
    }

    @Override
    public boolean switchShareTab(BaseShareBean shareBean) {
        if (shareBean == null) {
            return false;
        }

        boolean activated = activateShare(shareBean);
        if (!activated) {
            return false;
        }

        RoomWndState.DataType dataType = shareBean.getType();
        if (dataType == RoomWndState.DataType.DATA_TYPE_WB) {
            WhiteBoard whiteBoard = (WhiteBoard) shareBean;
            if (whiteBoardManager.userModel.getLocalUser().isBroadcaster()) {
                whiteBoardManager.wbCore.setAccessMode(65535L);
                whiteBoardManager.wbCore.setActive(whiteBoard.getId(), true);
            }
        }
        layoutModel.broadcastShareTab(getShareDataBlock(), getActiveIndex());

        return true;
    }

    @Override
    public synchronized void closeShareTabByUser(long userId) {
        LinkedList<BaseShareBean> shareBeans = new LinkedList<>();
        for (BaseShareBean shareBean : this.shareBeans) {
            if (shareBean.getUserId() == userId) {
                shareBeans.add(shareBean);
            }
        }
        for (BaseShareBean shareBean : shareBeans) {
            closeShare(shareBean);
        }
    }

    @Override
    public synchronized void closeShareTab(RoomWndState.DataType dataType) {
        LinkedList<BaseShareBean> shareBeans = new LinkedList<>();
        for (BaseShareBean shareBean : this.shareBeans) {
            if (shareBean.getType() == dataType) {
                shareBeans.add(shareBean);
            }
        }
        for (BaseShareBean shareBean : shareBeans) {
            closeShare(shareBean);
        }
    }

    @Override
    public int closeShareTab(long id) {
        return closeShare(getShareBean(id));
    }

    @Override
    public synchronized void closeAllShareTab() {
        for (BaseShareBean shareBean : shareBeans) {
            closeShare(shareBean);
        }
    }

    @Override
    public int stopScreenSharing() {
        VncShareBean vncShareBean = (VncShareBean) getShareBean(BaseShareBean.VNC_ID);
        if (vncShareBean == null || vncShareBean.isReceive()) {
            return -5;
        }

        return closeShareTab(2L);
    }

    /**
     * User-driven close. For another user's share, the local user needs the matching close-others
     * permission for whiteboard, app share or media share, or must be main speaker, manager or
     * chair for a vote; otherwise -2 is returned. Others' shares of any other type pass unchecked.
     * Returns 0, -2, -5 or the whiteboard close code.
     */
    public int closeShare(BaseShareBean shareBean) {
        if (shareBean == null) {
            return -5;
        }

        BaseUser localUser = getLocalUser();
        long localUserId = localUser.getUserId();
        if (shareBean.getUserId() != localUserId) {
            RolePermissionEngine engine = RolePermissionEngine.getInstance();
            if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_WB) {
                boolean hasPermission = engine.hasPermissions(localUserId,
                        new RolePermission[]{RolePermission.CLOSE_OTHERS_WHITEBOARD});
                if (!hasPermission) {
                    return -2;
                }
            } else if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
                boolean hasPermission = engine.hasPermissions(localUserId,
                        new RolePermission[]{RolePermission.CLOSE_OTHERS_APPSHARE});
                if (!hasPermission) {
                    return -2;
                }
            } else if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
                boolean hasPermission = engine.hasPermissions(localUserId,
                        new RolePermission[]{RolePermission.CLOSE_OTHERS_MEDIASHARE});
                if (!hasPermission) {
                    return -2;
                }
            } else if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_VOTE &&
                    !localUser.isMainSpeakerDone() && !localUser.isManager() && !localUser.isChair()) {
                return -2;
            }
        }

        // Rights are released before the type-specific stop runs and before its code is known, so
        // they are released even when that stop fails.
        applyShareRight(shareBean, true);

        int code = 0;
        RoomWndState.DataType dataType = shareBean.getType();
        if (dataType == RoomWndState.DataType.DATA_TYPE_WB) {
            code = whiteBoardManager.closeWhiteBoard((WhiteBoard) shareBean, false);
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
            VncShareBean vncShareBean = (VncShareBean) shareBean;
            // A locally sent app share stops screen capture, and the code stays 0.
            if (!vncShareBean.isReceive()) {
                screenManager.stopShare(MeetingModule.getInstance().context);
            } else {
                // Received VNC share: -5 when the bean has no sharer (ID 0). Otherwise the
                // permission is checked again through vncManager's user model, and on success VNC
                // state 0 is reported for the sharer.
                code = -5;
                if (vncShareBean.getUserId() != 0L) {
                    BaseUser vncLocalUser = vncManager.userModel.getLocalUser();
                    RolePermissionEngine vncEngine = RolePermissionEngine.getInstance();
                    if (vncShareBean.getUserId() == vncLocalUser.getUserId()
                            || vncEngine.hasPermissions(vncLocalUser.getUserId(),
                            new RolePermission[]{RolePermission.CLOSE_OTHERS_APPSHARE})) {
                        vncManager.stopShare(vncShareBean);
                        vncManager.getRoomConfState().userVNCState(vncShareBean.getUserId(), (byte) 0);
                        code = 0;
                    } else {
                        code = -2;
                    }
                }
            }
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
            MediaShareBean mediaShareBean = (MediaShareBean) shareBean;
            // Same pattern as the received VNC share: -5 for sharer ID 0 and -2 without
            // permission. Otherwise reception stops and media-share state is reported as all zeros
            // for the sharer.
            code = -5;
            if (mediaShareBean.getUserId() != 0L) {
                BaseUser mediaLocalUser = mediaManager.userModel.getLocalUser();
                RolePermissionEngine mediaEngine = RolePermissionEngine.getInstance();
                if (mediaShareBean.getUserId() == mediaLocalUser.getUserId()
                        || mediaEngine.hasPermissions(mediaLocalUser.getUserId(),
                        new RolePermission[]{RolePermission.CLOSE_OTHERS_MEDIASHARE})) {
                    mediaManager.stopReceive(mediaShareBean);
                    mediaManager.getRoomConfState().userMediaShare(mediaShareBean.getUserId(), (byte) 0, (byte) 0, (byte) 0);
                    code = 0;
                } else {
                    code = -2;
                }
            }
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_VOTE) {
            // Votes are closed through the room conference state and always count as success.
            getRoomConfState().closeVote(shareBean.getUserId(), shareBean.getId());
            code = 0;
        }

        // Any nonzero code leaves the tab in the list, so a later call can try again.
        if (code == 0) {
            removeShareBean(shareBean.getId());
        }

        return code;
    }

    /**
     * Remote-driven close with no permission checks. The bean is removed first; rights are
     * released only if it was the local user's own (applyShareRight with close false), and then
     * the matching stream or whiteboard is stopped. Unknown IDs do nothing.
     */
    public void closeShareById(long shareId) {
        BaseShareBean shareBean = removeShareBean(shareId);
        if (shareBean == null) {
            return;
        }
        applyShareRight(shareBean, false);

        RoomWndState.DataType dataType = shareBean.getType();
        if (dataType == RoomWndState.DataType.DATA_TYPE_WB) {
            // Passes true to closeWhiteBoard, while closeShare passes false.
            whiteBoardManager.closeWhiteBoard((WhiteBoard) shareBean, true);
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
            VncShareBean vncShareBean = (VncShareBean) shareBean;
            if (vncShareBean.isReceive()) {
                vncManager.stopShare(vncShareBean);
            } else {
                screenManager.stopShare(MeetingModule.getInstance().context);
            }
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
            mediaManager.stopReceive((MediaShareBean) shareBean);
        }
    }

    @Override
    public <T extends IWhiteBoardOperation> T getWhiteBoardOperation() {
        // Unchecked cast: if the caller's T does not match the renderer's real type, a
        // ClassCastException is thrown where the caller assigns the result.
        return (T) whiteBoardManager.renderer;
    }

    @Override
    public String getWhiteBoardFolderPath() {
        // wbFolder is a static field of WhiteBoardModel2, so the path is shared by every instance.
        return WhiteBoardModel2.wbFolder;
    }

    @Override
    public void setWhiteBoardFolderPath(String folderPath) {
        WhiteBoardModel2.wbFolder = folderPath;
    }

    @Override
    public <T extends IShareDocManager> T getShareDocManager() {
        return (T) docManager;
    }

    @Override
    public void addScreenSharingCreateListener(ScreenSharingCreateListener listener) {
        // Goes into screenManager's own list, not into listeners. onDestroy clears that list only
        // when a screen share is running.
        screenManager.listeners.add(listener);
    }

    @Override
    public void removeScreenSharingCreateListener(ScreenSharingCreateListener listener) {
    }

    @Override
    public void addListener(ShareModelListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ShareModelListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public synchronized RoomWndState.DataBlock[] getShareDataBlock() {
        int size = shareBeans.size();
        RoomWndState.DataBlock[] blocks = new RoomWndState.DataBlock[size];
        for (int i = 0; i < size; i++) {
            BaseShareBean shareBean = shareBeans.get(i);
            if (shareBean == null) {
                continue;
            }
            RoomWndState.DataBlock dataItem = new RoomWndState.DataBlock();
            blocks[i] = dataItem;

            RoomWndState.DataType dataType = shareBean.getType();
            if (dataType == RoomWndState.DataType.DATA_TYPE_APPSHARE ||
                    dataType == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
                dataItem.dataID = shareBean.getUserId();
            } else {
                dataItem.dataID = shareBean.getId();
            }
            dataItem.pos = (byte) i;
            dataItem.dataType = dataType.getValue();
        }
        return blocks;
    }

    @Override
    public synchronized long getFirstShareIdByType(RoomWndState.DataType type) {
        int size = shareBeans.size();
        for (int i = 0; i < size; i++) {
            BaseShareBean shareBean = shareBeans.get(i);
            if (shareBean.getType() == type) {
                return shareBean.getId();
            }
        }

        return -1;
    }

    @Override
    public void updateVncShareState(BaseUser user) {
        if (user == null) {
            return;
        }
        VncShareBean vncShareBean = (VncShareBean) getShareBean(BaseShareBean.VNC_ID);
        byte shareStatus = user.getRoomUserInfo().vncState;
        if (shareStatus == 0) {
            if (vncShareBean == null || vncShareBean.getUserId() != user.getUserId()) {
                return;
            }
            closeShareById(BaseShareBean.VNC_ID);
            return;
        } else {
            if (vncShareBean == null) {
                vncShareBean = createVncShare(user, true);
            } else if (vncShareBean.getUserId() != user.getUserId()) {
                //共享者已变更时，先关闭当前共享再重新创建
                closeShareById(vncShareBean.getId());
                vncShareBean = createVncShare(user, true);
            } else {
                vncShareBean.setUserId(user.getUserId());
                vncShareBean.setAudioId(user.getRoomUserInfo().vncAudioId);
                vncShareBean.setShareStatus(user.getRoomUserInfo().vncState);
            }

            // State 1 with a stream already running marks the share as STATE_PAUSE and does not
            // restart reception. When video receiving is turned off, the state is then overwritten
            // with STATE_STOP_RECEIVE.
            if (shareStatus == 1) {
                if (vncShareBean.isAudioActive() || vncShareBean.isVideoActive()) {
                    vncShareBean.setState(BaseShareBean.STATE_PAUSE);
                    notifyVncReceiving(vncShareBean, BaseShareBean.STATE_PAUSE);
                } else {
                    vncManager.startReceive(vncShareBean);
                }

                if (!GlobalConfig.getInstance().isReceiveVideo()) {
                    vncShareBean.setState(BaseShareBean.STATE_STOP_RECEIVE);
                    notifyVncReceiving(vncShareBean, BaseShareBean.STATE_STOP_RECEIVE);
                }
            } else if (shareStatus == 2) {
                // State 2 from the VNC virtual user also switches the layout to CULTIVATE_LAYOUT
                // with picture-in-picture, posted 500 ms later. Reception starts at once either
                // way.
                BaseUser vncVirtualUser = ((IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL"))
                        .getVncVirtualUser();
                if (vncVirtualUser != null && vncVirtualUser.getUserId() == vncShareBean.getUserId()) {
                    MeetingModule.getInstance().postDelayed(() -> {
                        layoutModel.setMeetingLayoutType(LayoutType.CULTIVATE_LAYOUT,
                                RoomWndState.SplitStyle.SPLIT_STYLE_P_IN_P);
                    }, 500L);
                }
                vncManager.startReceive(vncShareBean);
            }
        }
    }

    @Override
    public void updateVncShareAudioState(BaseUser user) {
        if (user.isLocalUser()) {
            return;
        }

        VncShareBean vncShareBean = (VncShareBean) getShareBean(BaseShareBean.VNC_ID);
        if (vncShareBean == null || vncShareBean.getUserId() != user.getUserId()) {
            return;
        }

        byte audioId = user.getRoomUserInfo().vncAudioId;
        if (audioId != -1 && audioId != 0) {
            vncShareBean.setAudioId(audioId);
            vncManager.startAudio(vncShareBean);
        } else {
            vncManager.stopAudio(vncShareBean);
        }
    }

    @Override
    public void onVoteClosed(long userId, long shareId) {
        BaseShareBean shareBean = getShareBean(shareId);
        if (shareBean != null && shareBean.getType() == RoomWndState.DataType.DATA_TYPE_VOTE) {
            closeShareById(shareId);
        }
    }

    @Override
    public synchronized void setReceiveVideo(boolean receive) {
        // Turning on receiving sets STATE_VIDEO_LOADED and starts video. Turning it off sets
        // STATE_STOP_RECEIVE and stops video, for every app and media share.
        if (receive) {
            // Only app and media shares change; whiteboards and votes are skipped. Notifications
            // are posted to the main thread while the start or stop runs at once on this thread.
            for (BaseShareBean shareBean : shareBeans) {
                if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
                    shareBean.setState(BaseShareBean.STATE_VIDEO_LOADED);
                    notifyVncReceiving((VncShareBean) shareBean, BaseShareBean.STATE_VIDEO_LOADED);
                    vncManager.startReceive((VncShareBean) shareBean);
                } else if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
                    shareBean.setState(BaseShareBean.STATE_VIDEO_LOADED);
                    notifyMediaReceiving((MediaShareBean) shareBean, BaseShareBean.STATE_VIDEO_LOADED);
                    mediaManager.startVideoReceive((MediaShareBean) shareBean);
                }
            }
        } else {
            for (BaseShareBean shareBean : shareBeans) {
                if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
                    shareBean.setState(BaseShareBean.STATE_STOP_RECEIVE);
                    notifyVncReceiving((VncShareBean) shareBean, BaseShareBean.STATE_STOP_RECEIVE);
                    vncManager.stopVideo((VncShareBean) shareBean);
                } else if (shareBean.getType() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
                    shareBean.setState(BaseShareBean.STATE_STOP_RECEIVE);
                    notifyMediaReceiving((MediaShareBean) shareBean, BaseShareBean.STATE_STOP_RECEIVE);
                    mediaManager.stopVideoReceive((MediaShareBean) shareBean);
                }
            }
        }
    }

    @Override
    public void updateMediaShareState(BaseUser user) {
        if (user == null) {
            return;
        }
        if (user.isLocalUser()) {
            return;
        }
        MediaShareBean mediaShareBean = (MediaShareBean) getShareBean(BaseShareBean.MEDIA_ID);
        byte shareStatus = user.getRoomUserInfo().mediaShareState;
        if (shareStatus == 0) {
            if (mediaShareBean == null || mediaShareBean.getUserId() != user.getUserId()) {
                return;
            }
            closeShareById(BaseShareBean.MEDIA_ID);
        } else {
            if (mediaShareBean == null) {
                mediaShareBean = createMediaShare(user, true);
            } else if (mediaShareBean.getUserId() != user.getUserId()) {
                //共享者已变更时，先关闭当前共享再重新创建
                closeShareById(mediaShareBean.getId());
                mediaShareBean = createMediaShare(user, true);
            } else {
                mediaShareBean.setUserId(user.getUserId());
                mediaShareBean.setAudioId(user.getRoomUserInfo().audioShareID);
                mediaShareBean.setVideoId(user.getRoomUserInfo().videoShareID);
                mediaShareBean.setShareStatus(user.getRoomUserInfo().mediaShareState);
            }

            // State 1 here follows the same pause or receive handling as the VNC state-1 branch,
            // using receiveShare.
            if (shareStatus == 1) {
                if (mediaShareBean.isAudioActive() || mediaShareBean.isVideoActive()) {
                    mediaShareBean.setState(BaseShareBean.STATE_PAUSE);
                    notifyMediaReceiving(mediaShareBean, BaseShareBean.STATE_PAUSE);
                } else {
                    mediaManager.receiveShare(mediaShareBean);
                }

                if (!GlobalConfig.getInstance().isReceiveVideo()) {
                    mediaShareBean.setState(BaseShareBean.STATE_STOP_RECEIVE);
                    notifyMediaReceiving(mediaShareBean, BaseShareBean.STATE_STOP_RECEIVE);
                }
            } else if (shareStatus == 2) {
                mediaManager.receiveShare(mediaShareBean);
            }
        }
    }

    @Override
    public int sendVotingResults(long shareId, boolean isAbort, VoteItemResult[] results) {
        VoteShareBean voteShare = (VoteShareBean) getShareBean(shareId);
        if (voteShare == null) {
            return -5;
        }

        BaseUser localUser = getLocalUser();
        if (isAbort) {
            voteShare.getVoteInfo().setGiveUp(true);
            voteShare.getVoteInfo().setVote(false);
            getRoomConfState().voteResult(localUser.getUserId(), voteShare.getUserId(), voteShare.getId(), true,
                    results);
            return 0;
        }

        if (results == null || results.length == 0) {
            return -5;
        }

        voteShare.getVoteInfo().setGiveUp(false);
        voteShare.getVoteInfo().setVote(true);
        getRoomConfState().voteResult(localUser.getUserId(), voteShare.getUserId(), voteShare.getId(),
                false, results);
        return 0;
    }

    /**
     * Returns at once with no listeners; otherwise the callbacks are posted to the main thread.
     */
    public void notifyWhiteBoardState(WhiteBoard whiteBoard, int state) {
        if (listeners.isEmpty()) {
            return;
        }
        postToMainThread(() -> {
            synchronized (listeners) {
                for (ShareModelListener listener : listeners) {
                    listener.onWhiteBoardStateChanged(whiteBoard, state);
                }
            }
        });
    }

    public void notifyMediaReceiving(MediaShareBean mediaShareBean, int state) {
        if (listeners.isEmpty()) {
            return;
        }
        postToMainThread(() -> {
            synchronized (listeners) {
                for (ShareModelListener listener : listeners) {
                    listener.onMediaShareReceivingStatusChanged(mediaShareBean, state);
                }
            }
        });
    }

    public void notifyVncReceiving(VncShareBean vncShareBean, int state) {
        if (listeners.isEmpty()) {
            return;
        }
        postToMainThread(() -> {
            synchronized (listeners) {
                for (ShareModelListener listener : listeners) {
                    listener.onVncReceivingStateChanged(vncShareBean, state);
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, unlike the posted notifiers above. With
     * resetAxis, each listener also gets againInvalidate right after its onWhiteBoardChanged.
     */
    public void notifyWhiteBoardRefresh(WhiteBoard whiteBoard, boolean resetAxis) {
        synchronized (listeners) {
            for (ShareModelListener listener : listeners) {
                listener.onWhiteBoardChanged(whiteBoard);
                if (resetAxis) {
                    listener.againInvalidate();
                }
            }
        }
    }

    /**
     * Synchronous, on the caller's thread, with the listener list locked for the whole loop.
     */
    public void notifyWhiteBoardChanged(WhiteBoard whiteBoard) {
        synchronized (listeners) {
            for (ShareModelListener listener : listeners) {
                listener.onWhiteBoardChanged(whiteBoard);
            }
        }
    }

    /**
     * Synchronous; removeShareBean posts it to the main thread itself.
     */
    public void notifyNoSharing() {
        synchronized (listeners) {
            for (ShareModelListener listener : listeners) {
                listener.onNoSharing();
            }
        }
    }

    /**
     * 发送共享权限命令；结果失败时以操作类型 0 重新发送
     */
    public void sendRightRequest(long userId, byte requestType, int rightIndex) {
        // A non-positive user ID falls back to the local user's ID.
        if (userId <= 0) {
            userId = getLocalUser().getUserId();
        }
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // Only replies whose third argument equals TRY_RIGHTS are acted on; every other reply is
        // ignored.
        RolePermissionEngine.ObserverWrapper wrapper = new RolePermissionEngine.ObserverWrapper() {
            @Override
            public void onResult(int i, long type, long t, long param0, long param1) {
                // On a failed TRY_RIGHTS reply, the same wrapper is sent again with FREE_RIGHTS. A
                // failure on that second send triggers another resend, so the loop ends only on
                // success.
                if (t == RolePermissionEngine.TRY_RIGHTS) {
                    if (i != 0) {
                        setOperate(RolePermissionEngine.FREE_RIGHTS);
                        RolePermissionEngine.getInstance().sendCmd(this);
                    }
                }
            }
        };
        // The first send uses TRY_RIGHTS with the caller's request type and right index.
        wrapper.setOperate(RolePermissionEngine.TRY_RIGHTS);
        wrapper.setRequestType(requestType);
        wrapper.setRightIndex(rightIndex);
        wrapper.setUserId(userId);
        engine.sendCmd(wrapper);
    }

    /**
     * Sends a rights request for whiteboard, app or media shares, using the sharer's ID. With
     * close false it acts only on the local user's own shares; with close true it also sends for
     * another user's share. Votes and other types send nothing.
     */
    public final void applyShareRight(BaseShareBean shareBean, boolean close) {
        long localUserId = getLocalUser().getUserId();
        if (shareBean.getUserId() != localUserId && !close) {
            return;
        }
        RoomWndState.DataType dataType = shareBean.getType();
        if (dataType == RoomWndState.DataType.DATA_TYPE_WB) {
            sendRightRequest(shareBean.getUserId(), RolePermissionEngine.WHITEBOARD_SHARE, shareBean.getRightIndex());
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
            sendRightRequest(shareBean.getUserId(), RolePermissionEngine.APP_SHARE, shareBean.getRightIndex());
        } else if (dataType == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
            sendRightRequest(shareBean.getUserId(), RolePermissionEngine.MEDIA_SHARE, shareBean.getRightIndex());
        }
    }

    /**
     * Reason codes passed to onShareTabChanged. activateShare sends ACTIVED (20003) from
     * RemoveShareTabReason for activation as well.
     */
    interface AddShareTabReason {
        int CREATED = 20001;
    }

    interface RemoveShareTabReason {
        int DESTROYED = 20002;
        int ACTIVED = 20003;
    }
}
