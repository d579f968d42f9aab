/*
 * Manages the local camera for a meeting. It opens a camera controller, sizes and starts its
 * preview, and keeps one VideoParam that is reconciled with server and config limits and pushed to
 * the native conference layer. Frames from the controller callback go straight to VideoDevice.
 * Open, preview, error and setting changes reach registered listeners through dispatchToListeners,
 * which posts to MeetingModule. Callers open a camera before starting the preview. videoParam must
 * exist, from applyParam or openCamera, before the setters or onReceiveVideoParam run. The setters
 * only edit videoParam, and their values take effect on the next push or preview restart.
 */
package app.meeting.model;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.CameraOption;
import com.ixrodor.meeting.interfaces.internal.ICameraModelInner;
import com.ixrodor.meeting.listeners.CameraModelListener;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.ConfigChannel;
import com.drabefen.nativeapi.interfaces.VideoDevice;

import app.camera.CameraController;
import app.camera.FrameListener;
import app.camera.LegacyCameraController;
import app.camera.VideoParamStore;
import app.camera.VideoParamUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraModel extends ModelBase implements ICameraModelInner {

    public boolean localCameraEnabled = true;
    public int previewMode;
    public int orientation;
    /**
     * Iterated by dispatchToListeners; the add and remove methods keep it free of null and
     * duplicate entries.
     */
    public CopyOnWriteArrayList<CameraModelListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Passed to each new controller in openCamera. When it carries a maximum size, that size also
     * caps setCameraResolution.
     */
    public CameraOption protocolCameraOption;

    {
        // Instance initializer, run before the constructor body. It also prepares VideoParamStore
        // with the module context, which onReceiveVideoParam later uses to cache parameters.
        localCameraEnabled = true;
        // 3: PBO纹理采集, 4: 预览回调缓冲采集
        previewMode = 3;
        // Stays -1 until setOrientation is called. It feeds configure and
        // getCameraDisplayOrientation.
        orientation = -1;
        VideoParamStore.getInstance().init(MeetingModule.getInstance().context);
    }

    public VideoParam videoParam;
    /**
     * Kept across restarts and released and nulled only by releaseCamera, so the next
     * restartPreview creates a fresh one.
     */
    public SurfaceTexture previewTexture;
    public CameraController cameraSession;
    /**
     * Set by onReceiveVideoParam, and cleared when a preview start reports it or when an error
     * arrives.
     */
    public boolean paramChanged = false;
    public boolean useDisplayRotation = true;

    /**
     * Receives controller events. The open and preview-start hooks forward to the listener they
     * are given, errors are posted to all listeners, and frames are written to VideoDevice.
     */
    public FrameListener cameraCallback = new CaptureSession.FrameCallback(this) {
        public void notifyCameraOpened(CameraModelListener listener) {
            listener.onCameraOpened();
        }

        public void notifyPreviewStarted(CameraModelListener listener) {
            listener.onStartPreview();
            // The pending change is reported once: the flag is cleared on the first call, so later
            // calls skip it.
            if (paramChanged) {
                paramChanged = false;
                listener.onCameraParamChanged();
            }
        }

        @Override
        public void onError(int errorCode) {
            // 摄像头出错时，清除参数变化标记并通知监听者
            paramChanged = false;
            dispatchToListeners(listener -> listener.onCameraError(errorCode));
        }

        @Override
        public void onFrame(double timestamp, byte[] data, int visibleHeight, int visibleWidth, int dataType, int area, int fpidx, int width, int rotation, int flipmode) {
            // 视频设备添加视频数据
            if (area == 4) {
                area = 0;
            }
            VideoDevice.getInstance().writeVideoFrame(timestamp, data, visibleHeight, visibleWidth,
                    dataType, area, fpidx, width, rotation, flipmode
            );
        }
    };

    public CameraModel() {

    }

    /**
     * Stops the preview, reconfigures the controller for the requested size and copies the size it
     * actually chose back into videoParam. It then derives rotation and a colour-space code,
     * pushes the parameters and starts the preview on a texture. Only width and height are read
     * from the argument; all results go to the videoParam field. If the controller yields no
     * preview size or no texture can be made, listeners get error 20 and the preview stays
     * stopped.
     */
    public final void restartPreview(VideoParam newVideoParam) {
        // 现有摄像头管理为空, 返回
        if (cameraSession == null) {
            return;
        }

        // 停止当前摄像头
        cameraSession.stopPreview();

        Size videoSize = new Size(newVideoParam.width, newVideoParam.heigth);
        cameraSession.configure(
                orientation,
                videoSize,
                useDisplayRotation
        );


        Size picSize = cameraSession.previewSize;
        if (picSize == null) {
            dispatchToListeners(listener -> listener.onCameraError(20));
            return;
        }
        videoParam.width = picSize.getWidth();
        videoParam.heigth = picSize.getHeight();
        if (localCameraEnabled) {
            // With the local camera disabled, the rotation sent is forced to 0.
            videoParam.rotationAngle = cameraSession.displayOrientation;
        } else {
            videoParam.rotationAngle = 0;
        }
        int fmt = cameraSession.previewFormat;
        // Modes 3 and 4 fix the code. Any other mode maps the controller format: YV12 gives 2, and
        // an unlisted format falls back to 9.
        int videoCsp;
        if (previewMode == 3) {
            videoCsp = 13;
        } else if (previewMode == 4) {
            videoCsp = 9;
        } else {
            if (fmt == ImageFormat.NV21) {
                videoCsp = 9;
            } else if (fmt == ImageFormat.RGB_565) {
                videoCsp = 6;
            } else if (fmt == ImageFormat.YV12) {
                videoCsp = 2;
            } else {
                videoCsp = 9;
            }
        }

        videoParam.videoCsp = videoCsp;
        pushVideoParam(videoParam);

        if (previewTexture == null) {
            // Mode 3 takes its texture from VideoDevice.initPbo, which releaseCamera pairs with
            // unInitPbo. Other modes use a plain SurfaceTexture.
            if (previewMode == 3) {
                previewTexture = VideoDevice.getInstance().initPbo();
            } else {
                previewTexture = new SurfaceTexture(50);
            }
        }
        // 临时SurfaceTexture创建失败时
        if (previewTexture == null) {
            dispatchToListeners(listener -> listener.onCameraError(20));
            return;
        }
        cameraSession.startPreview(previewTexture, previewMode);
    }

    // 推送视频参数
    public final void pushVideoParam(VideoParam newVideoParam) {
        // Normalizes the argument in place before the native call. The key-frame interval is two
        // seconds of frames (15 fps gives 30), auto adjust is off, the encoder is forced to 3, and
        // modes 3 and 4 override the colour-space code.
        newVideoParam.keyFrameInterval = newVideoParam.frameRate * 2;
        newVideoParam.autoAdjust = false;
        if (newVideoParam.encoderID != 3) {
            newVideoParam.encoderID = 3;
        }

        if (previewMode == 3) {
            newVideoParam.videoCsp = 13;

        } else if (previewMode == 4) {
            newVideoParam.videoCsp = 9;
        }

        ConfDataContainer.getInstance().applyVideoParam(newVideoParam);
    }

    @Override
    public int getBitrate() {
        // Returns -1 while no parameters have been built yet.
        return (videoParam == null) ? -1 : videoParam.bitrate;
    }

    @Override
    public int getFrameRate() {
        return (videoParam == null) ? -1 : videoParam.frameRate;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public synchronized void addCameraModelListener(CameraModelListener listener) {
        // Null and duplicate registrations are ignored.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void applyParam() {
        // Only the first call builds parameters: defaults from VideoParamUtils, optionally
        // narrowed by config. Later calls just push the existing videoParam.
        if (videoParam == null) {
            VideoParam defaultParam = VideoParamUtils.getVideoParam();
            videoParam = defaultParam;

            // 读取服务器配置的参数，为视频参数上限
            VideoParam serverParam = ConfConfig.getInstance().readVideoParam((byte) 0);
            // 获取当前视频支持的配置
            ConfigChannel configChannel = ConfigChannel.getInstance();
            String maxCameraWH = configChannel.get("avcore.video.svc2.maxwh");
            String maxFPS = configChannel.get("avcore.video.svc2.maxfr");
            boolean useDebugParams = "true".equals(
                    configChannel.get("avcore.video.svc2.onoff")
            );
            // Config caps apply only when the onoff key is exactly "true". Width is the smallest
            // of 1280, the server width and the config width, and height likewise with 720. For
            // example, maxwh "1920x1080" with a 1280x720 server value gives 1280x720.
            if (useDebugParams) {
                try {
                    // A parse failure skips the rest of the block but keeps values already
                    // written; a valid size with a bad frame rate keeps the new size.
                    if (maxCameraWH != null && !maxCameraWH.isEmpty()) {
                        Size maxCameraSize = Size.parseSize(maxCameraWH);
                        int maxCameraWidth = maxCameraSize.getWidth();
                        int maxCameraHeight = maxCameraSize.getHeight();
                        videoParam.width = Math.min(1280, Math.min(serverParam.width, maxCameraSize.getWidth()));
                        videoParam.heigth = Math.min(720, Math.min(serverParam.heigth, maxCameraSize.getHeight()));
                    }
                    if (maxFPS != null && !maxFPS.isEmpty()) {
                        // A fractional value is truncated, so "24.9" gives 24. The bitrate is then
                        // clamped against an estimate for the new size and rate.
                        int maxFrameRate = (int) Float.parseFloat(maxFPS);
                        videoParam.frameRate = Math.min(serverParam.frameRate, maxFrameRate);
                        int estimatedBitrate = VideoParamUtils.calcBitrate(videoParam.width, videoParam.heigth, videoParam.frameRate);
                        videoParam.bitrate = VideoParamUtils.clampBitrate(videoParam.bitrate, estimatedBitrate);
                    }
                } catch (Exception e) {
                    // 配置值格式错误时忽略
                }
            }
        }
        pushVideoParam(videoParam);
    }

    @Override
    public void onDestroy() {
        // Teardown is the same as releaseCamera.
        releaseCamera();
    }

    @Override
    public void enableCamera(boolean enable) {
        // 不重复执行
        if (cameraSession != null && localCameraEnabled != enable) {
            localCameraEnabled = enable;
        } else {
            return;
        }
        VideoDevice.getInstance().enableVideoDevices(!localCameraEnabled);
        cameraSession.configureVideo(enable, null);
        // Enabling recomputes the rotation for the current orientation and pushes. Disabling
        // pushes a zero rotation only in mode 4; other modes keep the previous parameters.
        if (enable) {
            int currentOrientation = orientation;
            int displayOrientation = cameraSession.getCameraDisplayOrientation(currentOrientation);
            videoParam.rotationAngle = displayOrientation;
            applyParam();
        } else {
            if (previewMode == 4) {
                videoParam.rotationAngle = 0;
                applyParam();
            }
        }
        dispatchToListeners(listener -> listener.onVideoEnableStateChanged(enable));
    }

    @Override
    public Size getPreviewSize() {
        if (videoParam == null) {
            return null;
        }
        return new Size(videoParam.width, videoParam.heigth);
    }

    @Override
    public boolean isEnableLocalCamera() {
        return localCameraEnabled;
    }

    /**
     * Runs the action on each listener inside one task posted through MeetingModule. The
     * copy-on-write list iterates a snapshot, so adding or removing listeners during the pass does
     * not change it.
     */
    public final void dispatchToListeners(CameraListenerAction action) {
        MeetingModule.getInstance().post(() -> {
            for (CameraModelListener listener : listeners) {
                action.accept(listener);
            }
        });
    }

    @Override
    public void notifyVideoDeviceChanged() {

    }

    @Override
    public void onReceiveVideoParam(VideoParam source) {
        // Adopts a server-sent parameter set. The resolution and listed fields are copied, the
        // encoder is forced to 3, and the bitrate is clamped against an estimate for the new size
        // and rate. The preview restarts only when the resolution differs: 640x480 to 1280x720
        // restarts, while a frame-rate-only change just pushes. Requires videoParam to exist.
        int srcWidth = source.width;
        int srcHeight = source.heigth;
        int width = videoParam.width;
        int height = videoParam.heigth;

        boolean needRestart = true;
        // 对比新旧分辨率是否变化
        if (width == srcWidth && height == srcHeight) {
            needRestart = false;
        }
        // 更新新分辨率
        videoParam.width = source.width;
        videoParam.heigth = source.heigth;

        // 更新其他参数
        videoParam.encoderID = 3;
        videoParam.frameRate = source.frameRate;
        videoParam.verFlip = source.verFlip;
        videoParam.denoise = source.denoise;
        videoParam.showSysTime = source.showSysTime;
        videoParam.showUserName = source.showUserName;

        int estimate = VideoParamUtils.calcBitrate(
                source.width, source.heigth, source.frameRate);
        // 校正码率
        videoParam.bitrate = VideoParamUtils.clampBitrate(videoParam.bitrate, estimate);

        paramChanged = true;

        if (needRestart) {
            restartPreview(videoParam);
        } else {
            pushVideoParam(videoParam);
        }

        // Without a local user, the new parameters are applied but not cached for the room.
        BaseUser localUser = getLocalUser();
        if (localUser == null) {
            return;
        }
        VideoParamStore.getInstance().cacheParam(localUser.getUserId(), MeetingModule.getInstance().getMeetingInfo().roomId, videoParam);
    }

    @Override
    public synchronized void openCamera(Context context, String cameraId, int previewMode) {
        // Creates defaults only when absent. Unlike applyParam, it neither applies config caps nor
        // pushes.
        if (videoParam == null) {
            videoParam = VideoParamUtils.getVideoParam();
        }

        // 先停止摄像头, 再释放
        if (cameraSession != null) {
            cameraSession.stopPreview();
            cameraSession.release();
        }
        // The previewMode argument goes only to the controller; the field used by restartPreview
        // and pushVideoParam is unchanged. Opening does not start the preview, which needs
        // startPreview afterwards.
        cameraSession = new LegacyCameraController(context, protocolCameraOption, previewMode, cameraCallback);
        // 打开预览
        cameraSession.open(cameraId);
    }

    @Override
    public synchronized void releaseCamera() {
        // The PBO is uninitialized only when mode 3 had created a texture, mirroring
        // restartPreview. The frame listener is cleared before release, and both references are
        // nulled so later calls see no camera.
        if (previewMode == 3 &&
                previewTexture != null) {
            VideoDevice.getInstance().unInitPbo();
        }
        if (previewTexture != null) {
            previewTexture.setOnFrameAvailableListener(null);
            previewTexture.release();
            previewTexture = null;
        }
        if (cameraSession != null) {
            cameraSession.stopPreview();
            cameraSession.release();
            cameraSession = null;
        }
    }

    @Override
    public synchronized void removeCameraModelListener(CameraModelListener listener) {
        // Null and unregistered listeners are ignored.
        if (listener == null || !listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void setBeautyLevel(int level) {
        videoParam.beautyLevel = level;
    }

    @Override
    public void setBitrate(int bitrate) {
        videoParam.bitrate = bitrate;
    }

    @Override
    public void setCameraFlip(boolean flip) {
        videoParam.horFlip = flip;
    }

    @Override
    public void setCameraResolution(int width, int height) {
        // Picks among the requested size, the room's configured size and a cap via
        // pickSmallestSize. The cap is 4096x2160 unless the camera option supplies its own
        // maximum.
        RoomConfig roomConfig = ConfConfig.getInstance().readClientConfig().config;
        Size expectSize = new Size(width, height);
        Size configSize = new Size((int) roomConfig.dwVideoWidth, (int) roomConfig.dwVideoHeight);
        Size maximumAllowedSize = new Size(4096, 2160);
        if (protocolCameraOption != null && protocolCameraOption.getMaxSupportSize() != null) {
            maximumAllowedSize = protocolCameraOption.getMaxSupportSize();
        }
        Size targetSize = VideoParamUtils.pickSmallestSize(expectSize, configSize, maximumAllowedSize);
        videoParam.width = targetSize.getWidth();
        videoParam.heigth = targetSize.getHeight();
    }

    @Override
    public void setFrameRate(int frame) {
        videoParam.frameRate = frame;
    }

    @Override
    public void setOption(CameraOption cameraOption) {
        this.protocolCameraOption = cameraOption;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public synchronized void startPreview() {
        // 现有摄像头管理为空, 返回
        if (cameraSession == null) {
            return;
        }

        // Restarts with the current parameters, so videoParam must already exist.
        restartPreview(videoParam);
    }


    @Override
    public synchronized void stopPreview() {
        // 现有摄像头管理为空, 返回
        if (cameraSession == null) {
            return;
        }
        cameraSession.stopPreview();
    }

    /**
     * Callback that dispatchToListeners applies to each registered listener.
     */
    public interface CameraListenerAction {
        void accept(CameraModelListener listener);
    }
}
