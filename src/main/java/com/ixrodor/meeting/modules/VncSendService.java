/*
 * Captures the screen through MediaProjection into a one-image RGBA ImageReader. Each frame is
 * handed to a FrameListener on a dedicated handler thread, with its row padding removed. A client
 * binds and calls openFrameListener before startScreenCapture, because startCapture reads
 * captureSize. A rotation during capture tears the pipeline down, rebuilds it at a new size and
 * tells the listener. closeFrameListener or releaseResources ends capture.
 */
package com.ixrodor.meeting.modules;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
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
import android.util.Size;

import com.ixrodor.meeting.utils.ScreenUtils;

import java.nio.ByteBuffer;

public class VncSendService extends Service implements ImageReader.OnImageAvailableListener {
    /**
     * Runs the frame callbacks off the main thread; each startCapture starts a new one and
     * releaseResources quits it.
     */
    public HandlerThread handlerThread;

    public VirtualDisplay virtualDisplay;
    // 显示宽高
    public Size captureSize;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public ImageReader imageReader = null;
    public Notification notification;
    public Context context;
    public interface FrameListener {
        void onFrame(byte[] frame);

        void onCaptureChanged(Size size);
    }
    public FrameListener listener;
    /**
     * Set only after startCapture succeeds and cleared first in releaseResources; frame callbacks
     * and rotation handling do nothing while it is false.
     */
    public boolean capturing;
    /**
     * Kept with resultCode so onConfigurationChanged can obtain a new MediaProjection after
     * rotation.
     */
    public Intent projectionIntent;
    // 申请屏幕捕获返回的resultCode
    public volatile int resultCode;
    // 当前横竖屏方向
    public int orientation;
    public int videoQuality;
    /**
     * Reused between frames and reallocated only when the plane buffer's capacity changes.
     */
    public byte[] frameBuffer;

    public VncSendService() {
    }

    /**
     * Builds the thread, projection, reader and virtual display in that order. If reader or
     * display setup throws, for example because captureSize is still null, it leaves the
     * foreground and returns false without setting capturing.
     */
    public final boolean startCapture(Context context, Intent data, int resultCode) {
        handlerThread = new HandlerThread("VNC_SEND");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        projectionManager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        try {
            DisplayMetrics realMetrics = ScreenUtils.getRealMetrics(context);
            int screenDensity = realMetrics.densityDpi;
            int width = captureSize.getWidth();
            int height = captureSize.getHeight();
            // One image at a time suffices because onImageAvailable closes each image before the
            // next is read.
            imageReader = ImageReader.newInstance(captureSize.getWidth(), captureSize.getHeight(),
                    PixelFormat.RGBA_8888, 1);
            imageReader.setOnImageAvailableListener(this, handler);

            virtualDisplay = mediaProjection.createVirtualDisplay("VncDemo", width, height,
                    screenDensity, 8, imageReader.getSurface(),
                    null, null);

        } catch (Exception e) {
            e.printStackTrace();
            stopForeground(true);
            return false;
        }

        capturing = true;
        return true;
    }

    public static void releaseService(VncSendService service) {
        service.releaseResources();
    }

    public class LocalBinder extends Binder {

        /**
         * Sets the capture size, quality and frame listener; a notification puts the service in
         * the foreground while it captures.
         */
        public void openFrameListener(Size size, int quality, FrameListener frameListener,
                                      Notification foregroundNotification, int notificationId) {
            captureSize = size;
            videoQuality = quality;
            listener = frameListener;
            notification = foregroundNotification;
            if (foregroundNotification != null) {
                startForeground(notificationId, foregroundNotification);
            }
        }

        public boolean startScreenCapture(Context context, Intent data, int resultCode) {
            VncSendService.this.context = context;
            projectionIntent = data;
            VncSendService.this.resultCode = resultCode;
            // Remembered so capture restarts only on a real orientation change, not on other
            // configuration changes.
            orientation = context.getResources().getConfiguration().orientation;
            return startCapture(context, data, resultCode);
        }

        public void closeFrameListener() {
            listener = null;
            if (capturing) {
                releaseResources();
            }
            stopForeground(true);
        }
    }

    public final void releaseResources() {

        // Cleared before anything is freed so a callback still queued on the quitting thread
        // returns early.
        capturing = false;

        handlerThread.quitSafely();
        if (null != imageReader) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
        }
        imageReader = null;

        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (null != mediaProjection) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        // Dropped so the next capture allocates a buffer for its own frame size.
        frameBuffer = null;
    }

    public LocalBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        if (null == binder) {
            binder = new LocalBinder();
        }
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (capturing && orientation != newConfig.orientation) {

            releaseResources();

            // Real metrics already reflect the new orientation, so the size is recomputed at the
            // stored quality.
            captureSize = ScreenUtils.captureSize(context, videoQuality);
            if (startCapture(context, projectionIntent, resultCode)) {
                // Updated only on success; after a failed restart capturing stays false, so later
                // changes are ignored, yet the listener below is still told the new size.
                orientation = newConfig.orientation;
            }

            if (null != listener) {
                listener.onCaptureChanged(captureSize);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        if (!capturing) {
            return;
        }

        // acquireLatestImage skips older queued images, and try-with-resources closes the image to
        // free the reader's single slot.
        try (Image image = reader.acquireLatestImage()) {
            if (null == image) {
                return;
            }
            final Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();

            if (null == frameBuffer || frameBuffer.length != buffer.capacity()) {
                frameBuffer = new byte[buffer.capacity()];
            }
            // Copies the whole plane, padding included.
            buffer.get(frameBuffer, 0, buffer.capacity());

            int width = image.getWidth();
            // Pixels per row as laid out in memory: a 4352-byte row stride at 4 bytes per pixel
            // gives 1088, so a 1080-wide image has 8 padding pixels per row.
            int fixStride = planes[0].getRowStride() / planes[0].getPixelStride();
            // 行宽带有填充时，逐行去掉填充字节
            if (fixStride != width) {
                for (int row = 0; row < image.getHeight(); ++row) {
                    // Row r moves from offset r*fixStride*4 to r*width*4; row 1 goes from 4352 to
                    // 4320. The destination never lies past the source, so rows packed earlier
                    // stay intact.
                    System.arraycopy(frameBuffer, (fixStride * row) * 4, frameBuffer, (width * row) * 4,
                            width * 4);
                }
            }

            if (null != listener) {
                // The listener gets the shared array, which the next frame overwrites, so it must
                // copy what it keeps.
                listener.onFrame(frameBuffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
