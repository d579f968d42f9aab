/*
 * A bound service that captures the device screen and feeds frames to the native VNC host. The
 * flow is: requestVnc stores the activity, sizes the capture and launches the system consent
 * screen; then startVnc, given that result, starts the host, requests the share right, enters the
 * foreground, and mirrors the screen into an ImageReader on a background thread. Each frame is
 * copied into a reused byte array, row padding is removed, and the bytes are handed to the native
 * side. While sending, a configuration change resizes the capture. stopVnc undoes these steps,
 * frees the right and clears VncSendModel's flag.
 */
package com.drabefen.manager.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.UserModel;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import java.nio.ByteBuffer;

@TargetApi(21)
public class VncSendService extends Service implements ImageReader.OnImageAvailableListener {
    public final static String TAG = "VncSendService";

    public static final int NOTIFICATION_ID = 106;

    /**
     * Sharpness picks the size cap used by adjustDisplayMetrics: 1280x720 for HD and 1920x1080 for
     * FHD, with the sides swapped in portrait.
     */
    public static final int SHARPNESS_HD = 1;
    public static final int SHARPNESS_FHD = 0;
    public MyBinder myBinder = new MyBinder();
    public MediaProjectionManager pm;
    public int resultCode;
    public Intent data;
    public Activity activity;
    // 录制相关
    public VirtualDisplay virtualDisplay;
    public MediaProjection mediaProjection;
    public ImageReader imageReader;
    public HandlerThread handlerThread;
    public int displayWidth;
    public int displayHeight;
    public int screenDensity;
    public int sharpness = SHARPNESS_FHD;
    /**
     * Reused frame buffer. It is reallocated only when the plane buffer's capacity changes and is
     * dropped in stopVnc.
     */
    public byte[] bytes;

    /**
     * Reads the real full-screen size and density, then shrinks the size to fit the sharpness cap
     * while keeping the aspect ratio, using integer division. If the window service is missing,
     * the fields keep their previous values.
     */
    private void adjustDisplayMetrics(Context context) {
        DisplayMetrics params = new DisplayMetrics();
        WindowManager windowService = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (windowService == null) {
            return;
        }

        Display display = windowService.getDefaultDisplay();
        display.getRealMetrics(params);
        screenDensity = params.densityDpi;
        displayWidth = params.widthPixels;
        displayHeight = params.heightPixels;
        // In landscape the height is checked first, in portrait the width; only one side triggers
        // scaling per call. For example, landscape 2560x1600 at FHD becomes 1080*2560/1600 = 1728
        // by 1080, and portrait 1440x2560 becomes 1080 by 1080*2560/1440 = 1920.
        if (displayWidth > displayHeight) {
            final int width = sharpness == SHARPNESS_HD ? 1280 : 1920;
            final int height = sharpness == SHARPNESS_HD ? 720 : 1080;
            if (displayHeight > height) {
                displayWidth = height * displayWidth / displayHeight;
                displayHeight = height;
            } else if (displayWidth > width) {
                displayHeight = width * displayHeight / displayWidth;
                displayWidth = width;
            }
        } else {
            final int width = sharpness == SHARPNESS_HD ? 720 : 1080;
            final int height = sharpness == SHARPNESS_HD ? 1280 : 1920;
            if (displayWidth > width) {
                displayHeight = width * displayHeight / displayWidth;
                displayWidth = width;
            } else if (displayHeight > height) {
                displayWidth = height * displayWidth / displayHeight;
                displayHeight = height;
            }
        }
    }

    private void createScreenShoot(ImageReader reader) {
        Image image = null;
        try {
            // Takes the newest frame and drops older queued ones; returns null when nothing is
            // ready.
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                Image.Plane plane = planes[0];
                ByteBuffer buffer = plane.getBuffer();
                if (bytes == null || bytes.length != buffer.capacity()) {
                    bytes = new byte[buffer.capacity()];
                }
                buffer.get(bytes, 0, buffer.capacity());
                int iw = image.getWidth();
                int pstride = plane.getRowStride();
                int pixel_stride = plane.getPixelStride() * 1;
                // Row stride converted to pixels. The copy below assumes 4 bytes per pixel, which
                // RGBA_8888 gives.
                int realStride = pstride / pixel_stride;
                if (realStride != iw) {
                    // 去掉每行末尾的填充，使行紧密排列
                    for (int i = 0; i < image.getHeight(); i++) {
                        // Packs rows in place. For example, width 1080 with a 4352-byte stride
                        // gives realStride 1088, so row i moves from offset i*1088*4 to i*1080*4,
                        // 4320 bytes at a time. The destination is never past the source, and
                        // arraycopy handles the overlap.
                        System.arraycopy(bytes, i * realStride * 4, bytes, i * iw * 4, iw * 4);
                    }
                }

                VncViewMP.getInstance().setData(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (image != null) {
                // Closed in finally because the reader holds at most one image, so an unclosed
                // frame would block the next one.
                image.close();
            }
        }
    }

    /**
     * Metrics are recomputed before the virtual display is resized onto a new reader at the new
     * size, keeping the same projection, and the host is told the new size afterwards.
     */
    private void restartVnc() {
        // Uses the activity stored by requestVnc.
        adjustDisplayMetrics(activity);
        if (virtualDisplay != null && handlerThread != null) {
            ImageReader oldReader = imageReader;
            imageReader = ImageReader.newInstance(displayWidth, displayHeight, PixelFormat.RGBA_8888, 1);
            imageReader.setOnImageAvailableListener(this, new Handler(handlerThread.getLooper()));
            virtualDisplay.resize(displayWidth, displayHeight, screenDensity);
            virtualDisplay.setSurface(imageReader.getSurface());
            if (oldReader != null) {
                // The old reader's listener is detached only after the display has moved to the
                // new surface.
                oldReader.setOnImageAvailableListener(null, null);
            }
        }
        // The native side gets the size even when no capture is running.
        VncViewMP.getInstance().setVncConfig(displayWidth, displayHeight);
    }

    private void sendScreenData(ImageReader imageReader) {
        final Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        int pstride = plane.getRowStride();
        int pixel_stride = plane.getPixelStride() * 1;
        int realStride = pstride / pixel_stride;
        VncViewMP.getInstance().setBuff(buffer, width, height, realStride);
        image.close();
    }

    /**
     * Starts the native host at the computed size before the local user's share right and state
     * are set.
     */
    private void startHost() {
        // 启动VNC服务端
        VncViewMP.getInstance().startVncHost(displayWidth, displayHeight);

        // 请求VNC操作权限
        long userID = UserManager.getInstance().getLocalUserID();
        // The right is released and the state set back in stopHost.
        VncSendModel.getInstance().requestOperaRight(RolePermissionEngine.APP_SHARE, RolePermissionEngine.REQ_RIGHTS, userID);
        VncSendModel.getInstance().setUserVNCState(userID, RoomUserInfo.SHARE_STATE_DONE);
    }

    /**
     * Returns false when there is no projection manager or nothing handles the consent intent.
     * True only means the dialog was launched; the answer arrives in the activity's result under
     * PERMISSION_CODE.
     */
    private boolean startShareScreen() {
        pm = ((MediaProjectionManager) activity.getSystemService(MEDIA_PROJECTION_SERVICE));
        if (pm == null) {
            return false;
        }
        try {
            activity.startActivityForResult(pm.createScreenCaptureIntent(), VncSendModel.PERMISSION_CODE);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Depends on pm from startShareScreen and on the resultCode and data stored by the binder.
     */
    private void startVnc() {
        Logger.info(TAG, "屏幕分辨率 (Screen Resolution), 宽(Width) : " + displayWidth + ", 高(Height) : " + displayHeight);
        // Frames are delivered and copied on this dedicated thread rather than the main thread.
        handlerThread = new HandlerThread("VNC_SEND");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // A stored result is consumed each time; restartVnc() keeps this projection and resizes its display.
        mediaProjection = pm.getMediaProjection(resultCode, data);
        try {
            imageReader = ImageReader.newInstance(displayWidth, displayHeight, PixelFormat.RGBA_8888, 1);
            imageReader.setOnImageAvailableListener(this, handler);
            // The virtual display has the same size as the reader, so every frame lands in the
            // reader's surface at the size the host was started with.
            virtualDisplay = mediaProjection.createVirtualDisplay("VncDemo", displayWidth, displayHeight, screenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, imageReader.getSurface(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // If setup fails, the foreground notification is removed.
            stopForeground(true);
        }
    }

    /**
     * Undoes startHost: frees the share right, resets the local user's share state to none and
     * stops the native host.
     */
    private void stopHost() {
        Logger.info("VncDebug", "stopHost : " + Thread.currentThread().getName());
        // VNC结束，释放VNC权限。
        long userID = UserManager.getInstance().getLocalUserID();
        VncSendModel.getInstance().requestOperaRight(RolePermissionEngine.APP_SHARE, RolePermissionEngine.FREE_RIGHTS, userID);
        VncSendModel.getInstance().setUserVNCState(userID, RoomUserInfo.SHARE_STATE_NONE);

        VncViewMP.getInstance().stopVncHost();
    }

    private void stopVnc() {
        // The frame thread quits first, then the listener is detached and the display and
        // projection are released, so capture stops before its resources go.
        handlerThread.quitSafely();
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
        }
        imageReader = null;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        bytes = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation and other configuration changes resize the capture only while a share is
        // running.
        if (VncSendModel.getInstance().isVnc()) {
            restartVnc();
        }
    }

    @Override
    public void onDestroy() {
        // Leaves the foreground and removes its notification when the service is destroyed.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        createScreenShoot(reader);
    }

    /**
     * The interface handed to bound clients. requestVnc must come before startVnc, and stopVnc
     * undoes startVnc.
     */
    public class MyBinder extends Binder {
        private void addShareBean(String title) {
            // Id 2 marks the local send bean; VncRecvModel removes the same id.
            ShareBeanManager.add(new VncShareBean(2, UserModel.getInstance().getLocalUser().getUserID(), title));
            ShareBeanManager.setShowById(2L);
        }

        private void removeShareBean() {
            ShareBeanManager.remove(2L);
        }

        public boolean requestVnc(Activity activity) {
            VncSendService.this.activity = activity;
            adjustDisplayMetrics(VncSendService.this.activity);
            return startShareScreen();
        }

        public void restartVnc() {
            if (!VncSendModel.getInstance().isVnc()) {
                return;
            }
            Logger.debug(TAG, "restartVnc()");
            VncSendService.this.restartVnc();
        }

        public void setVncSharpness(int shaprp) {
            // Takes effect at the next adjustDisplayMetrics, either in requestVnc or in a restart.
            sharpness = shaprp;
        }

        public synchronized void startVnc(int resultCode, Intent data, String title, Notification notification) {
            // The synchronized methods plus the isVnc check make a second start do nothing until
            // stopVnc has run.
            if (VncSendModel.getInstance().isVnc()) {
                return;
            }
            VncSendService.this.resultCode = resultCode;
            VncSendService.this.data = data;
            startHost();
            startForeground(NOTIFICATION_ID, notification);
            VncSendService.this.startVnc();
            VncSendModel.getInstance().setVncState(true);
            addShareBean(title);
        }

        public synchronized void stopVnc() {
            // Runs only while sending: the bean is removed, capture is torn down, the host is
            // stopped with its right freed, and the flag is cleared.
            if (VncSendModel.getInstance().isVnc()) {
                removeShareBean();
                VncSendService.this.stopVnc();
                stopHost();
                VncSendModel.getInstance().setVncState(false);
            }
        }
    }
}
