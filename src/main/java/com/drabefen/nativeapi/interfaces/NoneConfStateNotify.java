package com.drabefen.nativeapi.interfaces;

/**
 *
 * Android upper java class
 *
 */
public interface NoneConfStateNotify {

    /**
     * Called from native code to pick account login rather than room-ID login.
     */
    void didUseAcountLogin();

    void didUseRoomIDLogin();
}
