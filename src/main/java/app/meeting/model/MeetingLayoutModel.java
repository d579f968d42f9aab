/*
 * Keeps the meeting's window layout in two forms: a MeetingInfo summary (layout type, split style,
 * full-screen kind, active data type) and a RoomWndState tree with a full area, a tab area for
 * shared data, a split area for videos and one full-screen data block. Local edits go through
 * applyLayout, which rebuilds localState and, when the local user is the broadcaster, copies it
 * into remoteState and sends it to the room. States received from the room go through
 * updateLayoutType, which copies them into localState and derives the summary and the active share
 * tab from them. onPreInit must run before the video and share model fields are used, and onInit
 * before applyLayout or its callers, since it creates the area objects they write into.
 */
package app.meeting.model;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.FullType;
import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.entities.ProductType;
import com.ixrodor.meeting.interfaces.internal.IMeetingLayoutModelInner;
import com.ixrodor.meeting.interfaces.internal.IShareModelInner;
import com.ixrodor.meeting.interfaces.internal.IVideoModelInner;
import com.ixrodor.meeting.listeners.LayoutModelListener;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.ArrayList;

public class MeetingLayoutModel extends ModelBase implements IMeetingLayoutModelInner {
    /**
     * Filled by onPreInit; setMeetingLayoutType and updateLayoutType call through these fields
     * without null checks, so they need onPreInit to have run first.
     */
    public IVideoModelInner videoModel;
    public IShareModelInner shareModel;
    /*
     * 最近一次收到或广播的布局状态
     */
    public RoomWndState remoteState = new RoomWndState();
    /**
     * The layout this client builds or last received; onInit creates its sub-objects, and
     * afterwards applyLayout and copyState only overwrite their fields.
     */
    public final RoomWndState localState = new RoomWndState();
    /**
     * Working copy of the layout summary that the methods here write to; readers get it copied
     * into meetingInfo.
     */
    public final MeetingInfo writableInfo = new MeetingInfo();
    /**
     * Snapshot refreshed from writableInfo by getMeetingInfo and syncLayoutInfo; this same object
     * is passed to every listener.
     */
    public final MeetingInfo meetingInfo = new MeetingInfo();
    public final ArrayList<LayoutModelListener> listeners = new ArrayList<>();
    /**
     * Runs on the main thread once syncLayoutInfo posts it, and holds the listeners lock for the
     * whole loop, so addListener and removeListener wait until every listener has been called.
     */
    public final Runnable notifyListeners = () -> {
        synchronized (listeners) {
            // Calling name() throws a NullPointerException if either field is null, before any
            // listener is called.
            meetingInfo.layoutType.name();
            meetingInfo.splitStyle.name();
            for (LayoutModelListener l : listeners)
                l.onLayoutChanged(meetingInfo);
        }
    };

    /**
     * Copies field by field, creating a missing target sub-object first; a null sub-object in
     * source leaves the target's one unchanged rather than clearing it. The idSet and
     * dataBlockList arrays are assigned by reference, so source and target share them after the
     * copy.
     */
    public final void copyState(RoomWndState source, final RoomWndState target) {
        target.screenID = source.screenID;
        target.layoutMode = source.layoutMode;
        if (source.fullArea != null) {
            if (target.fullArea == null) {
                target.fullArea = new RoomWndState.FullArea();
            }
            target.fullArea.style = source.fullArea.style;
            target.fullArea.userData = source.fullArea.userData;
            target.fullArea.idSet = source.fullArea.idSet;
        }
        if (source.tabArea != null) {
            if (target.tabArea == null) {
                target.tabArea = new RoomWndState.AreaData();
            }
            target.tabArea.id = source.tabArea.id;
            target.tabArea.screenID = source.tabArea.screenID;
            target.tabArea.style = source.tabArea.style;
            target.tabArea.userData = source.tabArea.userData;
            target.tabArea.dataBlockList = source.tabArea.dataBlockList;
        }
        if (source.splitArea != null) {
            if (target.splitArea == null) {
                target.splitArea = new RoomWndState.AreaData();
            }
            target.splitArea.id = source.splitArea.id;
            target.splitArea.screenID = source.splitArea.screenID;
            target.splitArea.style = source.splitArea.style;
            target.splitArea.userData = source.splitArea.userData;
            target.splitArea.dataBlockList = source.splitArea.dataBlockList;
        }
        if (source.fullDataBlock != null) {
            if (target.fullDataBlock == null) {
                target.fullDataBlock = new RoomWndState.DataBlock();
            }
            target.fullDataBlock.pos = source.fullDataBlock.pos;
            target.fullDataBlock.dataType = source.fullDataBlock.dataType;
            target.fullDataBlock.dataID = source.fullDataBlock.dataID;
            target.fullDataBlock.userData = source.fullDataBlock.userData;
        }
    }

    /**
     * Same name() check as notifyListeners, then copies the summary; with no listeners nothing is
     * posted, and otherwise listeners are called later on the main thread, not inside this call.
     */
    public final void syncLayoutInfo() {
        writableInfo.layoutType.name();
        writableInfo.splitStyle.name();
        meetingInfo.copyValues(writableInfo);
        if (listeners.isEmpty()) {
            return;
        }
        postToMainThread(notifyListeners);
    }

    @Override
    public void onInit() {
        // Chooses the product type: with config present and isEnableVideo equal to 1, initWndMode
        // 2 gives cultivate and any other mode gives normal; any other isEnableVideo gives audio
        // only; a missing config or inner config gives normal.
        ClientConfig config = ConfConfig.getInstance().readClientConfig();
        if (config != null && config.config != null) {
            RoomConfig roomConfig = config.config;
            if (roomConfig.isEnableVideo == 1)
                writableInfo.productType = config.initWndMode == 2 ? ProductType.PRODUCT_TYPE_CULTIVATE : ProductType.PRODUCT_TYPE_NORMAL;
            else
                writableInfo.productType = ProductType.PRODUCT_TYPE_AUDIO_ONLY;
        } else
            writableInfo.productType = ProductType.PRODUCT_TYPE_NORMAL;
        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        writableInfo.roomId = roomInfo.dwRoomID;
        writableInfo.roomName = roomInfo.strRoomName;

        // Each product type maps to a starting layout and split style, for example audio only
        // gives the cultivate layout with SPLIT_STYLE_1 and normal gives the standard layout with
        // SPLIT_STYLE_P_IN_P.
        switch (writableInfo.productType) {
            case PRODUCT_TYPE_NORMAL:
                writableInfo.layoutType = LayoutType.STANDARD_LAYOUT;
                writableInfo.splitStyle = RoomWndState.SplitStyle.SPLIT_STYLE_P_IN_P;
                break;
            case PRODUCT_TYPE_AUDIO_ONLY:
                writableInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                writableInfo.splitStyle = RoomWndState.SplitStyle.SPLIT_STYLE_1;
                break;
            case PRODUCT_TYPE_CULTIVATE:
                writableInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                writableInfo.splitStyle = RoomWndState.SplitStyle.SPLIT_STYLE_NO;
                break;
            default:
                writableInfo.layoutType = LayoutType.STANDARD_LAYOUT;
                writableInfo.splitStyle = RoomWndState.SplitStyle.SPLIT_STYLE_4;
                break;
        }
        writableInfo.fullType = FullType.NOT_FULL_SCREEN;
        writableInfo.dataActive = RoomWndState.DataType.DATA_TYPE_VIDEO;

        // Builds localState from scratch: screen 0, a tiled full area whose idSet follows
        // fullType, a tab area with id 1 taking its active index and blocks from the share model,
        // and a split area with id 2 taking the split style value and the video model's blocks.
        localState.screenID = 0;
        localState.layoutMode = writableInfo.layoutType.getValue();
        localState.fullArea = new RoomWndState.FullArea();
        localState.fullArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TILED.getValue();
        localState.fullArea.userData = 0;
        if (writableInfo.fullType == FullType.DATA_FULL_SCREEN) {
            RoomWndState.ID_SET_SINGLE[0] = 1;
            localState.fullArea.idSet = RoomWndState.ID_SET_SINGLE;
        } else if(writableInfo.fullType == FullType.VIDEO_FULL_SCREEN) {
            RoomWndState.ID_SET_SINGLE[0] = 2;
            localState.fullArea.idSet = RoomWndState.ID_SET_SINGLE;
        } else if(writableInfo.fullType == FullType.DATA_AND_VIDEO_FULL_SCREEN) {
            localState.fullArea.idSet = RoomWndState.ID_SET_DOUBLE;
        } else {
            localState.fullArea.idSet = RoomWndState.ID_SET_EMPTY;
        }
        localState.tabArea = new RoomWndState.AreaData();
        localState.tabArea.id = 1;
        localState.tabArea.screenID = 0;
        localState.tabArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TABLE.getValue();
        IShareModelInner shareModel = (IShareModelInner) MeetingModule.getInstance().getModel("SHARE_MODEL");
        localState.tabArea.userData = shareModel.getActiveIndex();
        localState.tabArea.dataBlockList = shareModel.getShareDataBlock();
        localState.splitArea = new RoomWndState.AreaData();
        localState.splitArea.id = 2;
        localState.splitArea.screenID = 0;
        localState.splitArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_SPLIT.getValue();
        localState.splitArea.userData = writableInfo.splitStyle.getValue();
        // Fetched locally here rather than read from the field that onPreInit sets.
        IVideoModelInner videoModel = (IVideoModelInner) MeetingModule.getInstance().getModel("VIDEO_MODEL");
        localState.splitArea.dataBlockList = videoModel.getVideosDataBlock();
        // A fresh block so that applyLayout and the broadcast methods that pass
        // localState.fullDataBlock find it non-null.
        localState.fullDataBlock = new RoomWndState.DataBlock();
    }

    /**
     * Overwrites localState in place with the given layout and block lists, then broadcasts it; it
     * does not change writableInfo or notify listeners. It relies on the full, tab and split areas
     * and fullDataBlock created by onInit.
     */
    public final void applyLayout(LayoutType layoutType, RoomWndState.SplitStyle splitStyle, FullType fullType,
                             RoomWndState.DataBlock[] tabDataBlockList, long tabUserData,
                             RoomWndState.DataBlock[] videoDataBlockList,
                             RoomWndState.DataBlock fullDataBlock) {
        localState.screenID = 0;
        localState.layoutMode = layoutType.getValue();
        localState.fullArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TILED.getValue();
        localState.fullArea.userData = 0;
        // idSet marks what is full screen: element value 1 for data, 2 for video, the double set
        // for both, the empty set otherwise; updateLayoutType reads the values 1 and 2 back the
        // same way.
        if (fullType == FullType.DATA_FULL_SCREEN) {
            RoomWndState.ID_SET_SINGLE[0] = 1;
            localState.fullArea.idSet = RoomWndState.ID_SET_SINGLE;
        } else if(fullType == FullType.VIDEO_FULL_SCREEN) {
            RoomWndState.ID_SET_SINGLE[0] = 2;
            localState.fullArea.idSet = RoomWndState.ID_SET_SINGLE;
        } else if(fullType == FullType.DATA_AND_VIDEO_FULL_SCREEN) {
            localState.fullArea.idSet = RoomWndState.ID_SET_DOUBLE;
        } else {
            localState.fullArea.idSet = RoomWndState.ID_SET_EMPTY;
        }
        localState.tabArea.id = 1;
        localState.tabArea.screenID = 0;
        localState.tabArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TABLE.getValue();
        localState.tabArea.userData = tabUserData;
        localState.tabArea.dataBlockList = tabDataBlockList;
        localState.splitArea.id = 2;
        localState.splitArea.screenID = 0;
        localState.splitArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_SPLIT.getValue();
        localState.splitArea.userData = splitStyle.getValue();
        localState.splitArea.dataBlockList = videoDataBlockList;
        // Three callers here pass localState.fullDataBlock itself, so the identity test skips
        // copying the block onto itself; a null argument clears dataID and userData but keeps the
        // old dataType and pos.
        if (null != fullDataBlock) {
            if (fullDataBlock != localState.fullDataBlock) {
                localState.fullDataBlock.copy(fullDataBlock);
            }
        } else {
            localState.fullDataBlock.dataID = 0;
            localState.fullDataBlock.userData = 0;
        }
        broadcastLayout();
    }

    @Override
    public void broadcastLayout() {
        // Only the broadcaster sends; for anyone else applyLayout changes localState alone.
        // localState is copied into remoteState rather than sent directly, so remoteState holds
        // the last broadcast layout.
        if(getLocalUser().isBroadcaster()) {
            copyState(localState, remoteState);
            getRoomConfState().wndState(remoteState, true);
        }
    }

    @Override
    public void tellLayoutInfoToUser(long userId) {
        // Sends localState from the local user to the one given user, without the broadcaster
        // check that broadcastLayout makes.
        getRoomConfState().tellWndState(getLocalUser().getUserId(), userId, localState);
    }

    @Override
    public void broadcastVideoOrder(RoomWndState.DataBlock[] videoDataBlockList) {
        // A null list is ignored; otherwise only the video order changes, keeping the tab blocks,
        // tab user data and current full block, with layout, split and full types taken from
        // writableInfo.
        if (null == videoDataBlockList) return;
        if(null != localState && null != localState.splitArea && null != localState.splitArea.dataBlockList
            && null != localState.fullDataBlock) {
            RoomWndState.DataBlock[] tabDataBlockList = localState.tabArea.dataBlockList;
            long tabUserData = localState.tabArea.userData;
            applyLayout(writableInfo.layoutType, writableInfo.splitStyle, writableInfo.fullType,
                    tabDataBlockList, tabUserData, videoDataBlockList, localState.fullDataBlock);
        }
    }

    @Override
    public synchronized void broadcastShareTab(RoomWndState.DataBlock[] tabDataBlockList, long tabUserData) {
        // Same as broadcastVideoOrder but replacing the tab list and its user data while keeping
        // the video list and the full block.
        if(null == this.localState || null == this.localState.splitArea || null == this.localState.splitArea.dataBlockList
                || null == this.localState.fullDataBlock) return;
        RoomWndState.DataBlock[] videoDataBlockList = this.localState.splitArea.dataBlockList;
        RoomWndState.DataBlock fullDataBlock = this.localState.fullDataBlock;
        applyLayout(writableInfo.layoutType, writableInfo.splitStyle, writableInfo.fullType,
                tabDataBlockList, tabUserData, videoDataBlockList, fullDataBlock);
    }

    @Override
    public boolean cancelFullScreen() {
        // Reports that nothing was cancelled and changes no state.
        return false;
    }

    @Override
    public void broadcastSingleFullState(RoomWndState.DataBlock fullDataBlock) {
        // Replaces only the full-screen block, which applyLayout copies into
        // localState.fullDataBlock; writableInfo.fullType is passed on unchanged.
        if(null != this.localState && null != this.localState.splitArea && null != this.localState.splitArea.dataBlockList
                && null != this.localState.fullDataBlock) {
            RoomWndState.DataBlock[] videoDataBlockList = this.localState.splitArea.dataBlockList;
            RoomWndState.DataBlock[] tabDataBlockList = this.localState.tabArea.dataBlockList;
            long tabUserData = this.localState.tabArea.userData;
            applyLayout(writableInfo.layoutType, writableInfo.splitStyle, writableInfo.fullType,
                    tabDataBlockList, tabUserData, videoDataBlockList, fullDataBlock);
        }
    }

    @Override
    public void onPreInit() {
        // The same registry names that onInit uses for its local lookups.
        videoModel = (IVideoModelInner) MeetingModule.getInstance().getModel("VIDEO_MODEL");
        shareModel = (IShareModelInner) MeetingModule.getInstance().getModel("SHARE_MODEL");
    }

    @Override
    public void onDestroy() {
        // With the list empty, later syncLayoutInfo calls post nothing.
        listeners.clear();
    }

    @Override
    public MeetingInfo getMeetingInfo() {
        // Refreshes the snapshot on every call and returns the same shared object each time, so a
        // caller that keeps it sees later refreshes.
        meetingInfo.copyValues(writableInfo);
        return meetingInfo;
    }

    @Override
    public MeetingInfo getWritableMeetingInfo() {
        // Returns the live working copy; changes made through it reach the room only when a later
        // applyLayout call reads writableInfo.
        return writableInfo;
    }

    @Override
    public void addListener(LayoutModelListener listener) {
        // Guarded by the same lock that notifyListeners holds while looping, so the list never
        // changes mid-iteration.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(LayoutModelListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void setMeetingLayoutType(LayoutType layoutType, RoomWndState.SplitStyle splitStyle) {
        // Null arguments are ignored. The new summary is both broadcast through applyLayout and
        // handed to listeners through syncLayoutInfo.
        if(null == layoutType || null == splitStyle) return;
        writableInfo.layoutType = layoutType;
        writableInfo.splitStyle = splitStyle;
        writableInfo.fullType = FullType.NOT_FULL_SCREEN;//分屏样式发生变化时，不考虑全屏情况
        RoomWndState.AreaData tabArea = localState.tabArea;
        RoomWndState.DataBlock[] tabDataBlockList = tabArea.dataBlockList;
        long tabUserData = tabArea.userData;
        RoomWndState.DataBlock[] splitDataBlockList = localState.splitArea.dataBlockList;
        // 全屏数据块为视频时，先清除视频全屏状态
        if (localState.fullDataBlock.dataType == (RoomWndState.DataType.DATA_TYPE_VIDEO.getValue())) {
            localState.fullDataBlock.dataID = 0;
            localState.fullDataBlock.userData = 0;
            // The video model is told before applyLayout, which then broadcasts this same cleared
            // block, since it is passed in by identity.
            videoModel.updateVideoFullState(localState.fullDataBlock);
        }
        applyLayout(layoutType, splitStyle, FullType.NOT_FULL_SCREEN, tabDataBlockList, tabUserData, splitDataBlockList, localState.fullDataBlock);
        syncLayoutInfo();
    }

    @Override
    public void updateLayoutType(RoomWndState layoutState, boolean isInitiative) {
        // remoteState takes the incoming object by reference, while localState gets a field copy
        // whose arrays are shared with it.
        remoteState = layoutState;
        copyState(layoutState, localState);
        // A cultivate product keeps the cultivate layout whatever layoutMode arrived; the split
        // style comes from the split area's userData, the slot applyLayout fills with
        // splitStyle.getValue().
        if(writableInfo.isCultivate()) {
            writableInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
        } else {
            writableInfo.layoutType = LayoutType.setValue(localState.layoutMode);
        }
        writableInfo.splitStyle = RoomWndState.SplitStyle.setValue((int) localState.splitArea.userData);
        /*
         * update视频分屏窗口位置状态
         */
        videoModel.updateVideoPosition(layoutState.splitArea.dataBlockList);
        /*
         * update视频全屏状态
         */
        if(layoutState.fullDataBlock.dataType == (RoomWndState.DataType.DATA_TYPE_VIDEO.getValue())) {
            videoModel.updateVideoFullState(layoutState.fullDataBlock);
        }
        /*
         * update FullArea 信息
         */
        byte[] idSet = localState.fullArea.idSet;
        // Scans idSet for the markers applyLayout writes: for example {1, 2} sets both flags and
        // gives data-and-video full screen, {2} gives video full screen, and a null or empty set
        // gives not full screen.
        boolean isDateFull = false;
        boolean isVideoFull = false;
        if(null != idSet && idSet.length > 0) {
            for(int i = 0; i < idSet.length; i++) {
                if(idSet[i] == 1) isDateFull = true;
                if(idSet[i] == 2) isVideoFull = true;
            }
        }
        FullType fullType = FullType.NOT_FULL_SCREEN;;
        if(isDateFull && isVideoFull) {
            fullType = FullType.DATA_AND_VIDEO_FULL_SCREEN;
        } else if(isVideoFull) {
            fullType = FullType.VIDEO_FULL_SCREEN;
        } else if(isDateFull) {
            fullType = FullType.DATA_FULL_SCREEN;
        } else {
            fullType = FullType.NOT_FULL_SCREEN;
        }
        writableInfo.fullType = fullType;
        // -1 means no share id has been chosen yet.
        long activeIndex = -1;
        // When isInitiative is true, a tab userData inside the block list is an index: userData 1
        // with three blocks picks block 1, whose dataType and dataID become the active type and
        // id; a value outside that range, such as 5 with three blocks, is read as a DataType
        // value. When false, userData is always read as a DataType value.
        if(isInitiative) {
            long userData = layoutState.tabArea.userData;
            RoomWndState.DataBlock[] tabDataBlockList = layoutState.tabArea.dataBlockList;
            if(userData >= 0 && userData < tabDataBlockList.length) {
                int index = (int) userData;
                int type = tabDataBlockList[index].dataType;
                writableInfo.dataActive = RoomWndState.DataType.setValue(type);
                activeIndex = layoutState.tabArea.dataBlockList[index].dataID;
                // dataID 为无符号 32 位值
                if (activeIndex < 0) {
                    // For example a dataID of -2 becomes 4294967294.
                    activeIndex += 4294967296L;
                }
            } else {
                writableInfo.dataActive = RoomWndState.DataType.setValue((int) userData);
            }
        } else {
            writableInfo.dataActive = RoomWndState.DataType.setValue((int) layoutState.tabArea.userData);
        }
        // Picks the share tab to show: with no active type, the share model's active bean supplies
        // type and id; media and app sharing use fixed ids; any other type uses the id from the
        // tab block or else the first share of that type. An id of -1 means nothing was found and
        // no switch happens.
        if(writableInfo.dataActive == RoomWndState.DataType.DATA_TYPE_NONE) {
            BaseShareBean shareBean = shareModel.getActiveShareBean();
            if(null != shareBean) {
                writableInfo.dataActive = shareBean.getType();
                activeIndex = shareBean.getId();
            }
            if(activeIndex != -1) {
                shareModel.onShareTabSwitched(activeIndex);
            }
        } else if(writableInfo.dataActive == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
            shareModel.onShareTabSwitched(BaseShareBean.MEDIA_ID);
        } else if(writableInfo.dataActive == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
            shareModel.onShareTabSwitched(BaseShareBean.VNC_ID);
        } else {
            if(activeIndex == -1) {
                activeIndex = shareModel.getFirstShareIdByType(writableInfo.dataActive);
            }
            if(activeIndex != -1) {
                shareModel.onShareTabSwitched(activeIndex);
            }
        }
        // Publishes the derived summary to meetingInfo and the listeners; unlike applyLayout,
        // nothing is sent back to the room.
        syncLayoutInfo();
    }
}
