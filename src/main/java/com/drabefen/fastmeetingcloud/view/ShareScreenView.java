/*
 * Shows a shared screen on a SurfaceView. When receiving video is enabled, the view hands itself
 * to the VncViewMP singleton as its drawing target; otherwise it paints a placeholder image. The
 * static sRegisteredView records which instance holds that registration, so only that instance
 * clears it when its surface is destroyed. Touches drive the same singleton: a two-finger spread
 * or pinch zooms, a one-finger drag pans once zoomed, and a tap with little movement calls the
 * EventCallBack.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import java.lang.ref.WeakReference;

/**
 * 正在共享的屏幕视图
 */
public class ShareScreenView extends SurfaceView implements SurfaceHolder.Callback,View.OnTouchListener {

    public static final String TAG = "ShareScreenView";
    public VncViewMP vncViewMP;

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Gesture state for onTouch: NONE between gestures, DRAG after the first finger, ZOOM once a
     * second finger lands more than 10 px away.
     */
    public int status = NONE;
    public int mode = NONE;
    public int startX, startY, stopX, stopY;
    public float oldOffsetX,oldOffsetY;
    public boolean isZoomed;

    public int downX,downY;

    public EventCallBack eventCallBack;

    /**
     * Mirrors sRegisteredView for this instance and is cleared with it in surfaceDestroyed.
     */
    public WeakReference weakReference;

    private static WeakReference<ShareScreenView> sRegisteredView;

    public ShareScreenView(Context context) {
        super(context);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        vncViewMP = VncViewMP.getInstance();
        vncViewMP.setViewRect(new Rect(0, 0, 0, 0));
        getHolder().addCallback(this);
        // Places this surface above other media surfaces in the window.
        setZOrderMediaOverlay(true);

        setOnTouchListener(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.info(TAG,"surfaceChanged()");
        if (ReceiveDataRules.isReceiveVideoEnable()) {
            vncViewMP.setView(this);
            weakReference = sRegisteredView = new WeakReference<>(this);
        } else {
            // With video disabled the placeholder is repainted at the new surface size.
            setDefaultBackgroundIfVideoDisable();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceCreated()");
        setDefaultBackgroundIfVideoDisable();
        if (ReceiveDataRules.isReceiveVideoEnable()) {
            vncViewMP.setView(this);
            weakReference = sRegisteredView = new WeakReference<>(this);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceDestroyed()");
        // If another instance has registered since, this one leaves that registration alone.
        if (sRegisteredView != null && sRegisteredView.get() == this) {
            vncViewMP.setView(null);
            sRegisteredView = null;
            weakReference = null;
        }
    }

    public void setDefaultBackground() {
        setDefaultBackground(true);
    }

    public void setDefaultBackgroundIfVideoDisable() {
        setDefaultBackground(!ReceiveDataRules.isReceiveVideoEnable());
    }

    private void setDefaultBackground(boolean isSet) {
        Canvas canvas = null;
        // When isSet is false nothing is drawn and the surface keeps its current content.
        if (isSet) {
            try {
                canvas = getHolder().lockCanvas();
                Logger.info(TAG,"canvas lock!!! " + canvas);
                if (canvas != null) {
                    Bitmap origin = BitmapFactory.decodeResource(getResources(), R.drawable.hst_default_screen);
                    Matrix matrix = new Matrix();
                    matrix.set(getMatrix());

                    float scaleX = (float) canvas.getWidth() / (float) origin.getWidth();
                    float scaleY = (float) canvas.getHeight() / (float) origin.getHeight();

                    // The smaller ratio is used for both axes, so the image keeps its aspect ratio
                    // and fits. Example: a 1080x1920 canvas and a 540x480 image give 2 and 4, so 2
                    // is used; the image becomes 1080x960 and is shifted by (0, 480) to center it,
                    // with black around it.
                    if (scaleX > scaleY) {
                        scaleX = scaleY;
                    }
                    matrix.postScale(scaleX, scaleX);

                    matrix.postTranslate((int) (canvas.getWidth()
                                    - (float) origin.getWidth() * scaleX)/2,
                                         (int) (canvas.getHeight()
                                    - (float) origin.getHeight() * scaleX)/2);

                    canvas.drawColor(Color.BLACK);
                    canvas.drawBitmap(origin, matrix, new Paint());

                }
            } catch (Exception e) {
                Logger.error(TAG,"exception!!! " + e.getMessage());
            } finally {
                // unlockCanvasAndPost is called only when lockCanvas returned a canvas, even if
                // drawing threw.
                if (canvas != null) {
                    try {
                        getHolder().unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        Logger.error(TAG,"exception!!! " + e.getMessage());
                    }
                }
            }
        } else {
            if (canvas == null) {
                return;
            }
            try {
                getHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                Logger.error(TAG,"exception!!! " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index, so ACTION_POINTER_DOWN matches whichever extra finger
        // lands.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = (int)event.getX();
                startY = (int)event.getY();
                downX = startX;
                downY = startY;
                status = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (status == DRAG) {
                    moveView(event);
                } else if (status == ZOOM) {
                    // A second finger lifting does not end ZOOM, so the single-finger moves that
                    // follow do nothing until ACTION_UP resets status.
                    if (event.getPointerCount() != 1) {
                        zoomView(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 6 px of the down point on both axes counts as a tap.
                if (Math.abs(downX - event.getX()) < 6 && Math.abs(downY - event.getY()) < 6) {
                    if (eventCallBack != null ){
                        eventCallBack.onClick();
                    }
                }
                status = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (spacing(event) > 10f) {
                    status = ZOOM;
                    oldOffsetX = Math.abs(event.getX(1) - event.getX(0));
                    oldOffsetY = Math.abs(event.getY(1) - event.getY(0));
                }
                break;
            default:
        }
        // Every event is consumed, so the view receives the whole gesture.
        return true;
    }

    /**
     * 计算两点坐标之间的距离
     *
     * @param event 点击坐标
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 根据给定的坐标缩放view
     */
    private void zoomView(MotionEvent event) {
        float newOffsetX = Math.abs(event.getX(1) - event.getX(0));
        float newOffsetY = Math.abs(event.getY(1) - event.getY(0));
        // The sum is cast to int before halving, so the center is truncated integer division.
        int centerX = (int) (event.getX(1) + event.getX(0)) / 2;
        int centerY = (int) (event.getY(1) + event.getY(0)) / 2;
        int xRange = (int) (newOffsetX - oldOffsetX);
        int yRange = (int) (newOffsetY - oldOffsetY);
        // Both spans must change by more than 6 px. Example: old spans 100 and 80, new 120 and 90,
        // give ranges 20 and 10 and zoom once. If only one axis passes the threshold, the baseline
        // is kept and the change builds up.
        if ((xRange > 6 || xRange < -6) && (yRange >6 || yRange < -6)) {
            vncViewMP.zoomViewSize(xRange, yRange, centerX, centerY);
            oldOffsetX = newOffsetX;
            oldOffsetY = newOffsetY;
            isZoomed = true;
        }
    }

    /**
     * 移动view
     */
    private void moveView(MotionEvent event) {
        synchronized (this) {
            if (event.getPointerCount() == 1) {
                stopX = (int) event.getX();
                stopY = (int) event.getY();
                // Panning happens only after some zoom has occurred; moving start to stop makes
                // each call pass only the step since the previous move.
                if (isZoomed) {
                    vncViewMP.moveViewPos(startX, startY, stopX, stopY);
                    startX = stopX;
                    startY = stopY;
                }
            }
        }
    }

    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    /**
     * Drops the tap callback and detaches the view from its parent if it has one.
     */
    public void release() {
        eventCallBack = null;
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    public interface EventCallBack{
        void onClick();
    }
}
