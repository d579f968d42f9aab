/*
 * Wraps native whiteboard calls behind a shared instance built when the class loads. initWB stores
 * the handle returned by the native init in jniObjID. releaseJniObj passes that handle to destroy
 * and then zeroes it. The open methods return a long, and most other methods take a long pagerId
 * naming the board they act on.
 */
package com.drabefen.nativeapi.interfaces;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;

import com.drabefen.nativeapi.adaptor.WbFileListItem;

public class MultiWhiteBroad {
	public static MultiWhiteBroad s_MultiWhiteBroad;
	
    public static MultiWhiteBroad getInstance(){
        return s_MultiWhiteBroad;
    }
    
    static {
    	s_MultiWhiteBroad = new MultiWhiteBroad();         
    };
        
	/**
	 * Zero means no native object is held, and releaseJniObj relies on this to skip destroy.
	 */
	public int jniObjID;

	public MultiWhiteBroad() {
		jniObjID = 0;
	}
	
	/**
	 * Stores whatever init returns. A zero return leaves the object looking unallocated, so
	 * releaseJniObj will not call destroy for it.
	 */
	public void initWB(MultiWhiteBroadNotify notify, String tmpPath) {
		jniObjID = init(notify, tmpPath);
	}

	/**
	 * Zeroing after destroy makes a repeated call skip destroy instead of passing the same handle
	 * again.
	 */
	public void releaseJniObj() {
		if (jniObjID != 0) {
			destroy(jniObjID);
			jniObjID = 0;
		}
	}
	
	private native int init(MultiWhiteBroadNotify notify, String homeDir);

	private native void destroy(int id);

	public native void setParentGuid(String wbGuid);
	public native void closeWB(long pagerId);
	public native void selectWB(long pagerId);
	public native long openFromLocal(String location);
	public native long openFromSvr(WbFileListItem item);
	public native void setDefaultWBName(long pagerId, String channel);
	public native long openNew();
	public native void sizeChanged(long pagerId, Rect r);
	public native void draw(long pagerId, SurfaceView canvas, Rect r);
	public native void drawImage(long pagerId, Canvas canvas, Rect r);
	public native void resetZoom(long pagerId);
	public native void selectTool(long pagerId, int channelIndex);
	public native void setColor(long pagerId, int interval);
	public native void moveViewPos(long pagerId, int env, int x, int y, int z);
	public native void zoomViewSize(long pagerId, int interval, int attrs);
	public native void touchDown(long pagerId, int imgX, int imgY);
	public native void touchMove(long pagerId, int imgX, int imgY);
	public native void touchUp(long pagerId, int imgX, int imgY);
	public native void setCurrPage(long pagerId, int name);
	public native int getCurrPage(long pagerId);
	public native int getTotalPage(long pagerId);
	public native void setLineWidth(long pagerId, int outWidth);
	public native boolean isCanvasOnEdge(long pagerId, int direction);

}
