/*
 * Sends operate-right requests such as query, lock and free to the server through
 * MeetingRoomConfState and passes the server's replies to one registered callback on the main
 * thread. Each request is written as an operate code, a right type, a user ID and an extend value;
 * the two enums supply the byte codes. extend is 0 except when whiteboard rights are freed value
 * by value. The instance lives in an enum holder that can drop it and build it again, and the
 * callback-taking query replaces the callback each time it runs.
 */
package com.drabefen.manager.model;

import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * {操作权限管理类}
 */

public class OperateRightModel {

    public static final String TAG = "OperateRightModel";

    //当前会议状态实例
    public MeetingRoomConfState meetingRoomConfState;

    public OperateCallback operateCallback;

    public final Object callbackLock = new Object();

    public AtomicInteger queryCount = new AtomicInteger();

    private OperateRightModel() {
    }

    public static OperateRightModel getInstance() {
        return SingleTon.INSTANCE.getInstance();
    }

    /**
     * 权限定义
     */
    public enum RequestType {
        /**
         * The numbers are the codes sent as the type byte of writeQueryOperateRight.
         */
        BROADCAST_LAYOUT(1),//包括界面布局，双流布局，视频位置
        BROADCAST_VIDEO_POLLING(2),//视频轮询
        MANUAL_ROLL_CALL(3),//手动点名
        APP_SHARE(4),//应用共享
        MEDIA_SHARE(5),//多媒体共享
        WHITEBOARD_SHARE(6);//白板共享

        public int value =0;
        RequestType(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

    /**
     * 操作定义
     */
    public enum Operate {
        /**
         * The numbers are the codes sent as the operate byte of writeQueryOperateRight.
         */
        FREE_RIGHTS(0),//释放权限
        QUERY_RIGHTS(1),//查询权限
        LOCK_RIGHTS(2),//锁定权限
        UNLOCK_RIGHTS(3),//解锁权限
        TRY_RIGHTS(4);//尝试权限

        public int value =0;
        Operate(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * 发送给服务端的查询或者请求指定权限的管理调度
     *
     * @param operate 操作方式
     * @param type    对应界面的子权限
     */
    public void queryOrRequestOperateRights(Operate operate, RequestType type) {
        // Without a conf state set the request is skipped without any error.
        if (meetingRoomConfState != null) {
            // The local user ID is read on each call, so a request always carries whichever local
            // user is current.
            long localUserId = UserModel.getInstance().getLocalUser().getUserID();
            meetingRoomConfState.writeQueryOperateRight((byte) operate.getValue(), (byte) type.getValue(), localUserId, 0);
        }
    }

    /**
     * 发送给服务端的查询或者请求指定权限的管理调度
     *
     * @param operate 操作方式
     * @param type    对应界面的子权限
     * @param userId  userId
     */
    public void queryOrRequestOperateRights(Operate operate, RequestType type, long userId) {
        if (meetingRoomConfState != null) {
            // Same request as above, but for the given user instead of the local one.
            meetingRoomConfState.writeQueryOperateRight((byte) operate.getValue(), (byte) type.getValue(), userId, 0);
        }
    }

    /**
     * 释放所有权限
     */
    public void freeOperateRights() {
        // Frees application sharing, then each whiteboard extend value, then layout, each as its
        // own write.
        queryOrRequestOperateRights(Operate.FREE_RIGHTS, RequestType.APP_SHARE);
        releaseAllWbPermission(Operate.FREE_RIGHTS, RequestType.WHITEBOARD_SHARE);
        queryOrRequestOperateRights(Operate.FREE_RIGHTS, RequestType.BROADCAST_LAYOUT);
    }

    //释放所有白板权限
    private void releaseAllWbPermission(Operate operate, RequestType requestType) {
        if (meetingRoomConfState != null) {
            long localUserId = UserModel.getInstance().getLocalUser().getUserID();
            // Writes nine free requests for the whiteboard right, with extend set from 0 to 8.
            for (int i = 0; i < 9; i++) {
                meetingRoomConfState.writeQueryOperateRight((byte) operate.getValue(), (byte) requestType.getValue(), localUserId, i);
            }
        }

    }

    /**
     * 释放对象
     */
    public static void releaseObject() {
        // After this, getInstance builds a new object with no conf state and no callback, so
        // setMeetingRoomConfState has to be called again.
        SingleTon.INSTANCE.release();
    }

    /**
     * 服务器查询权限的通知回调
     *
     * @param type      权限类型
     * @param applicant 上台申请者
     * @param holder    当前权限所有者
     * @param operate   操作类型
     * @param extend    拓展(白板专用，别的暂时没有用到默认0)
     */
    public void notifyFromServer(long type, long applicant, long holder, long operate, long extend) {
        // Notices that come in while no callback is registered are dropped, not kept for later.
        if (operateCallback == null) {
            return;
        }
        // The callback runs on the main thread. It is read again there, so a callback cleared
        // in between is skipped.
        HandlerUtils.postToMain(() -> {
            OperateCallback callback = operateCallback;
            if (callback != null) {
                callback.operateState(type, applicant, holder, operate, extend);
            }
        });
    }

    /**
     * 发送给服务端的查询或者请求指定权限的管理调度
     *
     * @param operate         操作方式
     * @param type            对应界面的子权限
     * @param operateCallback 回调
     */
    public void queryOrRequestOperateRights(Operate operate, RequestType type,OperateCallback operateCallback) {
        // The write and the callback swap happen together in one main-thread task; a notice
        // checked before that task runs still sees the old callback, or is dropped if there was
        // none.
        HandlerUtils.postToMain(() -> {
            if (meetingRoomConfState != null) {
                long localUserId = UserModel.getInstance().getLocalUser().getUserID();
                meetingRoomConfState.writeQueryOperateRight((byte) operate.getValue(), (byte) type.getValue(), localUserId, 0);
            }
            // One callback serves every right type, so the last query made replaces any earlier
            // listener.
            this.operateCallback = operateCallback;
        });
    }

    public interface OperateCallback {
        /**
         * 服务器查询权限的通知回调
         *
         * @param type      权限类型
         * @param applicant 上台申请者
         * @param holder    当前权限所有者
         * @param operate   操作类型
         * @param extend    拓展(白板专用，别的暂时没有用到默认0)
         */
        void operateState(long type, long applicant, long holder, long operate, long extend);
    }

    public enum SingleTon {
        INSTANCE;

        public OperateRightModel operateRightSingle;

        /**
         * The enum constant builds the model once when the holder class loads; getInstance builds
         * a new one only after release.
         */
        SingleTon() {
            operateRightSingle = new OperateRightModel();
        }

        public OperateRightModel getInstance() {
            if (operateRightSingle == null) {
                operateRightSingle = new OperateRightModel();
            }
            return operateRightSingle;
        }

        public void release() {
            operateRightSingle = null;
        }
    }
}
