/*
 * Drives the android.hardware.Camera API. It opens a numeric camera id, sets the preview format,
 * size, focus, fps range and rotation, then starts preview on a SurfaceTexture. Each frame, or a
 * placeholder image when video is off, goes to the listener. The listener is cast to
 * CaptureSession.FrameCallback for onOpened, onError, onPreviewStarted and onFrame. configure and
 * startPreview return silently when no camera is open, and startPreview also needs the previewSize
 * that configure writes. A HandlerThread started in the constructor decodes the placeholder
 * resource into NV21 bytes and shares them with the frame callbacks through placeholderFrame;
 * release quits that thread.
 */
package app.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Size;

import com.ixrodor.meeting.annotation.CameraErrorCode;
import com.ixrodor.meeting.entities.CameraOption;
import com.ixrodor.meeting.utils.BitmapUtils;

import app.meeting.model.CaptureSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LegacyCameraController extends CameraController {

    /**
     * NV21 bytes of the placeholder image, scaled to the callback's frame size. The decode thread
     * writes it and the frame callbacks read it. It is null until the first decode, and
     * configureVideo sets it back to null when the resource changes.
     */
    public byte[] placeholderFrame;
    /**
     * Null means no open camera; open, configure, startPreview and stopPreview all check it first.
     */
    public Camera mCamera;
    /**
     * Parsed camera id; index 0 counts as the back camera, which decides focus mode and rotation
     * tables.
     */
    public int cameraIndex;
    public HandlerThread decodeThread;
    public Handler decodeHandler;


    public LegacyCameraController(Context context, CameraOption option, int placeholderResId, FrameListener frameListener) {
        super(context, option, placeholderResId, frameListener);
        placeholderFrame = null;
        // The thread must be started before getLooper, which waits until the looper exists, so
        // decodeHandler can post to it.
        decodeThread = new HandlerThread("Decode_Disable_Image");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    public void open(String cameraId) {
        // A second open while a camera is held does nothing and keeps the current camera.
        if (mCamera != null) {
            return;
        }

        // Camera ids must be digits; an empty id passes this check but fails parseInt below and is
        // reported as error 1.
        if (!TextUtils.isDigitsOnly(cameraId)) {
            throw new RuntimeException("The Camera ID can only be number when use Camera API!");
        }

        // Runtime permission applies only from API 23; a missing grant reports PERMISSION_DENIED
        // and leaves the camera closed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ((CaptureSession.FrameCallback) this.frameListener).onError(CameraErrorCode.PERMISSION_DENIED);
            return;
        }

        // 检查 是否有视频设备
        if (Camera.getNumberOfCameras() < 1) {
            ((CaptureSession.FrameCallback) this.frameListener).onError(CameraErrorCode.NO_CAMERA);
            return;
        }

        // Any failure while opening is reported as error 1; if Camera.open itself threw, mCamera
        // stays null.
        try {
            cameraIndex = Integer.parseInt(cameraId);
            mCamera = Camera.open(cameraIndex);

            // Errors raised later, while the camera is in use, are forwarded: server death becomes
            // event 4 and every other error becomes 20.
            mCamera.setErrorCallback((error, camera) -> {
                int event;
                if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                    event = 4;
                } else {
                    event = 20;
                }
                ((CaptureSession.FrameCallback) frameListener).onError(event);
            });
            ((CaptureSession.FrameCallback) this.frameListener).onOpened();
        } catch (Exception e) {
            e.getMessage();
            ((CaptureSession.FrameCallback) this.frameListener).onError(1);
        }
    }

    @Override
    public void release(){
        // Without a camera, only the decode thread is stopped.
        if (mCamera == null) {
            decodeThread.quit();
            return;
        }
        try {
            // Detaching the listener first means the texture stops invoking PreviewFrameCallback
            // once the camera is gone.
            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(null);
            }
            mCamera.release();
            // Set to null so the other methods see the camera as closed; if release throws, the
            // field keeps the old camera.
            mCamera = null;
        } catch (Exception e) {
            e.getMessage();
        }

        // Quitting the thread has its own try, so a camera failure above cannot skip it.
        try {
            decodeThread.quit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void stopPreview(){

        // Stopping leaves the camera open and its callbacks attached, so startPreview can resume.
        if (mCamera == null) {
            return;
        }
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    @Override
    public void configure(int orientation, Size size, boolean useDisplayRotation) {
        if (mCamera == null) {
            return;
        }
        // All four settings go into one Parameters object that is applied once. If any step or
        // setParameters throws, UNKNOWN is reported and rotation is skipped. previewFormat is read
        // back afterwards, so it holds the format the camera accepted.
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            configurePreviewFormat(parameters);
            // The requested size is an upper bound; the chosen size lands in previewSize.
            configurePreviewSize(parameters, size.getWidth(), size.getHeight());
            configureFocus(parameters);
            configureFpsRange(parameters);
            mCamera.setParameters(parameters);
            previewFormat = parameters.getPreviewFormat();
        } catch (Exception e) {
            ((CaptureSession.FrameCallback) frameListener).onError(CameraErrorCode.UNKNOWN);
            return;
        }
        // Picks one of two rotation tables, which give different results for the same orientation
        // code.
        if (useDisplayRotation) {
            applyDisplayRotation(orientation);
        } else {
            applyExifOrientation(orientation);
        }
    }

    /**
     * Mode 4 takes the frames from the preview callback buffer; other modes (3: PBO texture) are
     * told by the texture that a frame is there.
     */
    @Override
    public void startPreview(SurfaceTexture texture, int previewMode) {
        if (mCamera == null || previewSize == null) {
            return;
        }
        // Kept so release can detach the frame listener from the texture.
        surfaceTexture = texture;
        int width = previewSize.getWidth();
        int height = previewSize.getHeight();
        // NV21 uses 12 bits per pixel, so a 640x480 preview gives 640*480*12/8 = 460800 bytes.
        byte[] buffer = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
        PreviewFrameCallback callback = new PreviewFrameCallback(width, height, buffer);
        try {
            mCamera.setPreviewTexture(texture);
            if (previewMode == 4) {
                // Only this one buffer is queued. Each onPreviewFrame hands it back with
                // addCallbackBuffer, and no further frame can arrive until it does.
                mCamera.addCallbackBuffer(buffer);
                mCamera.setPreviewCallbackWithBuffer(callback);
            } else {
                // In texture mode no pixel bytes are read here; the callback only learns that a
                // frame exists.
                texture.setOnFrameAvailableListener(callback);
            }
            mCamera.startPreview();
        } catch (Exception e) {
            ((CaptureSession.FrameCallback) frameListener).onError(CameraErrorCode.UNKNOWN);
            return;
        }
        ((CaptureSession.FrameCallback) frameListener).onPreviewStarted();
    }

    /**
     * A disabled camera sends the placeholder image instead of the captured frames.
     */
    @Override
    public void configureVideo(boolean enable, Integer placeholderResId) {
        // A different resource id drops the cached NV21 frame so the next frame decodes again;
        // null or the same id keeps the cache.
        if (placeholderResId != null && placeholderResId != this.placeholderResId) {
            this.placeholderResId = placeholderResId;
            placeholderFrame = null;
        }
        // Turning video off sets useTexture, which makes the callbacks send the placeholder.
        useTexture = !enable;
    }

    @Override
    public int getCameraDisplayOrientation(int orientation) {
        return applyDisplayRotation(orientation);
    }

    public final boolean isBackCamera() {
        return cameraIndex == 0;
    }

    /**
     * True when Build.MODEL contains either listed name; an empty model gives false.
     */
    public final boolean isSpecialDevice() {
        String MODEL = android.os.Build.MODEL;
        String[] devices = {"Nexus 6", "Lenovo CD-18781"};
        for (String device : devices) {
            if (!TextUtils.isEmpty(MODEL) && MODEL.contains(device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the back camera can get continuous-video, and only while continuousFocusEnabled is set.
     * Otherwise the mode is fixed, then infinity, then edof, whichever the camera supports first.
     * If none is supported, the current focus mode stays.
     */
    public final void configureFocus(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        boolean continuousVideoSupported = false;
        if (isBackCamera()) {
            if (modes != null && !modes.isEmpty()) {
                for (String mode : modes) {
                    if (mode.equals("continuous-video")) {
                        continuousVideoSupported = true;
                        break;
                    }
                }
            }
            if (continuousVideoSupported && continuousFocusEnabled) {
                parameters.setFocusMode("continuous-video");
                return;
            }
        }
        if (modes != null && !modes.isEmpty()) {
            for (String mode : modes) {

            }
        }

        String preferredMode = null;
        if (modes != null && !modes.isEmpty()) {
            String FOCUS_MODE_FIXED = "fixed";
            if (modes.contains(FOCUS_MODE_FIXED)) {
                preferredMode = FOCUS_MODE_FIXED;
            } else {
                String FOCUS_MODE_INFINITY = "infinity";
                if (modes.contains(FOCUS_MODE_INFINITY)) {
                    preferredMode = FOCUS_MODE_INFINITY;
                } else {
                    String FOCUS_MODE_EXTENDED_DEPTH_OF_FIELD = "edof";
                    if (modes.contains(FOCUS_MODE_EXTENDED_DEPTH_OF_FIELD)) {
                        preferredMode = FOCUS_MODE_EXTENDED_DEPTH_OF_FIELD;
                    }
                }
            }
        }

        if (preferredMode != null) {
            parameters.setFocusMode(preferredMode);
        } else {
            parameters.getFocusMode();
        }
    }

    /**
     * Picks the range with the highest maximum, ties going to the higher minimum: from [15,30],
     * [30,30], [7,24] it sets [30,30]. A null list throws here, which configure reports as
     * UNKNOWN; an empty list sets 0,0.
     */
    public final void configureFpsRange(Camera.Parameters parameters) {
        List<int[]> fpsList = parameters.getSupportedPreviewFpsRange();
        int maxFps = 0;
        if (fpsList != null && !fpsList.isEmpty()) {
            for (int[] range : fpsList) {
                maxFps = range[0];
                maxFps = range[1];
            }
        }

        int maxIndex = 0;
        int maxRate = 0;
        for (int[] range : fpsList) {
            if (range[1] > maxIndex || range[1] == maxIndex && range[0] > maxRate) {
                maxIndex = range[1];
                maxRate = range[0];
            }
        }
        parameters.setPreviewFpsRange(maxRate, maxIndex);

    }

    /**
     * Codes 0, 1, 8 and 9 rotate the display by 0, 90, 180 and 270 degrees. For codes 1 and 9, the
     * stored displayOrientation is swapped to 270 or 90 on the front camera. Any other code, or a
     * missing camera, changes nothing and returns the stored value.
     */
    public final int applyDisplayRotation(int displayOrientation) {
        if (mCamera != null) {

            switch (displayOrientation) {
                case 0:
                    mCamera.setDisplayOrientation(0);
                    this.displayOrientation = 0;
                    break;
                case 1:
                    mCamera.setDisplayOrientation(90);
                    if (isBackCamera()) {
                        this.displayOrientation = 90;
                    } else {
                        this.displayOrientation = 270;
                    }
                    break;
                case 8:
                    mCamera.setDisplayOrientation(180);
                    this.displayOrientation = 180;
                    break;
                case 9:
                    mCamera.setDisplayOrientation(270);
                    if (isBackCamera()) {
                        this.displayOrientation = 270;
                    } else {
                        this.displayOrientation = 90;
                    }
            }
        }
        return this.displayOrientation;
    }

    /**
     * Prefers NV21, then YV12, then RGB_565; when none is supported it reports
     * IMAGE_FORMAT_NOT_SUPPORT and leaves the format as it was.
     */
    public final void configurePreviewFormat(Camera.Parameters parameters) {
        List<Integer> list = parameters.getSupportedPreviewFormats();
        if (list.contains(ImageFormat.NV21)) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        } else if (list.contains(ImageFormat.YV12)) {
            parameters.setPreviewFormat(ImageFormat.YV12);
        } else if (list.contains(ImageFormat.RGB_565)) {
            parameters.setPreviewFormat(ImageFormat.RGB_565);
        } else {
            ((CaptureSession.FrameCallback) frameListener).onError(CameraErrorCode.IMAGE_FORMAT_NOT_SUPPORT);
        }

        int previewFormat = parameters.getPreviewFormat();
        for (Integer format : list) {
            int previewFormat2 = format;
        }
    }

    /**
     * Picks the largest-area supported size that fits within both desired dimensions. With desired
     * 640x480 and supported 1280x720, 640x480 and 320x240, the candidates are 640x480 and 320x240,
     * and 640x480 wins. A null or empty list reports error 5 and leaves previewSize as it was, so
     * startPreview may then do nothing.
     */
    public final void configurePreviewSize(Camera.Parameters parameters, int desiredWidth, int desiredHeight) {

        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

        if (sizeList != null && sizeList.size() >= 1) {
            for (Camera.Size size : sizeList) {
                int width = size.width;
            }
        }


        if (sizeList != null && !sizeList.isEmpty()) {
            List<Camera.Size> filteredList = new ArrayList();
            for (Camera.Size size : sizeList) {
                if (size.width <= desiredWidth && size.height <= desiredHeight) {
                    filteredList.add(size);
                }
            }

            Camera.Size selectedSize = null;
            for (Camera.Size size : filteredList) {
                // A size must be strictly larger in area to replace the current pick, so among
                // equal areas the first one found wins.
                if (selectedSize != null && size.height * size.width <= selectedSize.width * selectedSize.height)
                    continue;
                selectedSize = size;
            }
            if (selectedSize == null) {
                // When nothing fits, the size with the smallest width is used (height ignored),
                // and error 9 is still reported.
                Camera.Size smallestSize = sizeList.get(0);
                for (Camera.Size size : sizeList) {
                    if (smallestSize.width > size.width) {
                        smallestSize = size;
                    }
                }
                ((CaptureSession.FrameCallback) frameListener).onError(9);

                selectedSize = smallestSize;
            }


            // startPreview sizes its buffer and callback from this value.
            previewSize = new Size(selectedSize.width, selectedSize.height);
            parameters.setPreviewSize(selectedSize.width, selectedSize.height);

            String.format(Locale.CHINA, "selected preview size: width=%d, height=%d", selectedSize.width, selectedSize.height);
            return;
        }
        ((CaptureSession.FrameCallback) frameListener).onError(5);
    }

    /**
     * A rotation table different from applyDisplayRotation. It is reached only after configure's
     * null check, so mCamera is set. The front camera gets the mirrored rotation, codes 6 and 8
     * behave the same, and unlisted codes change nothing.
     */
    public final int applyExifOrientation(int orientation) {
        switch (orientation) {
            case 0:
                if (isBackCamera()) {
                    mCamera.setDisplayOrientation(0);
                    this.displayOrientation = 0;
                } else {
                    mCamera.setDisplayOrientation(180);
                    this.displayOrientation = 180;
                }
                break;
            case 1:
                if (isBackCamera()) {
                    mCamera.setDisplayOrientation(90);
                } else {
                    mCamera.setDisplayOrientation(270);
                }
                // Stored as 90 for both cameras, unlike code 1 in applyDisplayRotation.
                this.displayOrientation = 90;
                break;
            case 6:
            case 8:
                if (isBackCamera()) {
                    mCamera.setDisplayOrientation(180);
                    this.displayOrientation = 180;
                } else {
                    mCamera.setDisplayOrientation(0);
                    this.displayOrientation = 0;
                }
                break;
            // Code 7 rotates the camera but leaves displayOrientation at its previous value.
            case 7:
                if (isBackCamera()) {
                    mCamera.setDisplayOrientation(90);
                } else {
                    mCamera.setDisplayOrientation(270);
                }
                break;
            case 9:
                if (isBackCamera()) {
                    mCamera.setDisplayOrientation(270);
                } else {
                    mCamera.setDisplayOrientation(90);
                }
                this.displayOrientation = 270;
                break;
            default:
                break;
        }
        return this.displayOrientation;
    }


    /**
     * One instance serves both preview modes. The frame size is fixed when startPreview creates
     * it.
     */
    public class PreviewFrameCallback implements Camera.PreviewCallback, SurfaceTexture.OnFrameAvailableListener {

        // 当读取默认的占位图片时需要用到，否则需要确保采样帧数据的大小
        public int cachedHeight;
        /**
         * Size that placeholderFrame was built for; a mismatch with the frame size forces a new
         * decode.
         */
        public int cachedWidth;
        public int frameWidth;
        public int frameHeight;
        /**
         * Only one decode is queued at a time. The callback thread sets this flag and the decode
         * thread clears it.
         */
        public volatile boolean converting;
        /**
         * The same array startPreview queued; it goes back to the camera after every frame.
         */
        public byte[] callbackBuffer;

        public PreviewFrameCallback(int width, int height, byte[] callbackBuffer) {
            frameWidth = width;
            frameHeight = height;
            this.callbackBuffer = callbackBuffer;
        }

        /**
         * Decodes only when the cache is empty or was built for another size: decode the resource,
         * scale, convert to NV21, record the size, then recycle the bitmap. A NullPointerException
         * returns null; the caller stores that null, so the next frame tries again.
         */
        public final byte[] loadScaledFrame(int width, int height) {
            if (placeholderFrame == null || placeholderFrame.length <= 0 || width != cachedWidth || height != cachedHeight) {
                try {
                    Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), placeholderResId);
                    bitmap1 = BitmapUtils.scaleImg(bitmap1, width, height);
                    placeholderFrame = BitmapUtils.bitmapToNV21(width, height, bitmap1);
                    this.cachedWidth = width;
                    this.cachedHeight = height;
                    bitmap1.recycle();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return placeholderFrame;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // The timestamp is in whole seconds.
            long nowTime = System.currentTimeMillis() / 1000L;

            // With video on, texture mode sends no bytes (null, length 0); only the size and
            // format go to the listener.
            if (!useTexture) {
                if (frameListener == null) {
                    return;
                }
                ((CaptureSession.FrameCallback) frameListener).onFrame(nowTime, null, 0,
                        frameWidth, frameHeight, dataType, 0, 0,
                        frameWidth, frameHeight);
                return;
            }

            byte[] frameData = placeholderFrame;
            // While the placeholder is not ready, an empty frame is still sent for this tick and a
            // decode is queued.
            if (frameData == null || frameData.length == 0 ||
                    this.frameWidth != cachedWidth || this.frameHeight != cachedHeight) {
                ((CaptureSession.FrameCallback) frameListener).onFrame(nowTime, null, 0,
                        frameWidth, frameHeight, dataType, 0, 0,
                        frameWidth, frameHeight);

                if (!converting) {
                    converting = true;
                    // The decode runs on the background thread so the frame callback does not wait
                    // for it.
                    decodeHandler.post(() -> {
                        byte[] nv21Frame = loadScaledFrame(LegacyCameraController.PreviewFrameCallback.this.frameWidth, LegacyCameraController.PreviewFrameCallback.this.frameHeight);
                        placeholderFrame = nv21Frame;
                        converting = false;
                    });
                }
                return;
            }

            ((CaptureSession.FrameCallback) frameListener).onFrame(nowTime, frameData, frameData.length,
                    this.frameWidth, this.frameHeight, dataType, 0, 0,
                    this.frameWidth, this.frameHeight);
            return;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null || data.length == 0) {
                return;
            }
            byte[] data1;
            long nowTime = System.currentTimeMillis() / 1000L;

            if (!useTexture) {

                ((CaptureSession.FrameCallback) frameListener).onFrame(nowTime, data, data.length,
                        frameWidth, frameHeight, dataType, 0, 0,
                        frameWidth, frameHeight);

                // The listener gets the same array that is queued again here, so any bytes it
                // keeps after onFrame must be copied.
                camera.addCallbackBuffer(callbackBuffer);
                return;
            }

            if (placeholderFrame == null || placeholderFrame.length == 0 ||
                    frameWidth != cachedWidth || frameHeight != cachedHeight) {
                ((CaptureSession.FrameCallback) frameListener).onFrame(nowTime, null, 0,
                        frameWidth, frameHeight, dataType, 0, 0,
                        frameWidth, frameHeight);
                if (!converting) {
                    converting = true;
                    decodeHandler.post(() -> {
                        byte[] nv21Frame = loadScaledFrame(LegacyCameraController.PreviewFrameCallback.this.frameWidth, LegacyCameraController.PreviewFrameCallback.this.frameHeight);
                        placeholderFrame = nv21Frame;
                        converting = false;
                    });
                }
            } else {
                // Placeholder bytes replace the camera data; the camera buffer is still queued
                // again below.
                data1 = placeholderFrame;
                ((CaptureSession.FrameCallback) frameListener).onFrame(nowTime, data1, data1.length,
                        this.frameWidth, this.frameHeight, dataType, 0, 0,
                        this.frameWidth, this.frameHeight);
            }
            camera.addCallbackBuffer(callbackBuffer);
        }
    }
}
