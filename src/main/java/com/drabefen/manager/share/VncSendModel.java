/*
 * Holds the flag for whether the local screen is being sent, and forwards share-state and
 * operate-right requests to the native conference state. It is a lazily created singleton used by
 * VncSendService and VncRecvModel, and setMeetingRoomConfState must run before either forwarding
 * method.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.Observable;

public class VncSendModel extends Observable {
    /**
     * Request code VncSendService passes with the screen-capture consent intent; the activity's
     * result must be matched against it.
     */
    public static final int PERMISSION_CODE = 0x7b;
    public static VncSendModel instance;
    public boolean isVnc = false;      // 是否正在执行vnc
    public MeetingRoomConfState meetingRoomConfState;

    public static VncSendModel getInstance() {
        if (instance == null) {
            instance = new VncSendModel();
        }
        return instance;
    }

    public static void releaseObj() {
        if (null != instance) {
            instance.deleteObservers();
            instance = null;
        }
    }

    public boolean isVnc() {
        return isVnc;
    }

    public void notifyStartSendVnc() {
        setChanged();
        notifyObservers(null);
    }

    /**
     * 操作权限相关
     */
    public void requestOperaRight(byte operateRight, byte value, long userID) {
        long reserv = 0;
        // The argument order differs from this method's parameters (value first, then
        // operateRight), and the reserved argument is always 0.
        meetingRoomConfState.writeQueryOperateRight(value, operateRight, userID, reserv);
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * 设置终端VNC状态
     *
     * @param userID   用户Id
     * @param vncstate Vnc状态
     */
    public void setUserVNCState(long userID, byte vncstate) {
        meetingRoomConfState.userVNCState(userID, vncstate);
    }

    public void setVncState(boolean vnc) {
        this.isVnc = vnc;
    }
}
