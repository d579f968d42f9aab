/*
 * Callback through which native code reports render events for a render and user.
 */
package com.drabefen.nativeapi.interfaces;

public abstract interface VideoRenderNotify {

    public abstract void onVideoRenderNotify(int type, long renderID, long userID);
}
