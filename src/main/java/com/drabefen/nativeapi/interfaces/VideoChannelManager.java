/*
 * Wraps a native set of video channels for one user, addressed by a byte channel type.
 * initWithUserID must run first to obtain the native object ID. The other native methods act on
 * that object, and release destroys it once.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.VideoChannel;

public class VideoChannelManager {

    public int jniObjID;
    public void initWithUserID(long userID) {
        jniObjID = allocObject(userID);
    }

    public native int allocObject(long userID);

    public native void destroy(int jniObjID);

    public void release() {
        // 0 means there is no native object, so calling release before initWithUserID, or twice in
        // a row, does nothing.
        if (jniObjID != 0) {
            destroy(jniObjID);
            jniObjID = 0;
        }
    }

    public native boolean modifyChannel(byte type,VideoChannel channel);

    public native void addChannel(VideoChannel channel);

    public native void removeChannel(byte type);

    public native long getChannelCount();

    public native byte getChannelState(byte type);

    public native boolean setChannelState(byte type,byte state);

    public native boolean isRecvVideo(byte type);

    public native boolean hasStateDone();

    public native VideoChannel getChannel(byte type);

    public native void clear();

    public native boolean isHaveRecvVideo();
}
