/* Stand-in for the Hikvision face SDK's CameraInterface (hik.common.ebg.fcphone, not served by any
 * registry): the one camera of the face screens. The camera is a device: this opens it, runs its
 * preview, focuses, zooms and takes pictures through android.hardware.Camera, and keeps the last
 * preview frame for the face engine. */
package hik.common.ebg.fcphone.views.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import hik.common.ebg.fcphone.views.camera.listener.ErrorListener;
import hik.common.ebg.fcphone.views.camera.listener.TakeListener;
import hik.common.ebg.fcphone.views.camera.utils.CameraParamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraInterface implements Camera.PreviewCallback {

    public interface CameraOpenOverCallback {
        void cameraHasOpened(boolean hasFront);
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface CameraFaceChangedListener {
        void onCameraFaceChanged(int type);
    }

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, Camera camera);
    }

    private static CameraInterface instance;

    /** Id of the camera in use. */
    public int SELECTED_CAMERA = Camera.CameraInfo.CAMERA_FACING_BACK;

    private Context context;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private PreviewCallback previewCallback;
    private ErrorListener errorListener;
    private CameraFaceChangedListener faceChangedListener;
    private byte[] lastFrame;
    private int frameWidth;
    private int frameHeight;

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    public static synchronized void destroyCameraInterface() {
        if (instance != null) {
            instance.doDestroyCamera();
            instance = null;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setCamerafaceChangedListener(CameraFaceChangedListener listener) {
        faceChangedListener = listener;
    }

    /** Opens the camera facing the given way (a Camera.CameraInfo facing). */
    public synchronized void doOpenCamera(CameraOpenOverCallback callback, int facing) {
        doDestroyCamera();
        boolean hasFront = false;
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            hasFront |= info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            if (id < 0 && info.facing == facing) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id < 0 ? 0 : id);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        this.facing = facing;
        SELECTED_CAMERA = id < 0 ? 0 : id;
        if (callback != null) {
            callback.cameraHasOpened(hasFront);
        }
    }

    /** Shows the preview on holder; screenProp is the screen's height to width ratio. */
    public synchronized void doStartPreview(SurfaceHolder holder, float screenProp) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            if (context != null) {
                camera.setDisplayOrientation(CameraParamUtil.getInstance().getCameraSensorOrientation(context, SELECTED_CAMERA));
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public synchronized void doDestroyCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lastFrame = null;
    }

    /** Turns to the other camera and shows its preview on holder. */
    public void switchCamera(SurfaceHolder holder, float screenProp) {
        int other = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        doOpenCamera(null, other);
        doStartPreview(holder, screenProp);
        if (faceChangedListener != null) {
            faceChangedListener.onCameraFaceChanged(facing);
        }
    }

    /** Focuses once; callback hears when focusing ends. */
    public synchronized void handleFocus(float x, float y, final FocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (callback != null) {
                        callback.focusSuccess();
                    }
                }
            });
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.focusSuccess();
            }
        }
    }

    /** Keeps the picture in focus while the preview runs, where the camera can. */
    public synchronized void handleFocus2() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    /** Zooms one step in (distance > 0) or out. */
    public synchronized void setZoom(float distance) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom() + (distance > 0 ? 1 : -1);
        parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
        camera.setParameters(parameters);
    }

    public synchronized void takePicture(final TakeListener listener) {
        if (camera == null) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (listener != null) {
                    listener.captureSuccess(data);
                }
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        synchronized (this) {
            lastFrame = data;
            frameWidth = size.width;
            frameHeight = size.height;
        }
        if (previewCallback != null) {
            previewCallback.onPreviewFrame(data, camera);
        }
    }

    /** The last preview frame as JPEG data, null before the first frame. */
    public synchronized byte[] getFirstFrame_data() {
        if (lastFrame == null) {
            return null;
        }
        YuvImage image = new YuvImage(lastFrame, ImageFormat.NV21, frameWidth, frameHeight, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 90, out);
        return out.toByteArray();
    }

    /** The last preview frame as a bitmap, null before the first frame. */
    public Bitmap getPreBitmap() {
        byte[] jpeg = getFirstFrame_data();
        return jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The picture in the JPEG data a capture gave. */
    public Bitmap getPictureTaken(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
