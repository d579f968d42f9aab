/*
 * Keeps one shared model of the current meeting: the product type, the layout, the full-screen
 * state, the active shared data and the window state that is synchronised with the server through
 * meetingRoomConfState. Layout changes follow one path: a broadcast method edits the shared
 * roomWndState in place, sends it to the server when the local user may share or is main speaker,
 * and then passes it to updateLayoutType. updateLayoutType derives MeetingInfo from that state and
 * posts a clone of it to Observers on the main thread. Native-side callbacks such as recording,
 * captions, roll call and connection changes are forwarded to single listeners or to a listener
 * list, mostly by posting to the main looper. setMeetingRoomConfState must be called before the
 * methods that use meetingRoomConfState without a null check, such as the broadcast methods and
 * writeMeetingChar.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.EnumUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description : 用于管理会议内数据模型
 */

public class MeetingModel extends Observable {

    public static final String TAG = "MeetingModel";
    /**
     * 视频位于数据区
     */
    public static final byte VIDEO_IN_DATA = (byte) 3;
    /**
     * Starting videoNumber set by initRoomInfo; updateLayoutType later replaces it with
     * splitArea.userData.
     */
    public static final int VIDEO_DEFAULT = 4;

    // 布局模式
    public static final int LAYOUT_MODE_NORMAL = 1;     //普通布局 视频+桌面
    /**
     * These values are stored in roomWndState.layoutMode. updateLayoutType maps 2 to
     * CULTIVATE_LAYOUT, 3 to VIDEO_LAYOUT and 1 to STANDARD_LAYOUT; any other value, including 4,
     * falls to CULTIVATE_LAYOUT.
     */
    public static final int LAYOUT_MODE_DATA = 2;       // 聚焦模式 (视频不可见，只有桌面)
    public static final int LAYOUT_MODE_VIDEO = 3;      // 视频模式 (视频放大+低数据分享)
    public static final int LAYOUT_MODE_DATAFULL = 4;   // 桌面放大 (视频不可见，桌面放大)

    /**
     * 视频是否可用
     */
    public boolean videoDisable = true;
    /**
     * Mutable working copy. getMeetingInfo and the Observer notifications hand out clones of it,
     * so readers never hold this object itself.
     */
    public MeetingInfo meetingInfo;

    /**
     * 会议回调监听
     */
    public IInitMeetingListener initMeetingListener;
    public SaveWhiteBoardListener saveWhiteBoardListener;
    public IVoiceMotivationListener voiceMotivationListener;
    public IQuickRollCallListener quickRollCallListener;
    public IMeetingCationCallBack meetingCationCallBack;

    /**
     * Created lazily by getInstance and cleared by releaseObj, so the next getInstance builds a
     * fresh model that reads its config again.
     */
    public static MeetingModel instance;
    /**
     * 会议数据-管理房间状态
     */
    public MeetingRoomConfState meetingRoomConfState;

    // 视频模型
    public VideoModel videoModel = VideoModel.getInstance();
    public LayoutType defaultLayout;

    /*
     * on line、off line Listener
     */
    public CopyOnWriteArrayList<IConnectStateListener> connectListeners;
    /**
     * 网络连接状态
     */
    public SessionState connectState = SessionState.RECONNECTED;
    /**
     * Only read and written through getEnableSaveWb and setEnableSaveWb.
     */
    public boolean isEnableSaveWb;
    /**
     * Shared layout state. The broadcast methods edit it in place; updateLayoutType and
     * updateRoomWndState replace the reference with the object they are given.
     */
    public RoomWndState roomWndState = new RoomWndState();
    /**
     * Receives recording and manager-right callbacks, always posted to the main thread.
     */
    public ServerRecordStatusListener recordStatusListener;
    /**
     * 录制状态
     */
    public long recordStatus = 0;


    /**
     * Set to true by onCationStart and to false by onCationStop, on the caller's thread.
     */
    public boolean isMeetingCharShow() {
        return isMeetingCharShow;
    }

    public boolean isMeetingCharShow = false;
    /**
     * 切割分屏简略类型
     */
    public byte[] screenNum = new byte[]{1, 2, 4, 6, 9, 12, 16, 25, 36, 49, 64};

    /**
     * Order matters here. initRoomState builds the placeholder areas and arrays that
     * updateLayoutType and printRoomWndState read through .length. initProductType sets
     * productType before initMeetingInfo switches on it to pick the starting layout.
     */
    public MeetingModel() {
        connectListeners = new CopyOnWriteArrayList<>();
        meetingInfo = new MeetingInfo();
        initRoomInfo();
        initRoomState();
        initProductType();
        // 初始化会议信息
        initMeetingInfo(DevicePlatform.isTVDevice() ? DeviceType.Android_tv : DeviceType.Android_mobile);
    }

    /**
     * Builds the model on the first call and again after releaseObj. There is no locking around
     * the null check.
     */
    public static MeetingModel getInstance() {
        if (instance == null) {
            instance = new MeetingModel();
        }
        return instance;
    }

    /**
     * Called from updateLayoutType. For audio-only and cultivate products it forces layoutMode to
     * DATA. The layoutType it writes is overwritten by the layoutMode switch later in
     * updateLayoutType, so in practice these products always end up with CULTIVATE_LAYOUT. Normal
     * products keep whatever mode the state carried.
     */
    private void changeLayoutByInfo() {
        switch (meetingInfo.productType) {
            case PRODUCT_TYPE_AUDIO_ONLY:
            case PRODUCT_TYPE_CULTIVATE:
                meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                roomWndState.layoutMode = LAYOUT_MODE_DATA;
                break;
            case PRODUCT_TYPE_NORMAL:

                break;
        }
    }

    /**
     * 根据输入的分屏数量返回支持的最小的切割分屏
     *
     * @param num 最小切割分屏数
     * @return 上取整的切割分屏数
     */
    private byte getVideoRelayID(int num) {
        // Rounds num up to the first entry in screenNum that is at least num, with a floor of 4.
        // For example, 5 gives 6 and 3 gives 4. A num above 64 matches nothing, so tempNum stays 0
        // and then becomes 4.
        byte tempNum = 0;
        for (byte screenNum : screenNum) {
            if (screenNum >= num) {
                tempNum = screenNum;
                break;
            }
        }
        // Also covers the no-match case, where tempNum is still 0.
        if (tempNum <= 4) {
            tempNum = (byte) 4;
        }
        return tempNum;
    }

    /**
     * 初始化会议信息  **只需要执行一次的操作**
     */
    private MeetingInfo initMeetingInfo(DeviceType deviceType) {
        // Mobile devices take their starting layout from the product type and, for normal
        // meetings, from the current shares and speaker. Every other device type takes the fixed
        // branch below.
        if (deviceType == DeviceType.Android_mobile) {

            switch (meetingInfo.productType) {
                case PRODUCT_TYPE_AUDIO_ONLY:       // 音频会议
                case PRODUCT_TYPE_CULTIVATE:        // 培训课堂布局
                    meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_DATA;
                    break;
                case PRODUCT_TYPE_NORMAL:           // 标准会议
                    // A normal meeting with no shared data, or with a main speaker, opens in video
                    // mode. Otherwise it opens with data next to the video (NORMAL mode) but uses
                    // the cultivate layout type.
                    if (ShareBeanManager.isEmpty() || UserModel.getInstance().haveMainSpeaker()) {
                        meetingInfo.layoutType = LayoutType.VIDEO_LAYOUT;
                        roomWndState.layoutMode = LAYOUT_MODE_VIDEO;
                    } else {
                        meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                        roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
                    }
                    break;
            }
        } else {
            switch (meetingInfo.productType) {
                case PRODUCT_TYPE_NORMAL:
                    meetingInfo.layoutType = LayoutType.VIDEO_LAYOUT;
                    // Only this non-mobile branch also sets videoNumber, replacing VIDEO_DEFAULT
                    // with the 4-split style value.
                    meetingInfo.videoNumber = RoomWndState.SplitStyle.SPLIT_STYLE_4.getValue();
                    roomWndState.layoutMode = LAYOUT_MODE_VIDEO;
                    break;
                case PRODUCT_TYPE_CULTIVATE:
                    meetingInfo.layoutType = LayoutType.STANDARD_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
                    break;
                case PRODUCT_TYPE_AUDIO_ONLY:
                    meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                    roomWndState.layoutMode = LAYOUT_MODE_DATA;
                    break;
            }
        }

        return meetingInfo;

    }

    private void initProductType() {
        // Video enabled with initWndMode 2 gives CULTIVATE; video enabled with any other mode
        // gives NORMAL; video not enabled gives AUDIO_ONLY. If the client config or its room
        // config is null, productType is left as MeetingInfo holds it.
        ClientConfig clientConfig = ConfConfig.getInstance().readClientConfig();
        if (clientConfig != null) {
            RoomConfig roomConfig = clientConfig.config;
            if (roomConfig != null) {
                // 判断是否开启视频会议
                if (roomConfig.isEnableVideo == RoomConfig.STATE_DONE) {
                    if (clientConfig.initWndMode == 2) {
                        // 打开培训课堂
                        meetingInfo.productType = ProductType.PRODUCT_TYPE_CULTIVATE;
                    } else {
                        // 打开标准模式
                        meetingInfo.productType = ProductType.PRODUCT_TYPE_NORMAL;
                    }
                } else {
                    // 打开音频会议
                    meetingInfo.productType = ProductType.PRODUCT_TYPE_AUDIO_ONLY;
                }
            }
        }
    }

    /**
     * 初始化房间信息  **只需要执行一次的操作**
     */
    private void initRoomInfo() {
        // Room name and id may not be available yet at construction; getMeetingId and
        // getMeetingName repeat this lookup later.
        setRoomNameAndIdIfNull();

        // 默认视频数量
        meetingInfo.videoNumber = VIDEO_DEFAULT;
    }

    /**
     * 房间名或房间id未设置时从当前房间信息中读取
     */
    private void setRoomNameAndIdIfNull() {
        // A missing name or a zero id triggers a reload, and both fields are then overwritten
        // together from the current room info.
        if (meetingInfo.roomName == null || meetingInfo.roomID == 0L) {
            RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
            meetingInfo.roomName = roomInfo.strRoomName;
            meetingInfo.roomID = roomInfo.dwRoomID;
        }
    }

    /**
     * 获取一体机会议
     */
    public boolean isCultivate() {
        return meetingInfo.productType == ProductType.PRODUCT_TYPE_CULTIVATE;
    }

    /**
     * 获取是否是纯音频会议
     */
    public boolean isAudioMeeting() {
        return meetingInfo.productType == ProductType.PRODUCT_TYPE_AUDIO_ONLY;
    }

    /**
     * 初始化房间状态  **只需要执行一次的操作**
     */
    private void initRoomState() {
        // Default state: screen 0 and no full-screen area ids. The split area is id 2 with a
        // 4-split style, and the tab area is id 1. Ids 1 and 2 are the same codes that
        // fullArea.idSet uses for the data and video areas.
        roomWndState.screenID = 0;
        // 初始化占位
        roomWndState.fullArea = new RoomWndState.FullArea();
        roomWndState.fullArea.idSet = new byte[0];

        roomWndState.fullDataBlock = new RoomWndState.DataBlock();

        roomWndState.splitArea = new RoomWndState.AreaData();
        roomWndState.splitArea.dataBlockList = new RoomWndState.DataBlock[0];
        roomWndState.splitArea.id = (byte) 2;
        roomWndState.splitArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_SPLIT.getValue();
        roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_4.getValue();   // 默认4分屏

        roomWndState.tabArea = new RoomWndState.AreaData();
        roomWndState.tabArea.dataBlockList = new RoomWndState.DataBlock[0];
        roomWndState.tabArea.id = (byte) 1;
        roomWndState.tabArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TABLE.getValue();
    }

    /**
     * 判断当前选中的元素是否合法
     *
     * @param areaIDSet 全屏/半屏区域ID集
     * @param areaID    视频区域ID
     */
    private boolean isValueInArray(byte[] areaIDSet, byte areaID) {
        // Linear scan; an empty set returns false.
        for (int i = 0; i < areaIDSet.length; i++) {
            if (areaIDSet[i] == areaID) {
                return true;
            }
        }
        return false;
    }

    /**
     * 释放会议管理Model
     * <p>
     * 调用release接口后，调用getInstance()会重新生成一个实例
     */
    public static void releaseObj() {
        // Drops the observers, three listeners and the connect-listener list before forgetting the
        // instance. The save-whiteboard, record and caption listeners stay on the old object.
        if (instance != null) {
            instance.deleteObservers();
            instance.initMeetingListener = null;
            instance.voiceMotivationListener = null;
            instance.quickRollCallListener = null;
            instance.connectListeners.clear();
            instance = null;
        }
    }

    public void addConnectStateListener(IConnectStateListener connectStateListener) {

        // Adding the same listener twice is ignored, so it is notified once per event.
        if (!connectListeners.contains(connectStateListener)) {
            connectListeners.add(connectStateListener);
        }
    }

    public void removeConnectStateListener(IConnectStateListener connectStateListener) {
        connectListeners.remove(connectStateListener);
    }

    public void setInitMeetingListener(IInitMeetingListener initMeetingListener) {
        this.initMeetingListener = initMeetingListener;
    }

    /**
     * Runs on the caller's thread, unlike most notifications here.
     */
    public void notifyInitMeetingCompleted() {
        if (initMeetingListener != null) {
            initMeetingListener.initMeetingCompleted(getProductType());
        }
    }

    public SessionState getConnectState() {
        return connectState;
    }

    /**
     * 是否支持公共聊天
     */
    public boolean pubChatEnable() {
        // is_enable_pub_chat 是否禁用公聊
        RoomInfo info = ConfDataContainer.getInstance().getCurrentRoomInfo();
        // Public chat counts as enabled only when the room flag equals STATE_DONE; any other value
        // means disabled.
        return info.isEnablePubChat == RoomInfo.STATE_DONE;
    }

    /**
     * 是否支持私聊
     */
    public boolean p2pChatEnable() {
        // 是否启用 私聊
        RoomInfo info = ConfDataContainer.getInstance().getCurrentRoomInfo();
        return info.isEnableP2PChat == RoomInfo.STATE_DONE;
    }

    /**
     * 获取是否启用了聊天
     */
    public boolean chatEnable() {
        //是否启用聊天
        RoomInfo info = ConfDataContainer.getInstance().getCurrentRoomInfo();
        return info.isEnableChat == RoomInfo.STATE_DONE;
    }

    /**
     * Only a local user who is main speaker can switch voice motivation; for anyone else the call
     * does nothing.
     */
    public void setAudioEnergyState(boolean isEnableAudioEnergy) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isMainSpeakerDone()) {
            meetingRoomConfState.roomEnableVoiceMotivation(isEnableAudioEnergy);
        }
    }

    /**
     * Without a local user the status is not stored. Otherwise it is stored before the listener is
     * posted, so isRecording reflects the new status at once.
     */
    public void updateRecordStatus(long result, final long status, final long sessionId) {

        BaseUser localUser = UserModel.getInstance().getLocalUser();

        if (localUser == null) {
            return;
        }
        this.recordStatus = status;
        if (recordStatusListener != null) {
            HandlerUtils.postToMain(() -> recordStatusListener.onStatusChange(result, status, sessionId));
        }
    }

    /**
     * Events for other users are ignored. A state of 2 is reported as holding the manager right,
     * and every other state as not holding it.
     */
    public void onManagerRightChange(long userId, long state) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();

        if (localUser == null) {
            return;
        }

        if (userId != localUser.getUserID()) {
            return;
        }
        if (recordStatusListener != null) {
            HandlerUtils.postToMain(() -> recordStatusListener.onManagerStateChange(state == 2));
        }
    }

    public void onRecordError(long reason) {
        if (recordStatusListener != null) {
            HandlerUtils.postToMain(() -> recordStatusListener.onRecordError(reason));
        }
    }

    /**
     * Only result is forwarded; flag is not passed to the listener.
     */
    public void onManagerRightError(byte flag, int result) {
        if (recordStatusListener != null) {
            HandlerUtils.postToMain(() -> recordStatusListener.onManagerStateError(result));
        }
    }

    /**
     * 开始显示会议字幕
     */
    public void onCationStart(final int xPos, final int yPos, final String hintMeg, final int topLeft,
                              final int bottomRight, final int transLucent) {
        // The flag changes right away, while the listener is looked up only when the posted task
        // runs, so a listener set in the meantime still gets the event.
        isMeetingCharShow = true;
        HandlerUtils.postToMain(() -> {
            if (meetingCationCallBack != null) {
                meetingCationCallBack.onMeetingCationStatusChange(xPos, yPos, true, hintMeg, topLeft, bottomRight, transLucent);
            }
        });
    }

    /**
     * 停止显示会议字幕
     */
    public void onCationStop() {
        isMeetingCharShow = false;
        HandlerUtils.postToMain(() -> {
            if (meetingCationCallBack != null) {
                // Stop reuses the same callback with status false and zeroed position and style
                // values.
                meetingCationCallBack.onMeetingCationStatusChange(0, 0, false, null,
                        0, 0, 0);
            }
        });
    }

    public boolean isRecording() {
        // Recording is true only for status 2, as last stored by updateRecordStatus.
        return recordStatus == 2;
    }

    /**
     * 设置字幕监听
     *
     * @param meetingCationCallBack
     */
    public void setMeetingCationCallBack(IMeetingCationCallBack meetingCationCallBack) {
        this.meetingCationCallBack = meetingCationCallBack;
    }

    /**
     * 通知房间关闭
     *
     * @param status
     */
    public void notifyRoomClosed(final int status) {

        // Each listener gets its own post. Iterating the CopyOnWriteArrayList uses a snapshot, so
        // listeners may remove themselves while they are being notified.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        for (IConnectStateListener connectStateListener : connectListeners) {
            mainHandler.post(() -> connectStateListener.onRoomClosed(status));
        }
    }

    /**
     * 通知被踢
     *
     * @param userID
     */
    public void notifyUserKicked(final long userID) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        for (IConnectStateListener connectStateListener : connectListeners) {
            mainHandler.post(() -> connectStateListener.onUserKicked(userID));
        }
    }

    /**
     * 同步连接状态
     *
     * @param sessionState
     * @param errorInfo
     */
    public void notifySessionStateChanged(final SessionState sessionState, final long errorInfo) {
        // The state is stored before the posts, so getConnectState returns the new value even
        // before listeners run.
        this.connectState = sessionState;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (IConnectStateListener connectStateListener : connectListeners) {
            mainHandler.post(() -> connectStateListener.onSessionStateChanged(sessionState, errorInfo));
        }
    }

    /**
     * 快速点名的开始
     *
     * @param callid
     * @param startRollCallData
     * @param time
     */
    public void onStartQuickRollCall(long callid, String startRollCallData, long time) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The listener null check runs inside the posted task, so the event is dropped if no
        // listener is set by then.
        mainHandler.post(() -> {
            if (quickRollCallListener != null) {
                quickRollCallListener.startQuickRollCall(callid, startRollCallData, time);
            }

        });
    }

    /**
     * 快速点名的结束
     *
     * @param callid
     * @param message
     */
    public void onStopQuickRollCall(long callid, String message) {
        // Here the check runs before posting, so nothing is posted when no listener is set at call
        // time.
        if (quickRollCallListener != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> quickRollCallListener.stopQuickRollCall(callid, message));
        }
    }

    public void ackQuickRollCall(long dataDic, long userid, String str) {
        meetingRoomConfState.ackQuickRollCall(dataDic, userid, str);
    }

    /**
     * 主讲状态变化
     *
     * @param user 主讲状态发生变化的用户
     */
    public void onMainSpeakChange(BaseUser user) {

        // When the local user becomes main speaker, the current window state is pushed to the
        // server so that others follow this user's layout.
        if (user != null && user.isLocalUser() && user.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }

        // 如果主讲放弃，查询白板权限后关闭自己的所有白板
        if (user != null && user.isLocalUser() && user.isMainSpeakerNone()) {
            // Losing the speaker role starts a whiteboard-share rights query; the reply handler
            // decides whether to close the user's own boards.
            OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.QUERY_RIGHTS,
                    OperateRightModel.RequestType.WHITEBOARD_SHARE, (dataDicID, userID, operate, requestType, result) -> {
                        // Closes the local user's whiteboards only when the query reply is for
                        // whiteboard share rights and carries PERMISSION_DENIED.
                        if (operate == OperateRightModel.Operate.QUERY_RIGHTS.getValue()
                                && requestType == OperateRightModel.RequestType.WHITEBOARD_SHARE.getValue()
                                && dataDicID == RolePermissionEngine.PERMISSION_DENIED) {
                            WhiteBoardModel.getInstance().closeAllOwnWBTab();
                        }
                    });
        }
    }

    public SaveWhiteBoardListener getSaveWhiteBoardListener() {
        return saveWhiteBoardListener;
    }

    public void setSaveWhiteBoardListener(SaveWhiteBoardListener saveWhiteBoardListener) {
        this.saveWhiteBoardListener = saveWhiteBoardListener;
    }

    public boolean getEnableSaveWb() {
        return isEnableSaveWb;
    }

    public void setEnableSaveWb(boolean enableSaveWb) {
        isEnableSaveWb = enableSaveWb;
    }

    /**
     * Posts only when a listener is set at call time.
     */
    public void notifyUserWiterBoardEnable(final boolean status) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        if (saveWhiteBoardListener != null) {
            mainHandler.post(() -> saveWhiteBoardListener.onUserSaveWhiteBoard(status));
        }
    }

    /**
     * Unboxes the id list into the long[] the native call needs; a null list is sent as an empty
     * array.
     */
    public void writeMeetingChar(List<Long> userIds, int xPos, int yPos, long position, String charStr, int top_left, int bottom_right, int transLucent) {
        long[] userID;
        if (userIds == null) {
            userID = new long[0];
        } else {
            // A zero-length array argument makes toArray allocate an array of exactly the list
            // size.
            Long[] longArray = userIds.toArray(new Long[0]);
            if (longArray == null) {
                userID = new long[0];
            } else {
                userID = new long[longArray.length];
                for (int i = 0; i < longArray.length; i++) {
                    userID[i] = longArray[i];
                }
            }
        }

        meetingRoomConfState.writeMeetingChar(userID, xPos, yPos, position, charStr, top_left, bottom_right, transLucent);
    }

    public void writeCloseMeetingChar() {
        meetingRoomConfState.writeCloseMeetingChar();
    }

    public void writeServerRecordStatus(int status) {
        if (meetingRoomConfState != null) {
            meetingRoomConfState.writeServerRecordStatus(status);
        }
    }

    /**
     * Manager state 0 gives up the role for the local user's id.
     */
    public void abandonManager() {
        BaseUser user = UserModel.getInstance().getLocalUser();
        meetingRoomConfState.managerState(user.getUserID(), (byte) 0);
    }

    public void applyManager(String managerUserName) {
        // Requests the chair right with the request type 1.
        meetingRoomConfState.reqChairRight((byte) 1, managerUserName);
    }

    public void closeRoom() {
        // Only the chair may close the room; for others the call does nothing.
        if (UserModel.getInstance().getLocalUser().isChair()) {
            meetingRoomConfState.closeRoom(0, "");
        }
    }

    public void kickUser(long userId) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        // Self-kick is refused, and non-chair users cannot kick anyone.
        if (userId == localUser.getUserID()) {
            return;
        }
        if (localUser.isChair()) {
            meetingRoomConfState.kickUser(localUser.getUserID(), userId);
        }
    }

    public void setQuickRollCallListener(IQuickRollCallListener listener) {
        this.quickRollCallListener = listener;
    }

    public void setRecordStatusListener(ServerRecordStatusListener recordStatusListener) {
        this.recordStatusListener = recordStatusListener;
    }

    public void onRoomEnableVoiceMotivation(final boolean isEnableAudioEnergy) {
        if (voiceMotivationListener == null) {
            return;
        }

        // On the UI thread the listener runs synchronously; otherwise it is posted to the main
        // looper.
        if (UiHelper.isUiThread()) {
            voiceMotivationListener.onVoiceMotivationListener(isEnableAudioEnergy);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> voiceMotivationListener.onVoiceMotivationListener(isEnableAudioEnergy));
        }
    }

    public void setVoiceMotivationListener(IVoiceMotivationListener voiceMotivationListener) {
        this.voiceMotivationListener = voiceMotivationListener;
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * Local document and share caches are cleared first. Then the data container leaves the room,
     * and the native exit runs only if a conf state was set.
     */
    public void quitRoom() {
        DocManager.clearAll();
        ShareBeanManager.clear();
        ConfDataContainer.getInstance().exitMeetingRoom();
        if (meetingRoomConfState != null) {
            meetingRoomConfState.exitMainMeetingRoom();
        }
    }

    public void setInvitationCode(String invitationCode) {
        meetingInfo.inviteCode = invitationCode;
    }

    public long getMeetingId() {
        // Fills the id lazily when the constructor could not read it yet.
        setRoomNameAndIdIfNull();
        return meetingInfo.roomID;
    }

    public String getMeetingName() {
        setRoomNameAndIdIfNull();
        return meetingInfo.roomName;
    }

    public LayoutType getLayoutType() {
        return meetingInfo.layoutType;
    }

    public boolean isInVideoLayout() {
        return meetingInfo.layoutType == LayoutType.VIDEO_LAYOUT;
    }

    public boolean isLayoutPhotoInPhoto() {
        return meetingInfo.layoutType == LayoutType.VIDEO_LAYOUT
                && meetingInfo.videoNumber == RoomWndState.SplitStyle.SPLIT_STYLE_P_IN_P.getValue();
    }

    public FullType getFullType() {
        return meetingInfo.fullType;
    }

    public MeetingInfo getMeetingInfo() {
        // Callers get a clone, so changing it does not affect this model.
        return (MeetingInfo) meetingInfo.clone();
    }

    public ProductType getProductType() {
        return meetingInfo.productType;
    }

    public DataActive getMeetingDataActive() {
        return meetingInfo.dataActive;
    }

    public RoomWndState getCurrentRoomWndState() {
        // Refreshes the split area's video blocks from VideoModel and then returns the live shared
        // object, not a copy.
        roomWndState.splitArea.dataBlockList = videoModel.getVideosDataBlock();
        return roomWndState;
    }

    public void updateCurrentRoomWndState() {
        // Re-derives MeetingInfo from the current state and notifies observers without sending
        // anything to the server.
        updateLayoutType(roomWndState, true);
    }

    /**
     * Replaces the state without deriving MeetingInfo or notifying anyone; the next
     * updateLayoutType call picks it up.
     */
    public synchronized void updateRoomWndState(RoomWndState roomWndState) {
        this.roomWndState = roomWndState;
    }

    /**
     * Switches to video mode with the given split style and refreshes both the video blocks and
     * the share list. The state is sent only when the local user may share or is main speaker, but
     * it is always applied locally.
     */
    public synchronized void broadcastVideoLayout(RoomWndState.SplitStyle splitStyle) {

        roomWndState.screenID = 0;
        roomWndState.layoutMode = LAYOUT_MODE_VIDEO;
        // 视频分享模式
        roomWndState.splitArea.dataBlockList = videoModel.getVideosDataBlock();
        roomWndState.splitArea.userData = splitStyle.getValue();

        // 分享列表
        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);
    }

    /**
     * @param mode 广播布局
     */
    public synchronized void broadcastLayoutMode(RoomWndState.LayoutMode mode) {

        // Unlike broadcastVideoLayout, this leaves screenID and the split area unchanged and only
        // swaps the mode and share list.
        roomWndState.layoutMode = mode.getValue();
        // 分享列表
        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);
    }

    /**
     * A cultivate layout goes to data mode with a picture-in-picture split; any other layout goes
     * to normal mode with a 4-split. previousActive is not read.
     */
    public synchronized void broadcastWbLayout(DataActive previousActive) {

        roomWndState.screenID = 0;
        if (meetingInfo.layoutType == LayoutType.CULTIVATE_LAYOUT) {
            roomWndState.layoutMode = LAYOUT_MODE_DATA;
            // 小窗口模式
            roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_P_IN_P.getValue();
        } else {
            roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
            roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_4.getValue();
        }

        // 分享列表
        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);
    }

    public synchronized void broadcastVoteLayout() {

        roomWndState.screenID = 0;
        // The split style becomes AUTO while layoutMode is kept as it was.
        roomWndState.splitArea.userData = RoomWndState.SplitStyle.SPLIT_STYLE_AUTO.getValue();
        // 分享列表
        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser.isCanshare() || localUser.isMainSpeakerDone()) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);

    }

    public synchronized void broadcastFullScreenMode(RoomWndState.LayoutMode layoutMode, FullType fullType) {
        // Sets the mode first, then always sends to the server through the overload when
        // permitted.
        roomWndState.layoutMode = layoutMode.getValue();

        broadcastFullScreenMode(fullType, true);
    }

    /**
     * Builds fullArea.idSet from the full-screen type using area codes 1 for data and 2 for video.
     * For example, DATA_AND_VIDEO_FULL_SCREEN gives {1, 2}. NOT_FULL_SCREEN, NORMAL_FULL_SCREEN
     * and DATA_WITH_VIDEO_FULL_SCREEN all give an empty set.
     */
    public synchronized void broadcastFullScreenMode(FullType fullType, Boolean sendToServer) {

        ArrayList<Integer> dataIDSet = new ArrayList<>();
        roomWndState.fullArea.style = 0;

        // 1-数据区，2-视频区
        if (fullType == FullType.VIDEO_FULL_SCREEN) {
            dataIDSet.add(2);
        } else if (fullType == FullType.DATA_FULL_SCREEN) {
            dataIDSet.add(1);
        } else if (fullType == FullType.DATA_AND_VIDEO_FULL_SCREEN) {
            dataIDSet.add(1);
            dataIDSet.add(2);
        }


        byte[] setID = new byte[dataIDSet.size()];
        for (int i = 0; i < dataIDSet.size(); i++) {
            setID[i] = dataIDSet.get(i).byteValue();
        }

        roomWndState.fullArea.idSet = setID;

        roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        roomWndState.fullArea.userData = 0;
        BaseUser localUser = UserModel.getInstance().getLocalUser();

        // sendToServer false turns this into a local-only change, even for users who may share.
        if ((localUser.isCanshare() || localUser.isMainSpeakerDone()) && sendToServer) {
            meetingRoomConfState.wndState(roomWndState, true);
        }
        updateLayoutType(roomWndState, true);

        // A local-only full-screen is cleared from the shared state after it is applied, so the
        // next broadcast does not carry it. meetingInfo.fullType keeps its derived value until the
        // next update.
        if (!sendToServer) {
            roomWndState.fullArea.idSet = new byte[0];
        }
    }

    public synchronized void resetLayoutInfo() {

        // The share list is refreshed only if the first app-share bean, or the first media-share
        // bean, is currently shown.
        List<BaseShareBean> webShares = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_APPSHARE);
        if (webShares.size() > 0 && webShares.get(0).isShow()) {
            roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
            roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        }

        List<BaseShareBean> mediaShares = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
        if (mediaShares.size() > 0 && mediaShares.get(0).isShow()) {
            roomWndState.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
            roomWndState.tabArea.userData = ShareBeanManager.getActiveIndex();
        }

        Logger.debug(TAG, "ShareBeanManager isEmpty :" + ShareBeanManager.isEmpty());

        // When data is shared and nobody is main speaker, cultivate products show data only and
        // all other products show data with video.
        if (!ShareBeanManager.isEmpty() && !UserModel.getInstance().haveMainSpeaker()) {
            if (meetingInfo.productType != ProductType.PRODUCT_TYPE_CULTIVATE) {
                roomWndState.layoutMode = LAYOUT_MODE_NORMAL;
            } else {
                roomWndState.layoutMode = LAYOUT_MODE_DATA;
            }
        }

        updateLayoutType(roomWndState, true);
    }

    public boolean isInShareActive() {
        return meetingInfo.dataActive == DataActive.DATA_MEDIA_SHARE || meetingInfo.dataActive == DataActive.DATA_SHARE_SCREEN;
    }

    /**
     * 更新布局信息
     *
     * @param roomWndState 房间状态
     */
    public void updateLayoutType(RoomWndState roomWndState, boolean isNewProtocol) {

        // Derives every MeetingInfo field from the given window state: full video, active data and
        // board, full-screen type, video count and layout type. A clone is then posted to
        // Observers. isNewProtocol chooses how tabArea.userData is read: as an index into the
        // share list, or directly as a DataActive code.
        TextUtils2.logInfoBool("-------------=========isNewProtocol===============--------------  : ", isNewProtocol, TAG);

        printRoomWndState(roomWndState);

        // The given object becomes the shared state, so later broadcast methods edit this same
        // instance.
        this.roomWndState = roomWndState;

        // Area ids and styles are forced to the local convention (tab 1, split 2) whatever the
        // incoming state carried.
        roomWndState.splitArea.id = (byte) 2;
        roomWndState.tabArea.id = (byte) 1;
        roomWndState.tabArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_TABLE.getValue();
        roomWndState.splitArea.style = RoomWndState.AreaLayoutStyle.AREA_LAYOUT_STYLE_SPLIT.getValue();

        // 是否是视频全屏
        if (isHaveFullVideo(roomWndState)) {
            videoModel.setVideoInfoFullScreen(roomWndState.fullDataBlock.dataID, roomWndState.fullDataBlock.userData);
        } else {
            videoModel.cancelFullScreen();
        }

        if (isNewProtocol) {
            // 设置底部激活状态
            int index = (int) roomWndState.tabArea.userData;
            // An index past the end of the list skips the board and vote activation, leaving
            // dataActive unchanged.
            if (roomWndState.tabArea.dataBlockList.length > index) {
                int type = roomWndState.tabArea.dataBlockList[index].dataType;
                try {
                    meetingInfo.dataActive = EnumUtils.enumValueOf(DataActive.class, type);
                } catch (Exception e) {
                    meetingInfo.dataActive = DataActive.DATA_DEFAULT;
                }

                long nWBID = roomWndState.tabArea.dataBlockList[index].dataID;
                // 按无符号32位处理
                if (nWBID < 0) {
                    // The id is read as an unsigned 32-bit value; for example, -1 becomes
                    // 4294967295 and -2 becomes 4294967294.
                    nWBID = 4294967296L + nWBID;
                }
                WhiteBoardModel.getInstance().activeWb(nWBID);
                if (meetingInfo.dataActive == DataActive.DATA_VOTE) {
                    VoteModel.getInstance().activeVote(nWBID);
                }
            }

            // 没有分享数据时默认白板
            if (roomWndState.tabArea.dataBlockList.length == 0) {
                meetingInfo.dataActive = DataActive.DATA_WHITEBOARD;
            }
        } else {
            try {
                meetingInfo.dataActive = EnumUtils.enumValueOf(DataActive.class, (int) roomWndState.tabArea.userData);
            } catch (Exception e) {
                meetingInfo.dataActive = DataActive.DATA_DEFAULT;
            }
        }

        // Must come after dataActive is set and before the layoutMode switch below, since it may
        // rewrite layoutMode.
        changeLayoutByInfo();

        // Any active type outside these five, such as browse or video, is replaced by the type of
        // ShareBeanManager's active share, or DEFAULT if that type has no DataActive match.
        if (meetingInfo.dataActive != DataActive.DATA_SHARE_SCREEN
                && meetingInfo.dataActive != DataActive.DATA_WHITEBOARD
                && meetingInfo.dataActive != DataActive.DATA_MEDIA_SHARE
                && meetingInfo.dataActive != DataActive.DATA_DEFAULT
                && meetingInfo.dataActive != DataActive.DATA_VOTE) {
            int activeShareType = ShareBeanManager.getActiveType().getValue();
            try {
                meetingInfo.dataActive = EnumUtils.enumValueOf(DataActive.class, activeShareType);
            } catch (Exception e) {
                meetingInfo.dataActive = DataActive.DATA_DEFAULT;
            }
        }

        // 获取定屏区域ID集
        byte[] idSet = roomWndState.fullArea.idSet;

        // Later checks override earlier ones. For example, {2} gives VIDEO_FULL_SCREEN and {1, 2}
        // gives DATA_AND_VIDEO_FULL_SCREEN. A set holding only other codes leaves fullType as it
        // was.
        if (idSet.length <= 0) {
            meetingInfo.fullType = FullType.NOT_FULL_SCREEN;
        } else {
            //判断当前全屏的内容 1-数据区，2-视频区
            if (isValueInArray(idSet, (byte) 1)) {
                meetingInfo.fullType = FullType.DATA_FULL_SCREEN;
            }
            if (isValueInArray(idSet, (byte) 2)) {
                meetingInfo.fullType = FullType.VIDEO_FULL_SCREEN;
            }
            if (isValueInArray(idSet, (byte) 1) && isValueInArray(idSet, (byte) 2)) {
                meetingInfo.fullType = FullType.DATA_AND_VIDEO_FULL_SCREEN;
            }
        }
        meetingInfo.videoNumber = (int) roomWndState.splitArea.userData;
        switch (roomWndState.layoutMode) {
            case LAYOUT_MODE_DATA:  // 数据模式
                meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                break;
            case LAYOUT_MODE_VIDEO: // 低数据分享
                meetingInfo.layoutType = LayoutType.VIDEO_LAYOUT;
                break;
            // 普通模式
            case LAYOUT_MODE_NORMAL:
                meetingInfo.layoutType = LayoutType.STANDARD_LAYOUT;
                break;
            default:
                meetingInfo.layoutType = LayoutType.CULTIVATE_LAYOUT;
                break;
        }

        Logger.debug(TAG, meetingInfo.toString());

        // The clone is taken now, so observers get this snapshot even if meetingInfo changes
        // before the posted task runs. setChanged must precede notifyObservers, or Observable
        // sends nothing.
        MeetingInfo currentInfo = (MeetingInfo) meetingInfo.clone();
        HandlerUtils.postToMain(() -> {
            setChanged();
            notifyObservers(currentInfo);
        });
    }

    /**
     * 是否有全屏的视频
     *
     * @param roomWndState 房间状态
     */
    public boolean isHaveFullVideo(RoomWndState roomWndState) {

        // A full-screen video needs both the video data type and a non-zero data id; an id of 0
        // means no full-screen video.
        RoomWndState.DataBlock block = roomWndState.fullDataBlock;

        // 6 为视频数据类型
        return block.dataType == 6 && block.dataID != 0;
    }

    /**
     * 会议室内连接状态的Listener
     */
    public interface IConnectStateListener {

        /**
         * Delivered on the main thread by notifyRoomClosed.
         */
        void onRoomClosed(int reason);

        void onUserKicked(long userId);

        void onSessionStateChanged(SessionState state, long error);
    }

    /**
     * 录制状态及管理权限监听
     */
    public interface ServerRecordStatusListener {
        /**
         * All four callbacks arrive on the main thread through HandlerUtils.postToMain.
         */
        void onStatusChange(final long result, final long status, final long sessionId);

        void onManagerStateChange(boolean isHasManagerRight);

        void onRecordError(long reason);

        void onManagerStateError(int result);
    }

    /**
     * 初始化会议成功后的回调监听
     */
    public interface IInitMeetingListener {
        /**
         * Invoked synchronously from notifyInitMeetingCompleted on the caller's thread.
         */
        void initMeetingCompleted(ProductType productType);
    }

    public interface IVoiceMotivationListener {
        /**
         * Called directly when the event arrives on the UI thread, and posted otherwise.
         */
        void onVoiceMotivationListener(boolean isEnableAudioEnergy);
    }

    public interface SaveWhiteBoardListener {
        /**
         * The flag is the status passed to notifyUserWiterBoardEnable.
         */
        void onUserSaveWhiteBoard(boolean isEnableAudioEnergy);
    }

    /**
     * 简化的ConnectState监听
     */
    public static class SimpleConnectStateListener implements IConnectStateListener {

        /**
         * Empty defaults, so subclasses override only the callbacks they need.
         */
        @Override
        public void onRoomClosed(int reason) {
        }

        @Override
        public void onUserKicked(long userId) {
        }

        @Override
        public void onSessionStateChanged(SessionState state, long error) {
        }
    }

    /**
     * 快速点名监听
     */
    public interface IQuickRollCallListener {
        /**
         * Delivered on the main thread.
         */
        void startQuickRollCall(long callid, String startRollCallData, long time);

        void stopQuickRollCall(long callid, String message);
    }

    /**
     * 公告
     */
    public interface IMeetingCationCallBack {
        /**
         * Status true carries the caption text and placement; false comes with zeros and null
         * text.
         */
        void onMeetingCationStatusChange(int xPos, int yPos, Boolean status, String hintMeg,
                                         int top_left, int bottom_right, int transLucent);
    }

    /**
     * 会议产品类型
     */
    public enum ProductType {
        /**
         * Chosen once by initProductType from the client config.
         */
        PRODUCT_TYPE_NORMAL,
        PRODUCT_TYPE_CULTIVATE,
        PRODUCT_TYPE_AUDIO_ONLY
    }

    public enum FullType {
        /**
         * updateLayoutType only ever sets NOT, DATA, VIDEO or DATA_AND_VIDEO; the other two map to
         * an empty id set in broadcastFullScreenMode.
         */
        NOT_FULL_SCREEN,
        NORMAL_FULL_SCREEN,
        DATA_FULL_SCREEN,
        VIDEO_FULL_SCREEN,
        DATA_WITH_VIDEO_FULL_SCREEN,
        DATA_AND_VIDEO_FULL_SCREEN
    }

    public enum DataActive {
        /**
         * Derived in updateLayoutType; isInShareActive treats MEDIA_SHARE and SHARE_SCREEN as
         * sharing.
         */
        DATA_DEFAULT,
        DATA_WHITEBOARD,
        DATA_SHARE_SCREEN,
        DATA_BROWSE,
        DATA_MEDIA_SHARE,
        DATA_VOTE,
        DATA_TYPE_VIDEO
    }


    /**
     * Derived from roomWndState.layoutMode in updateLayoutType, and set directly by the init and
     * product-type paths.
     */
    public enum LayoutType {
        // 普通会议
        STANDARD_LAYOUT,
        // 培训课堂、审核会议
        CULTIVATE_LAYOUT,
        // 视频会议
        VIDEO_LAYOUT
    }

    /**
     * Wire values 1 to 3 are held in value; the model starts as RECONNECTED until
     * notifySessionStateChanged reports otherwise.
     */
    public enum SessionState {
        /**
         * 正在重连
         */
        RECONNECTING(1),
        /**
         * 重连完毕并且将所有元素进行位置恢复
         */
        RECONNECTED(2),
        /**
         * 房间已经退出
         */
        CLOSED(3);

        public int value;

        SessionState(int i) {
            this.value = i;
        }

        /**
         * Looks up the constant by wire value, for example 2 gives RECONNECTED. An unknown value
         * such as 0 returns null.
         */
        public static SessionState setValue(final int value) {
            for (SessionState enumObj : values()) {
                if (value == enumObj.getValue()) {
                    return enumObj;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Logs every area and block of the state. It reads the arrays without null checks, so the
     * state must hold the placeholders initRoomState creates; tab data ids are printed in hex.
     */
    private void printRoomWndState(RoomWndState roomWndState) {
        Logger.info(TAG, TextUtils2.toBuilder("roomWndState : layoutMode: ").append(roomWndState.layoutMode).append(", screenID: ").append(roomWndState.screenID).toString());
        Logger.info(TAG, "fullDataBlock : dataType:" + roomWndState.fullDataBlock.dataType + ", userID:" + roomWndState.fullDataBlock.dataID + " ,mediaID:" + roomWndState.fullDataBlock.userData);
        Logger.info(TAG, "fullArea : style: " + roomWndState.fullArea.style + ", userData: " + roomWndState.fullArea.userData);
        Logger.info(TAG, "tabArea : id: " + roomWndState.tabArea.id + ", userData: " + roomWndState.tabArea.userData);
        Logger.info(TAG, "splitArea : id: " + roomWndState.splitArea.id + ", userData: " + roomWndState.splitArea.userData);

        Logger.info(TAG, "splitArea : -------------dataBlockList------------- size : " + roomWndState.splitArea.dataBlockList.length);
        for (int i = 0; i < roomWndState.splitArea.dataBlockList.length; i++) {
            Logger.info(TAG, TextUtils2.toBuilder("[   userData : ").append(roomWndState.splitArea.dataBlockList[i].userData).append(", dataID : ").append(roomWndState.splitArea.dataBlockList[i].dataID).append(" ,   dataType : ").append(roomWndState.splitArea.dataBlockList[i].dataType).append(" ]").toString());
        }

        Logger.info(TAG, TextUtils2.toBuilder("fullArea : -------------------idSet--------------- size : ").append(roomWndState.fullArea.idSet.length).toString());
        for (int i = 0; i < roomWndState.fullArea.idSet.length; i++) {
            Logger.info(TAG, TextUtils2.toBuilder("id :").append(roomWndState.fullArea.idSet[i]).toString());
        }

        //--------------- 打印分享列表的数据结构
        Logger.info(TAG, TextUtils2.toBuilder("tabArea : -------------------dataBlockList--------------- size : ").append(roomWndState.tabArea.dataBlockList.length).toString());
        for (int i = 0; i < roomWndState.tabArea.dataBlockList.length; i++) {
            Logger.info(TAG, TextUtils2.toBuilder("[  userData : ").append(roomWndState.tabArea.dataBlockList[i].userData).append(" , dataID :  ").append(Long.toHexString(roomWndState.tabArea.dataBlockList[i].dataID)).append(",dataType : ").append(roomWndState.tabArea.dataBlockList[i].dataType).append(" ]").toString());
        }
    }

    /**
     * 设备类型
     */
    public enum DeviceType {
        /**
         * Picked in the constructor from DevicePlatform.isTVDevice; it selects the initial layout
         * branch in initMeetingInfo.
         */
        Android_mobile,
        Android_tv
    }
}
