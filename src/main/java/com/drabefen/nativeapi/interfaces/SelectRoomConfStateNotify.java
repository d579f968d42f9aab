/*
 * Callbacks the room-selection step receives, including paged room lists and a reset of that list.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomInfo;

public interface SelectRoomConfStateNotify {
    void onActionResult(int actionCode);
    void loadRoomList(RoomInfo[] roomInfos,boolean isLastPage);
    void onSessionClosed();
    void resetRoomList();
}
