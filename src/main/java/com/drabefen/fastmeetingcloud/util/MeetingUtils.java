/*
 * Static helpers for per-room and app-wide settings plus one meeting-state check; the storage
 * helpers fetch the application context from ApplicationInstance on each call. Room node ids and
 * the VNC share resolution go through ShareUtil key/value storage, the mark-guide flag through
 * XmlUtil, and the camera decision reads MeetingModel.
 */
package com.drabefen.fastmeetingcloud.util;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.ShareUtil;

public class MeetingUtils {

    /**
     * 根据房间ID存储NodeId
     */
    public static void setRoomNodeIdByRoomId(long roomId, String nodeId) {
        // The key is the room id written in decimal, so room 123 is stored under "123";
        // getRoomNodeId and clearRoomNodeId build the same key and must stay in step with it.
        ShareUtil.setShare(ApplicationInstance.getInstance().getApplicationContext(), String.valueOf(roomId), nodeId);
    }

    public static String getRoomNodeId(long roomId) {
        // Returns null when no node id has been stored for this room.
        return ShareUtil.getString(ApplicationInstance.getInstance().getApplicationContext(), String.valueOf(roomId), null);
    }

    /**
     * 清空存储的RoomNodeId
     */
    public static void clearRoomNodeId(long roomId) {
        ShareUtil.removeShare(ApplicationInstance.getInstance().getApplicationContext(), String.valueOf(roomId));
    }

    /**
     * 存储VNC共享时的分辨率; 只接受0或1，其他值存为1
     */
    public static void setVncShareResolution(int resolution) {
        if (resolution == 0 || resolution == 1) {
            ShareUtil.setShare(ApplicationInstance.getInstance().getApplicationContext(), "Resolution", resolution);
        } else {
            ShareUtil.setShare(ApplicationInstance.getInstance().getApplicationContext(), "Resolution", 1);
        }
    }

    /**
     * 获取上一次共享的分辨率
     */
    public static int getVncShareResolution(int defaultResolution) {
        // The caller's default comes back when no resolution has been stored yet.
        return ShareUtil.getInt(ApplicationInstance.getInstance().getApplicationContext(), "Resolution", defaultResolution);
    }

    /**
     * 是否需要打开摄像头
     */
    public static boolean isNeedOpenCamera() {
        // Audio-only meetings give false; any meeting that is not audio-only asks for the camera.
        return !MeetingModel.getInstance().isAudioMeeting();
    }

    public static boolean shouldShowMarkGuide() {
        final boolean haveShow = XmlUtil.getMarkGuide(ApplicationInstance.getInstance().getApplicationContext());
        // Stays true until setMarkGuideHaveShow writes true to the stored flag.
        return !haveShow;
    }

    public static void setMarkGuideHaveShow() {
        XmlUtil.setMarkGuide(ApplicationInstance.getInstance().getApplicationContext(), true);
    }

}
