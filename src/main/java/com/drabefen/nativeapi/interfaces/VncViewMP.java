package com.drabefen.nativeapi.interfaces;

import android.graphics.Rect;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * Singleton wrapper for a single native VNC view. objId is 0 whenever no view is running.
 */
public class VncViewMP {
    public static VncViewMP s_VncVieMP = new VncViewMP();

    public int objId = 0;

    public static VncViewMP getInstance()
    {
        return s_VncVieMP;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }


    /**
     * set vnc display view.
     * @param surfaceView
     */
    public synchronized void setVncView(SurfaceView surfaceView)
    {
        // The view is only handed to native code while a session exists; otherwise the call does
        // nothing.
        if (objId != 0)
        {
            String threadName = Thread.currentThread().getName();
            String log = "setVncView " + surfaceView + ", " + threadName + "   " + objId;

            setView(surfaceView);
        }
    }

    /**
     * 启动vnc.
     * @param id           共享的窗口ID，如果为0表示全屏，或者桌面
     * @param surfaceView  vnc显示视图
     * @param callback
     */
    public synchronized void startVncMP(long id, SurfaceView surfaceView, VncViewMPNotify callback)
    {
        // Any running session is stopped and destroyed first, so that at most one native VNC view
        // exists at a time.
        if(objId != 0)
        {
            String threadName = Thread.currentThread().getName();
            String log = "add++ startVncMP stopVNC " + threadName;

            stopVncViewMP();
            destroy(objId);
            objId = 0;
        }
        // objId takes whatever native code returns, so a return of 0 leaves the object in the
        // not-running state.
        objId = startVncViewMP(id, surfaceView, callback);

        String threadName = Thread.currentThread().getName();
        // surfaceView must not be null here, because hashCode is called on it.
        String log = "add++ startVncMP setVncView " + surfaceView.hashCode() + ", " + threadName + "   " + objId;
    }

    /**
     * shutdown vnc.
     */
    public synchronized void stopVncMP()
    {
        // Stopping runs before destroying, and objId is reset so repeated calls do nothing.
        if(objId != 0)
        {
            String threadName = Thread.currentThread().getName();
            String log = "add++ stopVncMP stopVNC " + threadName;

            stopVncViewMP();
            destroy(objId);
            objId = 0;
        }
    }

    /**
     * Set focus area display mode.
     * @param aWidth   上报区域到视图的宽
     * @param aHeight  上报区域到视图的高
     */
    public native void setVncConfig(final int aWidth, final int aHeight);

    /**
     * Set focus area display mode.
     * @param nShareMode 屏幕共享模式（0 宽高比不变 1 宽高比随屏幕变化）
     * @param aWidth     上报区域到视图的宽
     * @param aHeight    上报区域到视图的高
     */
    public native void setVncConfigWithMode(final int nShareMode, final int aWidth, final int aHeight);

    /**
     * Set the size of the displayed view.
     * @param aRect 视图的位置
     */
    public native void setViewRect(final Rect aRect);

    /**
     * Gets the current size of the view.
     */
    public native Rect getViewRect();

    /**
     * 缩放显示视图.
     * @param aX       操作的视图左上角的x坐标
     * @param aY       操作的视图左上角的y坐标
     * @param aWidth   新视图的宽
     * @param aHeight  新视图的高
     */
    public native void zoomViewSize(int aX, int aY, int aWidth, int aHeight);

    /**
     * Moving the display view.
     * @param aNewX  新位置的x坐标
     * @param aNewY  新位置的y坐标
     * @param aWidth 视图宽度
     * @param aHeight 视图高度
     */
    public native void  moveViewPos(final int aNewX, final int aNewY, final int aWidth, final int aHeight);
    /**
     * Native start. It returns the object ID that callers store in objId.
     */
    public native int  startVncViewMP(long id, SurfaceView surfaceView, VncViewMPNotify callback);
    public native void  stopVncViewMP();
    public native void  setView(SurfaceView surfaceView);
    public native void setData(byte[] data);
    public native void setBuff(ByteBuffer lpBuff, int width, int height, int widthStep);

    /**
     * Frees the native VNC object with the given ID.
     */
    public native void destroy(int jniObjID);
    public native void startVncHost(int port, int width);
    public native void startVncHostWithMode(int port, int width, int shareMode);
    public native void stopVncHost();
}
