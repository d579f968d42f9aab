/*
 * Keeps a static, process-wide room list that addAll replaces wholesale and clearAll empties.
 * Unlike MyRoomListManager, it takes no lock.
 */
package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

public class RoomListManager {

    public static ArrayList<MeetingRoomInfo> roomInfos = new ArrayList<>();

    public static void addAll(List<MeetingRoomInfo> infos) {
        if (infos == null) {
            return;
        }
        roomInfos.clear();
        roomInfos.addAll(infos);
    }

    public static void clearAll() {
        roomInfos.clear();
    }

    public static ArrayList<MeetingRoomInfo> getRoomList() {
        return roomInfos;
    }

    public static int roomSize() {
        return roomInfos.size();
    }
}
