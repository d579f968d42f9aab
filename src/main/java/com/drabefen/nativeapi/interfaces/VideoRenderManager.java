/*
 * Tracks local video renders per channel type and forwards remote-render calls to native code. It
 * keeps at most one native render ID per local type. setLocalRender removes any render already
 * recorded for that type before adding the new one, and removeLocalDisplayRender removes only an
 * ID that matches the recorded one.
 */
package com.drabefen.nativeapi.interfaces;

import android.graphics.Bitmap;
import android.util.SparseLongArray;
import android.view.SurfaceView;

import com.drabefen.nativeapi.adaptor.BitmapInfoHeader;

public class VideoRenderManager {

    public static VideoRenderManager videoRenderManager = new VideoRenderManager();

    /**
     * Maps channel type to local render ID. SparseLongArray.get returns 0 for a missing key, so 0
     * also means "no render".
     */
    public SparseLongArray localRenderMap = new SparseLongArray();

    public static VideoRenderManager getInstance() {

        return videoRenderManager;
    }

    public native long addLocalRender(byte type, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify);

    public native void removeLocalRender(byte type, long renderID);

    public void removeLocalDisplayRender(byte type, long renderID) {

        // 0 is never treated as a real render, so nothing is looked up for it.
        if (renderID == 0) {
            return;
        }

        long localRenderID = localRenderMap.get(type);
        // A stale ID, such as one replaced by a later setLocalRender, no longer matches and is
        // ignored, so the current render is not torn down.
        if (renderID == localRenderID) {
            localRenderMap.delete(type);

            removeLocalRender(type, renderID);
        }
    }

    public native void setLocalRenderDisplayMode(byte type, long renderId, int mode);

    public long setLocalRender(byte type, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify) {

        long localRenderID = localRenderMap.get(type);
        // The old render is removed before the new one is added, so a type never holds two local
        // renders.
        if (localRenderID != 0) {
            localRenderMap.delete(type);

            removeLocalRender(type, localRenderID);
        }

        long renderID = addLocalRender(type, surfaceView, videoRenderNotify);
        // Whatever addLocalRender returns is recorded, even 0, which later reads as "no render".
        localRenderMap.put(type, renderID);

        return renderID;
    }

    public native long addRemoteRender(long userID, byte type, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify);
    public native void removeRemoteRender(long renderID);
    public native void setRemoteRenderWnd(long renderID, SurfaceView surfaceView, VideoRenderNotify videoRenderNotify);
    public native void setRemoteRenderDisplayMode(long renderID, int mode);

    public native void setDisplayMode(long renderID, int mode);
    public native void show(long renderID, boolean isShow);
    public native void pauseRender(long renderID, boolean isPause);
    public native BitmapInfoHeader readLastFrame(long renderID, byte[] data);
    public native Bitmap getRemoteRenderPicture(long renderID);
}
