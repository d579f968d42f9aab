/*
 * Keeps the user's own rooms in a process-wide static list, and the write methods lock on that
 * list. Deletion takes two steps: setDeleteTempInfo records a room, and removeInfo later takes it
 * out.
 */
package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

public class MyRoomListManager {

    public static ArrayList<MeetingRoomInfo> roomInfos = new ArrayList<>();

    public static MeetingRoomInfo deleteTempInfo;

    /**
     * Replaces the whole contents. A null argument leaves the list as it is, while an empty one
     * clears it.
     */
    public static void addAll(List<MeetingRoomInfo> infos) {
        if (infos == null) {
            return;
        }
        synchronized (roomInfos) {
            roomInfos.clear();
            roomInfos.addAll(infos);
        }
    }

    public static void clearAll() {
        synchronized (roomInfos) {
            roomInfos.clear();
        }
    }

    public static ArrayList<MeetingRoomInfo> getRoomList() {
        return roomInfos;
    }

    public static void removeInfo() {
        synchronized (roomInfos) {
            if (deleteTempInfo != null) {
                // MeetingRoomInfo does not override equals here, so only the same instance that
                // sits in the list is removed. deleteTempInfo is not cleared afterwards.
                roomInfos.remove(deleteTempInfo);
            }
        }
    }

    public static int roomSize() {
        return roomInfos.size();
    }

    public static void setDeleteTempInfo(MeetingRoomInfo info) {
        deleteTempInfo = info;
    }

}
