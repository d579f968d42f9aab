/*
 * Loads the meeting room list through a SelectRoomConfState session and reports it to one
 * OnRoomListCallback on the main thread. requestRoomList creates the session on first use, clears
 * the buffer, sets a 30-second timeout and starts selection. The session then calls the
 * SelectRoomConfStateNotify methods, which cancel the timeout, append batches and, on the final
 * batch, deliver a copy of the rooms or an error code. release cancels the timeout, tears the
 * session down on a pool thread, then clears the callbacks on the main thread.
 */
package com.drabefen.fastmeetingcloud.model.roomlistload;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.SelectRoomConfState;
import com.drabefen.nativeapi.interfaces.SelectRoomConfStateNotify;

import java.util.ArrayList;
import java.util.List;

public class PrivateRoomListLoad implements SelectRoomConfStateNotify {
    public static final String TAG = "PrivateRoomListLoad";

    /**
     * 会话关闭导致加载失败
     */
    public static final int LOAD_FAIL_SESSION_CLOSED = -10001;
    /**
     * 房间会议列表为空
     */
    public static final int ROOM_LIST_EMPTY = -10002;
    /**
     * 请求超时，视为网络错误
     */
    public static final int NET_ERROR = -10003;

    /**
     * 获取会议房间超时时长 30s
     */
    public static final int TIMEOUT = 30 * 1000;

    public SelectRoomConfState selectRoomConfState;
    /**
     * Collects rooms across loadRoomList batches until the end flag arrives. It is cleared only
     * when a new request starts.
     */
    public ArrayList<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();
    public OnRoomListCallback roomListCallback;
    public OnRoomListCanceledCallback roomListCanceledCallback;

    /**
     * Both handlers use the main looper. timeoutHandler holds only the timeout task, so clearing
     * all its messages cancels just that timer and leaves uiHandler posts alone.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onActionResult(int result) {
        Logger.info(TAG, "OnActionResult, result = " + result);
        // Any result cancels the timeout, but only a nonzero result is forwarded. Result 0 gives
        // no callback here, and the rooms arrive through loadRoomList.
        timeoutHandler.removeCallbacksAndMessages(null);
        uiHandler.post(() -> {
            if (roomListCallback != null && result != 0) {
                roomListCallback.onRoomListFail(result);
            }
        });
    }

    @Override
    public void onSessionClosed() {
        Logger.info(TAG, "OnSessionClosed");
        timeoutHandler.removeCallbacksAndMessages(null);
        uiHandler.post(() -> {
            if (roomListCallback != null) {
                roomListCallback.onRoomListFail(LOAD_FAIL_SESSION_CLOSED);
            }
        });
    }

    @Override
    public void loadRoomList(RoomInfo[] rooms, boolean isRoomListEnd) {
        Logger.info(TAG, "LoadRoomList ： " + isRoomListEnd);
        timeoutHandler.removeCallbacksAndMessages(null);
        // A null batch adds no rooms, but if it is the last one the rooms collected so far are
        // still delivered.
        if (rooms == null) {
            if (isRoomListEnd) {
                notifyRoomListChanged();
            }
            return;
        }
        // 新增的房间信息添加到缓存列表
        for (RoomInfo roomInfo : rooms) {
            MeetingRoomInfo meetingRoomInfo = new MeetingRoomInfo(roomInfo);
            meetingRoomInfos.add(meetingRoomInfo);
        }
        if (isRoomListEnd) {
            notifyRoomListChanged();
        }
    }

    @Override
    public void resetRoomList() {
        Logger.info(TAG, "ResetRoomList");
        // Only cancels the timeout; the buffered rooms are kept.
        timeoutHandler.removeCallbacksAndMessages(null);

    }

    /**
     * 通知回调刷新房间列表数据
     */
    private void notifyRoomListChanged() {
        // roomListCallback is read when the post runs, so a callback cleared by release beforehand
        // is skipped.
        uiHandler.post(() -> {
            if (roomListCallback == null) {
                return;
            }
            if (meetingRoomInfos.size() > 0) {
                // The caller gets a copy, so later batches, or a new request clearing the buffer,
                // do not change the list it holds.
                List<MeetingRoomInfo> copyList = new ArrayList<>(meetingRoomInfos);
                roomListCallback.onRoomList(copyList);
            } else {
                // 提示房间列表为空
                roomListCallback.onRoomListFail(ROOM_LIST_EMPTY);
            }
        });
    }


    /**
     * 释放资源
     *
     * @param roomListCanceledCallback 取消完成回调
     */
    public void release(OnRoomListCanceledCallback roomListCanceledCallback) {
        this.roomListCanceledCallback = roomListCanceledCallback;
        timeoutHandler.removeCallbacksAndMessages(null);
        // The session is cancelled and released off the main thread. Afterwards, on the main
        // thread, the canceled callback runs and both callback fields are cleared, so later
        // notifications find no callback.
        ThreadPoolManager.getInstance().execute(() -> {
            cancelRequestRoomList();
            Logger.info(TAG, "request room list canceled");
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.roomListCanceledCallback != null) {
                    this.roomListCanceledCallback.onRoomListCanceled();
                }
                this.roomListCanceledCallback = null;
                this.roomListCallback = null;
            });
        });
    }

    /**
     * 取消选择房间的会话
     */
    private void cancelRequestRoomList() {
        if (selectRoomConfState != null) {
            selectRoomConfState.cancelSelectRoom();
            selectRoomConfState.release();
            // With the field null, the next request builds a fresh session through
            // initSelectRoomConfState.
            selectRoomConfState = null;
        }
    }

    /**
     * 请求会议房间列表
     *
     * @param roomListCallback 回调房间列表回调
     */
    public void requestRoomList(OnRoomListCallback roomListCallback) {
        Logger.info(TAG, "start request room list");
        this.roomListCallback = roomListCallback;
        resetAndRequestRoomList();
    }

    private void resetAndRequestRoomList() {
        // The session must exist before selectRoom is called. Clearing the buffer drops rooms from
        // an earlier request.
        initSelectRoomConfState();
        meetingRoomInfos.clear();
        setTimeout();
        selectRoomConfState.selectRoom();
    }

    private void setTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
        // Sends NET_ERROR after 30000 ms unless a notify method or release clears timeoutHandler
        // first.
        timeoutHandler.postDelayed(() -> {
            if (roomListCallback != null) {
                roomListCallback.onRoomListFail(NET_ERROR);
            }
        }, TIMEOUT);
    }

    private void initSelectRoomConfState() {
        // Reuses an existing session; initAction registers this object as its notify target only
        // when the session is created.
        if (selectRoomConfState == null) {
            selectRoomConfState = new SelectRoomConfState();
            selectRoomConfState.initAction(this);
        }
    }

    public interface OnRoomListCallback {
        /**
         * 房间列表请求完成回调
         *
         * @param roomList 房间列表信息
         */
        void onRoomList(List<MeetingRoomInfo> roomList);

        /**
         * 房间列表请求失败回调
         *
         * @param errorCode 错误码
         */
        void onRoomListFail(int errorCode);
    }

    public interface OnRoomListCanceledCallback {
        /**
         * 房间列表请求取消完成回调
         */
        void onRoomListCanceled();
    }
}
