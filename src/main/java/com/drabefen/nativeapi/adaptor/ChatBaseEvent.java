package com.drabefen.nativeapi.adaptor;

/**
 * Callbacks for an incoming chat message and for chat being turned on or off for the room, for
 * public chat, for P2P chat, or for one user.
 */
public interface ChatBaseEvent {

    void onChatMsg(FsChatMessage message);

    void onRoomEnablePubChat(boolean isEnable);

    void onRoomEnableP2PChat(boolean isEnable);

    void onUserEnableChat(long userId, boolean isEnable);

    void onRoomEnableChat(boolean isEnable);
}
