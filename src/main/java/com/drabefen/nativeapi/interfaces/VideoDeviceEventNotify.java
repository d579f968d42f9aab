package com.drabefen.nativeapi.interfaces;

/**
 * Callback from the native capture side.
 */
public interface VideoDeviceEventNotify {
    /**
     * Occurs when the output video size is changed.
     */
    public void onVideoSizeChange(long width, long height);
}
