/*
 * Keeps one process-wide Android camera controller that opens a front or rear camera, settles
 * capture size, frame rate, bitrate and pixel format, and feeds frames to the native VideoDevice.
 * Opening starts at openCameraOnEnterById or openLastCamera. These store the Activity context and
 * requested orientation, build a VideoParam from the conference values and the saved config, open
 * the camera, then hand over to setCameraParamAndNotify, which starts preview and persists the
 * result. Frames leave through FrameCallback, as YUV buffers from a SurfaceHolder preview or as
 * SurfaceTexture notifications, chosen by captureType. The camera, videoParam, context reference
 * and placeholder-image cache are shared state, and openCamera(int) returns OPEN_CAMERA_HAS_OPENED
 * while a camera is still held, so closeCamera is expected before a fresh open.
 */
package com.drabefen.manager.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.graphics.SurfaceTexture.OnFrameAvailableListener;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.util.BitmapUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.drabefen.nativeapi.interfaces.VideoDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera相关配置保存在内存中，在程序切换后台后仍然保留
 * <p>
 * open & close & preview
 */
public class CameraDeviceController {

    public static String TAG = "CameraDeviceController";

    /**
     * Lazily created singleton returned by getInstance; all callers share its camera, parameters
     * and listeners.
     */
    public static CameraDeviceController instance;

    /**
     * Returned when Camera.open fails with the exact message "Fail to connect to camera service".
     */
    public static final int OPEN_CAMERA_NO_PERMISSION = -1;

    public static final int OPEN_CAMERA_SUCCESS = 0;

    /**
     * Returned by openCamera(int) when a camera object is already held; the caller must close it
     * first.
     */
    public static final int OPEN_CAMERA_HAS_OPENED = -2;

    public static final int OPEN_CAMERA_UNKNOWN_ERROR = -3;

    /**
     * Frame rate cap used in parameter negotiation; adjustVideoParamOnEnter rewrites it to 10 or
     * 15 on every entry, so it is process-wide mutable state, not a fixed default.
     */
    public static int DEFAULT_MAX_FRAMER = 15;

    public static final int CAMERA_COUNT_DEFAULT = 2;

    /**
     * With this capture type, frames come from a SurfaceHolder preview through onPreviewFrame into
     * byte buffers.
     */
    public static final int CAP_TYPE_YUV = 0;

    /**
     * With this capture type, frames arrive through a SurfaceTexture from VideoDevice.initPbo, and
     * applyVideoParam forces the colour space to TIF_CSP_ST.
     */
    public static final int CAP_TYPE_ST = 3;

    public static final int DEFAULT_FRONT_CAMERA_ID = CameraInfo.CAMERA_FACING_FRONT;

    public static final int DEFAULT_REAR_CAMERA_ID = CameraInfo.CAMERA_FACING_BACK;

    /**
     * 用于保存最后打开的摄像头ID
     */
    public int currentCameraId;

    /**
     * The open android.hardware.Camera, or null when closed; nearly every method returns early or
     * reports nothing while it is null.
     */
    public Camera camera;

    /**
     * Last preview size reported to previewSizeListener; notifyPreviewSizeChanged only fires when
     * the new size differs from it, and closeCamera clears it so the next open reports again.
     */
    public Camera.Size previewSize;

    /**
     * Weak reference to the Activity passed at open; it is cleared in closeCamera, and config
     * loading and saving are skipped when it is null or collected.
     */
    public WeakReference<Context> contextWeakReference;

    /**
     * Model substrings matched by isSpecialDevice; a match uses the special rotation table, so
     * "Nexus 6P" would also match "Nexus 6".
     */
    public String[] deviceModes = new String[]{"Nexus 6"};

    /**
     * Requested Activity orientation; -1 until an open or onOrientationChanged sets it, and any
     * value outside the four supported constants leaves display orientation untouched.
     */
    public int screenOrientation = -1;

    public MeetingRoomConfState meetingRoomConfState;

    public CameraStateListener cameraStateListener;

    public PreviewSizeListener previewSizeListener;

    // 新配置，视频参数
    public VideoParam videoParam = new VideoParam();

    /**
     * When true, both frame paths send the scaled placeholder image instead of camera pixels.
     */
    public boolean isDisableCamera = false;

    /**
     * Cached NV21 bytes of the placeholder image, valid only for disableWidth by disableHeight;
     * set to null whenever orientation changes or the camera is re-enabled so it is rebuilt.
     */
    public byte[] disableData = null;

    /**
     * Upper bounds applied per axis to the conference resolution in adjustVideoParamOnEnter;
     * setAdjustWH changes them before an open.
     */
    public int adjustWidth = 640;
    public int adjustHeight = 480;
    /**
     * Holder of the YUV preview surface; stopYuvPreview nulls it, so switchCameraById saves and
     * restores it around the close.
     */
    public SurfaceHolder surfaceViewHolder;
    public static final String XML_CAPTURE_FLIP = "capture_flip";
    /**
     * Beauty level and mirror flag are copied into every VideoParam by applyVideoParam as
     * beautyLevel and horFlip.
     */
    public int beautyLevel;
    public boolean mirror;
    /**
     * Selects the preview path in startPreview and stopPreview; the constructor sets CAP_TYPE_ST,
     * and changing it only takes effect on the next preview start.
     */
    public int captureType;
    /**
     * Texture for CAP_TYPE_ST capture, created lazily in startStPreview and destroyed only by
     * stopStPreview(true).
     */
    public SurfaceTexture stTexture;
    /**
     * User preference for continuous video focus; it only matters on the rear camera when the
     * device supports that mode.
     */
    public boolean isOpenAutoFocus = true;
    public boolean resetVideoParam = false;

    /**
     * 支持的屏幕方向
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
    /**
     * These values match Android ActivityInfo screen orientation constants, so
     * getRequestedOrientation results can be compared directly.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    public static final int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 8;
    public static final int SCREEN_ORIENTATION_REVERSE_PORTRAIT = 9;

    /**
     * Size the cached disableData was built for; a frame size that differs forces a rebuild.
     */
    public int disableWidth, disableHeight;

    /**
     * Creates the instance on first call; there is no locking around the null check.
     */
    public static CameraDeviceController getInstance() {
        if (instance == null) {
            instance = new CameraDeviceController();
        }
        return instance;
    }

    /**
     * Defaults to SurfaceTexture capture and, when a local user exists but the device reports no
     * camera, clears that user's video channel manager so no local channel is advertised.
     */
    public CameraDeviceController() {
        captureType = CAP_TYPE_ST;
        // 没有摄像头时清空本地视频通道
        RoomUserInfo localUserInfo = UserManager.getInstance().getLocalUser();
        if (localUserInfo != null) {
            VideoChannelManager vclmgr = localUserInfo.vclmgr;
            if (getNumberOfCameras() < 1) {
                vclmgr.clear();
                Logger.debug(TAG, "vclmgr clear... has no camera! ");
            }
        }
    }



    /**
     * Builds the entry VideoParam from the conference (BOSS) values, optionally overridden by the
     * saved local config, then caps resolution and keeps bitrate inside a band around the computed
     * standard rate.
     */
    private VideoParam adjustVideoParamOnEnter() {
        VideoParam videoParamTmp = new VideoParam();
        // 保留以下从本地加载的参数，避免数据丢失
        if (videoParam != null) {
            videoParamTmp.denoise = videoParam.denoise; // 降噪
            videoParamTmp.showSysTime = videoParam.showSysTime;
            videoParamTmp.verFlip = videoParam.verFlip;
            videoParamTmp.encoderMode = videoParam.encoderMode;
        }
        // This also rewrites the static DEFAULT_MAX_FRAMER, which later calls such as
        // setMobileVideoParamOnSwitch and loadVideoParamFromSharePreference read.
        if (MeetingModel.getInstance().isCultivate()) {
            DEFAULT_MAX_FRAMER = 10;
        } else {
            DEFAULT_MAX_FRAMER = 15;
        }

        //与BOSS协商 得出所需加载的参数
        VideoParam videoParamBoss = ConfConfig.getInstance().readVideoParam((byte) 0);
        Logger.debug(TAG, "RemoteBitrate:" + videoParamBoss.bitrate);
        videoParamTmp.frameRate = DEFAULT_MAX_FRAMER;
        videoParamTmp.encoderID = 3;

        //是否使用本地配置
        if (isConfigValid()) {
            Logger.debug(TAG, "使用本地配置");
            videoParamBoss.width = videoParam.width;
            videoParamBoss.heigth = videoParam.heigth;
            videoParamBoss.bitrate = videoParam.bitrate;

            //当配置分辨率高于640*480时使用默认最大帧率，否则使用配置的帧率
            if (videoParam.width > 640 && videoParam.heigth > 480) {
                videoParamTmp.frameRate = DEFAULT_MAX_FRAMER;
            } else {
                videoParamTmp.frameRate = videoParam.frameRate;
            }
        }
        Logger.debug(TAG, "BOSS Camera Resolution:" + videoParamBoss.width + 'x' + videoParamBoss.heigth);

        VideoParam videoBoss = videoParamBoss;

        // 分辨率
        if (videoBoss.width > adjustWidth) {
            videoParamTmp.width = adjustWidth;
        } else {
            videoParamTmp.width = videoBoss.width;
        }
        if (videoBoss.heigth > adjustHeight) {
            videoParamTmp.heigth = adjustHeight;
        } else {
            videoParamTmp.heigth = videoBoss.heigth;
        }

        //码率
        int bitrate = calcBitRate(videoParamTmp.width, videoParamTmp.heigth, videoParamTmp.frameRate);
        Logger.debug(TAG, "StandardBitrate:" + bitrate);
        //以标准码率为基准，上限+30%，下限-50%
        if (videoBoss.bitrate > bitrate * 1.3) {
            videoParamTmp.bitrate = (int) (bitrate * 1.3);
        } else if (videoBoss.bitrate < bitrate / 2) {
            videoParamTmp.bitrate = bitrate / 2;
        } else {
            videoParamTmp.bitrate = videoBoss.bitrate;
        }

        printVideoParam("adjustVideoParamOnEnter", videoParamTmp);
        return videoParamTmp;
    }

    /**
     * Re-clamps the given param's bitrate to the band of half to 1.3 times the standard rate for
     * its own size and frame rate; a bitrate already in the band is left as it is.
     */
    private void adjustVideoParamToRight(VideoParam videoParam) {
        // 动态修改摄像头参数时重新计算码率
        videoParam.encoderID = 3;
        int bitrate = calcBitRate(videoParam.width, videoParam.heigth, videoParam.frameRate);
        //以标准码率为基准，上限+30%，下限-50%
        if (videoParam.bitrate > bitrate * 1.3) {
            videoParam.bitrate = (int) (bitrate * 1.3);
        } else if (videoParam.bitrate < bitrate / 2) {
            videoParam.bitrate = bitrate / 2;
        }
    }


    /*
     *NEW代码废除
     */
    private VideoParam setMobileVideoParamOnSwitch() {
        // Takes frame rate straight from the conference, caps size at 640x480, and sets bitrate
        // only when the conference value falls outside the band; inside the band, bitrate keeps
        // the fresh VideoParam's initial value.
        VideoParam videoParamTmp = new VideoParam();

        VideoParam videoParamBoss = ConfConfig.getInstance().readVideoParam((byte) 0);

        //帧率
        videoParamTmp.frameRate = videoParamBoss.frameRate;

        //分辨率
        if (videoParamBoss.width > 640) {
            videoParamTmp.width = 640;
        } else {
            videoParamTmp.width = videoParamBoss.width;
        }

        if (videoParamBoss.heigth > 480) {
            videoParamTmp.heigth = 480;
        } else {
            videoParamTmp.heigth = videoParamBoss.heigth;
        }

        //编码方式
        videoParamTmp.encoderID = 3;

        //码率
        int bitrate = calcBitRate(videoParamBoss.width, videoParamBoss.heigth, DEFAULT_MAX_FRAMER);
        //以标准码率为基准，上限+30%，下限-50%
        if (videoParamBoss.bitrate > bitrate * 1.3) {
            videoParamTmp.bitrate = (int) (bitrate * 1.3);
        } else if (videoParamBoss.bitrate < bitrate / 2) {
            videoParamTmp.bitrate = bitrate / 2;
        }

        printVideoParam("setMobileVideoParamOnSwitch", videoParamTmp);
        return videoParamTmp;
    }


    /**
     * Scales a base of 10000 per frame at 320x240 so that each tripling of pixel count doubles the
     * rate, then multiplies by frame rate. 640x480 is 4 times the base area, log3(4) is about
     * 1.262, 2^1.262 is about 2.398, so 15 fps gives about 359700.
     */
    private int calcBitRate(int width, int height, int framRate) {
        int x = width * height;
        //该算法结果以320*240为基准: n = 2^(log3(x/(320*240)))
        double n = Math.pow(2.0, (Math.log((double) x / 76800)) / Math.log(3.0));
        //标准码率值
        int bitrate = (int) (n * 10000 * framRate);
        return bitrate;
    }


    /**
     * 是否存在有效的本地视频配置
     */
    private boolean isConfigValid() {
        final ConfigEntity saveItem;
        if (contextWeakReference == null || contextWeakReference.get() == null) {
            return false;
        }
        saveItem = ConfigService.loadConfig("android_video_config", contextWeakReference.get());
        return saveItem.isConfigValid;
    }


    private void printVideoParam(String methodName, VideoParam videoParam) {
        Logger.debug(TAG, "============== " + methodName + " ==============");
        Logger.debug(TAG, "nBitrate : "
                + (videoParam.bitrate / 1024)
                + ", FrameRate : "
                + videoParam.frameRate
                + ", wh : "
                + videoParam.width
                + "*"
                + videoParam.heigth);
    }

    /**
     * 保存降噪、时间显示和编码模式参数
     */
    private void saveVideoSettings() {
        VideoParam videoParamBoss = ConfConfig.getInstance().readVideoParam((byte) 0);
        ConfigEntity itemSave = ConfigService.getConfigEntityInstance();
        itemSave.denoise = videoParamBoss.denoise;
        itemSave.showSysTime = videoParamBoss.showSysTime;
        itemSave.encoderMode = videoParamBoss.encoderMode;
        if (contextWeakReference != null) {
            Context context = contextWeakReference.get();
            if (context != null) {
                ConfigService.saveConfig("android_video_config", context);
            }
        }

    }

    /**
     * Stores frame rate, bitrate, codec and size as "W*H" (for example "640*480"), the format
     * loadVideoParamFromSharePreference splits on the asterisk.
     */
    private void saveParamToSharePreference() {
        VideoParam videoParamBoss = ConfConfig.getInstance().readVideoParam((byte) 0);
        ConfigEntity itemSave = ConfigService.getConfigEntityInstance();
        itemSave.videoFrameRate = videoParamBoss.frameRate;
        itemSave.videoBitrate = videoParamBoss.bitrate;
        itemSave.videoSize = videoParamBoss.width + "*" + videoParamBoss.heigth;
        itemSave.codec = videoParamBoss.encoderID;

        if (contextWeakReference != null) {
            Context c = contextWeakReference.get();
            if (c != null) {
                ConfigService.saveConfig("android_video_config", c);
            }
        }
    }

    /**
     * <p>
     * applyVideoParam
     *
     * @param videoParam
     * @param colorSpace 图片编码格式
     */
    private void applyVideoParam(VideoParam videoParam, int colorSpace) {
        // SurfaceTexture capture always uses TIF_CSP_ST and ignores the colorSpace argument.
        if (captureType == CAP_TYPE_ST) {
            videoParam.videoCsp = VideoParam.TIF_CSP_ST;
        } else {
            videoParam.videoCsp = colorSpace;
        }
        videoParam.keyFrameInterval = videoParam.frameRate * 2;
        videoParam.autoAdjust = false;
        if (videoParam.encoderID != 3) {
            videoParam.encoderID = 3;
        }
        videoParam.beautyLevel = beautyLevel;
        videoParam.horFlip = mirror;
        this.videoParam = videoParam;
        ConfDataContainer.getInstance().applyVideoParam(videoParam);
    }

    /**
     * Throws RuntimeException for any non-Activity context, since the open methods cast it to
     * Activity to read the requested orientation.
     */
    private void setContext(Context context) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("context must be a activity, this contextWeakReference is " + context);
        }
        contextWeakReference = new WeakReference<>(context);
    }


    /**
     * 获取摄像头预览界面的分辨率大小
     *
     * @return 预览分辨率
     */
    public synchronized Size getCameraPreviewSize() {
        if (this.camera == null) {
            return null;
        }
        try {
            return this.camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取设备是否带摄像头
     *
     * @return true 是，false 否
     */
    public boolean hasCamera() {
        return getNumberOfCameras() > 0;
    }

    /**
     * 获取设备的摄像头数量
     *
     * @return
     */
    public int getNumberOfCameras() {
        // Counts every camera the platform reports, whether or not this controller has opened one.
        return Camera.getNumberOfCameras();
    }

    /**
     * 获取当前设备是否有多个摄像头
     *
     * @return 如果大于等于2个摄像头则返回true，否则为false
     */
    public boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() >= CAMERA_COUNT_DEFAULT;
    }

    /**
     * 获取预览的分辨率
     *
     * @return 预览分辨率
     */
    public synchronized List<Size> getSupportedPreviewSizes() {
        if (camera == null) {
            return Collections.emptyList();
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            return parameters.getSupportedPreviewSizes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 获取当前摄像头镜头方向
     *
     * @return true 如果是后置摄像头，则为true，否则为false
     */
    public synchronized boolean isRearCamera() {
        return currentCameraId == CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * 获取焦点模式
     */
    private String getNotAutoFocusMode() {
        if (null == camera) {
            return null;
        }
        try {
            List<String> supportedFocusModes = camera.getParameters().getSupportedFocusModes();
            for (String mode : supportedFocusModes) {
                if (mode.equals(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    return mode;
                }
            }

            for (String mode : supportedFocusModes) {
                if (mode.equals(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    return mode;
                }
            }

            for (String mode : supportedFocusModes) {
                if (mode.equals(Camera.Parameters.FOCUS_MODE_EDOF)) {
                    return mode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera.getParameters().getFocusMode();
    }

    /**
     * Overlays the saved config onto the current videoParam in place; invalid width or height
     * falls back to 640x480 and a frame rate below 1 falls back to DEFAULT_MAX_FRAMER. Also
     * restores the mirror flag from the capture_flip preference.
     */
    private void loadVideoParamFromSharePreference() {
        if (contextWeakReference != null) {
            Context context = contextWeakReference.get();
            if (context != null) {
                ConfigEntity configEntity = ConfigService.loadConfig("android_video_config", contextWeakReference.get());
                videoParam.frameRate = configEntity.videoFrameRate;
                videoParam.bitrate = configEntity.videoBitrate;
                videoParam.encoderID = configEntity.codec;

                String s = configEntity.videoSize;
                String[] wh = s.split("\\*");

                // A saved size without an asterisk leaves wh with one element, and wh[1] then
                // throws ArrayIndexOutOfBoundsException; a non-numeric part throws
                // NumberFormatException.
                videoParam.width = Integer.parseInt(wh[0]);
                videoParam.heigth = Integer.parseInt(wh[1]);

                videoParam.denoise = configEntity.denoise;
                videoParam.showSysTime = configEntity.showSysTime;
                videoParam.encoderMode = configEntity.encoderMode;
                boolean isError = (videoParam.width < 1 || videoParam.heigth < 1);
                videoParam.width = isError ? 640 : videoParam.width;
                videoParam.heigth = isError ? 480 : videoParam.heigth;
                videoParam.frameRate = videoParam.frameRate < 1 ? DEFAULT_MAX_FRAMER : videoParam.frameRate;
                mirror = ShareUtil.getBoolean(contextWeakReference.get(), XML_CAPTURE_FLIP, false);
                printVideoParam("loadVideoParamFromSharePreference", videoParam);
            }
        }

    }

    /**
     * Reports the flag of the current param, which applyVideoParam set from mirror.
     */
    public boolean getCameraFlip() {
        if (null == videoParam) {
            return false;
        }
        return videoParam.horFlip;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    /**
     * Re-applies the current param so ConfDataContainer receives the new beauty level immediately;
     * this needs videoParam to be non-null.
     */
    public void setBeautyLevel(int level) {
        this.beautyLevel = level;
        applyVideoParam(videoParam, videoParam.videoCsp);
    }

    /**
     * The mirror flag reaches the encoder through applyVideoParam as horFlip and is persisted
     * under capture_flip so loadVideoParamFromSharePreference restores it on the next open.
     */
    public void setCameraFlip(boolean mirror) {
        this.mirror = mirror;
        applyVideoParam(videoParam, videoParam.videoCsp);
        Context context = contextWeakReference != null ? contextWeakReference.get() : null;
        if (context == null) {
            // After closeCamera the setting is still saved, through the application.
            context = ApplicationInstance.getInstance().getApplication();
        }
        if (context != null) {
            ShareUtil.setShare(context, XML_CAPTURE_FLIP, mirror);
        }
    }

    /**
     * Only stored here; startPreview and stopPreview read it, so the new type is used at the next
     * preview start or stop.
     */
    public void setCaptureType(int type) {
        captureType = type;
    }
    public int getCaptureType() {
        return captureType;
    }

    /**
     * Stopping also switches to the front camera first, because switchRearAndFrontCamera(true)
     * selects the front-facing id; without a conference state object nothing is reported.
     */
    public synchronized void broadcastLocalVideo(boolean isBroadcast) {
        //是否停止某一路摄像头
        if (!isBroadcast) {
            switchRearAndFrontCamera(true);
        }
        if(meetingRoomConfState == null){
            return;
        }

        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (isBroadcast) {
            // STATE_DONE or STATE_WAITING depends on the own-broadcast permission, STATE_NONE stops
            // it; with no broadcast permission, nothing is sent.
            if (RolePermissionUtil.getInstance().video_broadcastVideo(localUser.getUserID())) {
                if (RolePermissionUtil.getInstance().video_broadcastVideoOwn()) {
                    meetingRoomConfState.userVideoState(localUser.getUserID(), (byte) 0, RoomUserInfo.STATE_DONE);
                } else {
                    meetingRoomConfState.userVideoState(localUser.getUserID(), (byte) 0, RoomUserInfo.STATE_WAITING);
                }
            }
        } else {
            meetingRoomConfState.userVideoState(localUser.getUserID(), (byte) 0, RoomUserInfo.STATE_NONE);
        }
    }

    /**
     * 释放本地用户的所有视频通道
     */
    public synchronized void cleanRemoteCameraDevice() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser == null) {
            return;
        }
        ArrayList<VideoChannel> channelList = localUser.getVideoManager().getChannelList();
        if (channelList == null) {
            return;
        }
        for (VideoChannel channel : channelList) {
            // OPS_RM_DEVICE is written for every local channel so the native side releases each of
            // them.
            channel.operation = VideoChannel.OPS_RM_DEVICE;
            UserManager.getInstance().writeUserVideoInfo(localUser.getUserID(), channel);
        }
    }

    /**
     * Needed before broadcastLocalVideo can report any state; while it is null that method only
     * performs the camera switch.
     */
    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * The listener receives the preview size after each parameter apply, but only when the size
     * differs from the last one reported.
     */
    public void setPreviewSizeListener(PreviewSizeListener previewSizeListener) {
        this.previewSizeListener = previewSizeListener;
    }

    /**
     * 判断当前设备型号是否需要特殊处理旋转角度
     */
    private boolean isSpecialDevice() {
        String model = Build.MODEL;
        for (String mode : deviceModes) {
            if (!TextUtils.isEmpty(model)) {
                if (model.contains(mode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when the camera is closed or screenOrientation is not one of the four supported
     * values, so both the display rotation and videoParam.rotationAngle keep their previous
     * values.
     */
    private void setDisplayOrientation() {
        if (camera == null) {
            return;
        }

        if (isOrientationIllegal()) {
            return;
        }

        if (isSpecialDevice()) {
            setSpecialDeviceOrientation();
        } else {
            setNormalDeviceOrientation();
        }
    }

    /**
     * 判断当前屏幕方向是否非法，如果非法则不进行任何操作
     */
    private boolean isOrientationIllegal() {
        return screenOrientation != SCREEN_ORIENTATION_PORTRAIT &&
                screenOrientation != SCREEN_ORIENTATION_LANDSCAPE &&
                screenOrientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE &&
                screenOrientation != SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    /**
     * 处理有些设备正反摄像头的旋转角度正好相反的问题
     */
    private void setSpecialDeviceOrientation() {
        switch (screenOrientation) {
            case SCREEN_ORIENTATION_LANDSCAPE:
                if (isRearCamera()) {
                    videoParam.rotationAngle = 0;
                    setCameraDisplayOrientation(0);
                } else {
                    videoParam.rotationAngle = 180;
                    setCameraDisplayOrientation(180);
                }
                break;

            case SCREEN_ORIENTATION_PORTRAIT:
                videoParam.rotationAngle = 90;
                if (isRearCamera()) {
                    setCameraDisplayOrientation(90);
                } else {
                    setCameraDisplayOrientation(270);
                }
                break;

            case SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                if (isRearCamera()) {
                    videoParam.rotationAngle = 180;
                    setCameraDisplayOrientation(180);
                } else {
                    videoParam.rotationAngle = 0;
                    setCameraDisplayOrientation(0);
                }
                break;

            case SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                videoParam.rotationAngle = 270;
                if (isRearCamera()) {
                    setCameraDisplayOrientation(270);
                } else {
                    setCameraDisplayOrientation(90);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 正常设备，前后摄像头使用相同的预览显示角度
     */
    private void setNormalDeviceOrientation() {
        switch (screenOrientation) {
            case SCREEN_ORIENTATION_LANDSCAPE:
                videoParam.rotationAngle = 0;
                setCameraDisplayOrientation(0);
                break;

            case SCREEN_ORIENTATION_PORTRAIT:
                if (isRearCamera()) {
                    videoParam.rotationAngle = 90;
                } else {
                    videoParam.rotationAngle = 270;
                }
                setCameraDisplayOrientation(90);
                break;

            case SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                videoParam.rotationAngle = 180;
                setCameraDisplayOrientation(180);
                break;

            case SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                if (isRearCamera()) {
                    videoParam.rotationAngle = 270;
                } else {
                    videoParam.rotationAngle = 90;
                }
                setCameraDisplayOrientation(270);
                break;

            default:
                break;
        }
    }

    /**
     * Assumes camera is non-null; the callers check this before reaching here.
     */
    private void setCameraDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    /**
     * Applies the new rotation, drops the placeholder cache so it is rebuilt for the new state,
     * pushes the updated rotation via applyVideoParam, then restarts preview on the saved holder;
     * orientation errors are only logged so the restart still happens.
     */
    public void onOrientationChanged(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        try {
            setDisplayOrientation();
        } catch (Exception e) {
            Logger.debug(TAG, "onOrientationChanged fail");
        }
        disableData = null;
        applyVideoParam(videoParam, videoParam.videoCsp);
        startPreview(surfaceViewHolder);
    }

    /**
     * 获取本地摄像头已经打开的摄像头ID
     *
     * @return 摄像头ID，值只能为默认值，前置或者后置摄像头，-1表示未打开
     */
    public synchronized int getOpenedCameraId() {
        // Closed cameras report -1 even though currentCameraId keeps the last id.
        if (camera != null) {
            return currentCameraId;
        }
        return -1;
    }

    /**
     * 打开前置摄像头
     *
     * @return 打开成功或失败（Convenient error）
     */
    public synchronized int openCameraOnEnter(Context context) {
        return openCameraOnEnterById(context, CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * setContext must run first because isConfigValid and loadVideoParamFromSharePreference need
     * the context. The saved config is loaded into videoParam, then adjustVideoParamOnEnter
     * combines it with the conference values and replaces videoParam before the camera opens.
     */
    public synchronized int openCameraOnEnterById(Context context, int cameraId) {
        Logger.info(TAG, " Camera Device open ! ");

        // 每次打开新窗口都只应该设置一次。走到openCamera里面就不要再set了
        setContext(context);

        screenOrientation = ((Activity) context).getRequestedOrientation();

        // 判断是否已经存储过参数
        if (isConfigValid()) {
            loadVideoParamFromSharePreference();
        }

        //加载默认,15帧,640*480 wh,码率
        videoParam = adjustVideoParamOnEnter();
        //移动设备进入
        return openCamera(context, cameraId);
    }


    /**
     * 打开上次使用的摄像头，使用本地保存的视频参数
     *
     * @return 摄像头开启成功与否
     */
    public synchronized int openLastCamera(Context context) {
        setContext(context);
        screenOrientation = ((Activity) context).getRequestedOrientation();

        //加载本地保存的视频参数
        loadVideoParamFromSharePreference();

        return openCamera(context, currentCameraId);
    }

    /**
     * Only affects later calls to adjustVideoParamOnEnter; a camera that is already open keeps its
     * current size.
     */
    public synchronized void setAdjustWH(int adjustWidth, int adjustHeight) {
        this.adjustWidth = adjustWidth;
        this.adjustHeight = adjustHeight;
    }

    /**
     * 镜头翻转
     *
     * @param isRear true 切换到前置摄像头，否则切换到后置摄像头
     */
    public synchronized void switchRearAndFrontCamera(boolean isRear) {
        if (!hasMultipleCameras()) {
            return;
        }

        if (camera == null) {
            return;
        }
        int newCameraId = isRear ? CameraInfo.CAMERA_FACING_FRONT :
                CameraInfo.CAMERA_FACING_BACK;

        if (currentCameraId == newCameraId) {
            return;
        }

        switchCameraById(newCameraId);
    }

    /**
     * 指定的镜头ID切换视频镜头
     */
    public synchronized void switchCameraById(int cameraId) {
        if (camera == null) {
            return;
        }
        SurfaceHolder holder = surfaceViewHolder;
        closeCameraOnly();
        surfaceViewHolder = holder;

        videoParam = ConfConfig.getInstance().readVideoParam((byte) 0);

        loadVideoParamFromSharePreference();

        openCamera(cameraId);
        setVideoParam(videoParam);
        Logger.info(TAG, "switchCameraById");
        startPreview(surfaceViewHolder);
    }

    /**
     * 打开摄像头并应用视频参数
     */
    private int openCamera(Context context, int cameraId) {
        try {
            int result = openCamera(cameraId);
            setCameraParamAndNotify(videoParam);
            return result;
        } catch (Exception e) {
            Logger.error(TAG, e);
            return OPEN_CAMERA_UNKNOWN_ERROR;
        }
    }

    /**
     * Must run with the camera open, since it reads the preview size from it; it is skipped
     * entirely when no listener is set.
     */
    private void notifyPreviewSizeChanged() {
        if (previewSizeListener != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null && !size.equals(previewSize)) {
                previewSize = size;
                Logger.info(TAG, "curPreviewSize width = "
                        + size.width
                        + ", height = "
                        + size.height);

                // 通知重新设置视频窗大小
                previewSizeListener.onPreviewSizeChanged(size);

            }
        }

    }

    /**
     * <p>
     * 开启摄像头，如果已开启不再重开，指定镜头ID
     * 用于会议中配置摄像头参数操作
     * 因为前面对帧率进行了调整，此处不用再调整videoParam
     *
     * @param cameraId 希望打开的摄像头ID
     * @return 摄像头开启成功与否
     */
    private int openCamera(int cameraId) {
        if (camera != null) {
            Logger.debug(TAG, "Camera has be opened! please close it and try again...");
            return OPEN_CAMERA_HAS_OPENED;
        }

        try {
            if (hasMultipleCameras()) {
                camera = Camera.open(cameraId);
                currentCameraId = cameraId;
            } else {
                camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
                currentCameraId = CameraInfo.CAMERA_FACING_BACK;
            }

            // 设置错误回调，将摄像头错误通知给监听者
            camera.setErrorCallback((errno, camera) -> {
                if (cameraStateListener != null) {
                    cameraStateListener.onCameraError(currentCameraId, errno);
                }
            });

            if (cameraStateListener != null) {
                cameraStateListener.onCameraPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG, "Camera has be opened! please close it and try again...");
            closeCameraOnly();
            String error = e.getMessage();
            if ("Fail to connect to camera service".equals(error)) {
                return OPEN_CAMERA_NO_PERMISSION;
            } else {
                return OPEN_CAMERA_UNKNOWN_ERROR;
            }
        }

        try {
            // Sets the display orientation for the new camera, unless disabled, and pushes the
            // current param; an exception here is reported as unknown error although the camera
            // stays open.
            setCameraDisableOrientation(isDisableCamera);
        } catch (Exception e) {
            Logger.debug(TAG, "setDisplayOrientation fail");
            return OPEN_CAMERA_UNKNOWN_ERROR;
        }
        return OPEN_CAMERA_SUCCESS;
    }

    /**
     * 设置预览尺寸、帧率、格式和对焦模式，然后重新开始预览
     */
    private void setCameraParamAndNotify(VideoParam videoParam) throws Exception {
        if (camera == null || videoParam == null) {
            return;
        }

        Camera.Parameters param = camera.getParameters();
        List<Camera.Size> sizes = param.getSupportedPreviewSizes();
        printSupportedPreviewSizes(sizes);

        List<int[]> rangeList = param.getSupportedPreviewFpsRange();

        // Chooses the range with the highest maximum, breaking ties by the higher minimum; for
        // ranges [15000,15000], [7000,30000], [30000,30000] the result is 30000 to 30000.
        int maxFps = 0;
        int minFps = 0;
        for (int i = 0; i < rangeList.size(); i++) {
            int[] fpsRange = rangeList.get(i);
            int len = fpsRange.length;
            if (fpsRange[len - 1] > maxFps || (fpsRange[len - 1] == maxFps && fpsRange[0] > minFps)) {
                maxFps = fpsRange[len - 1];
                minFps = fpsRange[0];
            }
        }

        camera.stopPreview();

        setPreviewSize(sizes, param, videoParam);

        // Only the last listed range is checked. On TV devices whose last range tops out under 15
        // fps a fixed 30 fps is requested instead.
        int[] range = rangeList.get(rangeList.size() - 1);
        int len = range.length;
        if (range[len - 1] < 15000 && DevicePlatform.isTVDevice()) {
            try {
                param.setPreviewFpsRange(30000, 30000);
            } catch (Exception e) {
                Logger.error(TAG, e);
                param.setPreviewFpsRange(minFps, maxFps);
            }

        } else {
            param.setPreviewFpsRange(minFps, maxFps);
            Logger.info(TAG, "set fps Range: " + minFps + " " + maxFps);
        }

        List<Integer> formats = param.getSupportedPreviewFormats();

        setPreviewFormats(formats, param);

        Size s = param.getPreviewSize();
        Logger.info(TAG, "Preview size "
                + s.width
                + "x"
                + s.height
                + " has applied.");

        // Continuous video focus is used only for the rear camera, when supported and enabled;
        // every other case falls back to a fixed-style mode from getNotAutoFocusMode.
        if (isRearCamera() && isSupportedAutoFocusMode() && isOpenAutoFocus) {
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            Logger.info(TAG, "已启用FOCUS_MODE_CONTINUOUS_VIDEO自动对焦模式");
        } else {
            String mode = getNotAutoFocusMode();
            param.setFocusMode(mode);
            Logger.info(TAG, "未启用自动对焦,当前对焦模式:" + mode);
        }

        try {
            camera.setParameters(param);
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
            param.setPreviewFpsRange(minFps, maxFps);
            camera.setParameters(param);
        }
        // Width and height are taken from what the camera actually accepted, so later bitrate and
        // persistence use the real preview size.
        videoParam.width = camera.getParameters().getPreviewSize().width;
        videoParam.heigth = camera.getParameters().getPreviewSize().height;

        // Colour space follows the committed preview format; for CAP_TYPE_ST applyVideoParam
        // overrides it with TIF_CSP_ST. Any other format skips applyVideoParam, leaving the
        // previous param in ConfDataContainer.
        int format = camera.getParameters().getPreviewFormat();
        switch (format) {
            case ImageFormat.RGB_565:
                applyVideoParam(videoParam, VideoParam.TIF_CSP_RGB565);
                break;
            case ImageFormat.YV12:
                applyVideoParam(videoParam, VideoParam.TIF_CSP_YV12);
                break;
            case ImageFormat.NV21:
                applyVideoParam(videoParam, VideoParam.TIF_CSP_NV21);
                break;
        }
        startPreview(surfaceViewHolder);
        saveParamToSharePreference();
        notifyPreviewSizeChanged();
    }

    private void printSupportedPreviewSizes(List<Size> sizes) {
        if (sizes == null || sizes.size() < 1) {
            Logger.error(TAG, "Supported preview size not found.");
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("Camera supported preview size:");
            for (Size s : sizes) {
                buffer.append(" "
                        + s.width
                        + "x"
                        + s.height);
            }
            Logger.info(TAG, buffer.toString());
        }

    }

    /**
     * Chooses the largest-area supported size that fits inside the requested width and height.
     * Requesting 800x600 from 1280x720, 720x480 and 640x480 gives 720x480 (345600 pixels beat
     * 307200). If nothing fits, the camera's current size and the request are left unchanged.
     */
    private void setPreviewSize(List<Size> sizes, android.hardware.Camera.Parameters param,
                                VideoParam videoParam) {
        List<Size> target = new ArrayList<Size>();
        for (Size s : sizes) {
            if (s.width <= videoParam.width && s.height <= videoParam.heigth) {
                target.add(s);
            }
        }
        Size size = null;
        for (Size s : target) {
            if (size == null) {
                size = s;
            } else {
                if (s.height * s.width > size.width * size.height) {
                    size = s;
                }

            }
        }

        if (size != null) {
            param.setPreviewSize(size.width, size.height);
            videoParam.width = size.width;
            videoParam.heigth = size.height;
        }
    }

    /**
     * Prefers NV21, then YV12, then RGB_565. With no context the format is not touched at all, and
     * when none is supported a toast is shown and the camera keeps its current format.
     */
    private void setPreviewFormats(List<Integer> formats, Camera.Parameters param) {
        Context context = null;
        if (contextWeakReference != null && contextWeakReference.get() != null) {
            context = contextWeakReference.get();
        } else {
            return;
        }
        if (formats.contains(ImageFormat.NV21)) {
            param.setPreviewFormat(ImageFormat.NV21);
        } else if (formats.contains(ImageFormat.YV12)) {
            param.setPreviewFormat(ImageFormat.YV12);
        } else if (formats.contains(ImageFormat.RGB_565)) {
            param.setPreviewFormat(ImageFormat.RGB_565);
        } else {
            Toast.makeText(context, "color space is not support", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies only the frame rate into the current videoParam, then clamps the given param's
     * bitrate and applies it; setCameraParamAndNotify makes it current through applyVideoParam.
     * Failures are printed, not thrown.
     */
    public synchronized void setVideoParam(VideoParam vp) {
        try {
            videoParam.frameRate = vp.frameRate;
            adjustVideoParamToRight(vp);
            setCameraParamAndNotify(vp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置当前摄像头预览的分辨率
     *
     * @param width
     * @param heigth
     */
    public synchronized void adjustCameraResolution(int width, int heigth) {
        videoParam.width = width;
        videoParam.heigth = heigth;
        setVideoParam(videoParam);
    }


    /**
     * 关闭摄像头并保存视频设置
     */
    public synchronized void closeCamera() {
        closeCameraOnly();
        saveVideoSettings();
        this.contextWeakReference = null;
        previewSize = null;
        Logger.info(TAG, " closeCamera finished ! ");
    }

    /**
     * camera is set to null in finally, so the controller reads as closed even if release throws.
     */
    private void closeCameraOnly() {
        if (null != camera) {
            stopPreview();
            try {
                camera.release();
            } catch (Exception e) {
                Logger.error(TAG, e);
            } finally {
                camera = null;
            }
        }
    }

    /**
     * The SurfaceTexture path stops without destroying the texture and reuses it; the YUV path
     * stops and restarts with the given holder, which becomes the new surfaceViewHolder.
     */
    public synchronized void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            Logger.warn(TAG, "startPreview : camera is null");
            return;
        }
        if (captureType == CAP_TYPE_ST) {
            stopStPreview(false);
            startStPreview();
        } else {
            stopYuvPreview();
            startYuvPreview(holder);
        }
    }

    /**
     * For CAP_TYPE_ST this destroys the texture and the native PBO, so the next start creates both
     * again.
     */
    public synchronized void stopPreview() {
        if (camera == null) {
            Logger.warn(TAG, "stopPreview : camera is null");
            return;
        }
        if (captureType == CAP_TYPE_ST) {
            stopStPreview(true);
        } else {
            stopYuvPreview();
        }
    }

    /**
     * Allocates one frame buffer sized width times height times bits per pixel divided by 8, for
     * example 640x480 NV21 at 12 bits gives 460800 bytes. FrameCallback re-queues it after each
     * frame so the camera can fill it again.
     */
    private void startYuvPreview(SurfaceHolder holder) {
        if (holder == null) {
            Logger.error(TAG, "holder is null");
            return;
        }
        surfaceViewHolder = holder;

        try {
            camera.setPreviewDisplay(surfaceViewHolder);
            Camera.Parameters param = camera.getParameters();
            Size size = param.getPreviewSize();

            int byteBufferLen = size.width * size.height * ImageFormat.getBitsPerPixel(camera.getParameters()
                    .getPreviewFormat()) / 8;
            byte[] buffer = new byte[byteBufferLen];

            PreviewCallback pCallback = new FrameCallback(size.width, size.height, buffer);

            camera.addCallbackBuffer(buffer);
            camera.setPreviewCallbackWithBuffer(pCallback);
            camera.startPreview();

            Logger.info(TAG, "start yuv preview success");
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * The texture comes from VideoDevice.initPbo on first use; if that yields null the preview is
     * not started. Its buffer size follows the current preview size.
     */
    private void startStPreview() {
        if (stTexture == null) {
            stTexture = VideoDevice.getInstance().initPbo();
        }

        if (stTexture == null) {
            return;
        }

        Size size = camera.getParameters().getPreviewSize();

        stTexture.setDefaultBufferSize(size.width, size.height);
        OnFrameAvailableListener listener = new FrameCallback(size.width, size.height, null);
        stTexture.setOnFrameAvailableListener(listener);
        try {
            camera.setPreviewTexture(stTexture);
            camera.startPreview();
            Logger.info(TAG, "start st preview success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early without stopping the camera when no holder is recorded; callbacks are cleared
     * so no frame arrives after stop.
     */
    private void stopYuvPreview() {
        if (surfaceViewHolder == null) {
            return;
        }
        camera.stopPreview();
        camera.setPreviewCallback(null);
        camera.setPreviewCallbackWithBuffer(null);
        surfaceViewHolder = null;
        Logger.info(TAG, "stop yuv success");
    }

    /**
     * With destroy false only the camera preview stops and the texture is kept; with destroy true
     * the native PBO is released before the texture itself.
     */
    private void stopStPreview(boolean destroy) {
        if (stTexture == null) {
            return;
        }
        camera.stopPreview();

        if (destroy) {
            VideoDevice.getInstance().unInitPbo();
            stTexture.release();
            stTexture = null;
        }
        Logger.info(TAG, "stop st success, flag = " + destroy);
    }


    /**
     * 会议配置和本地摄像头是否都支持720p及以上分辨率
     *
     * @return 支持则返回true
     */
    public synchronized boolean isSupportHDResolution() {
        RoomConfig roomConfig = ConfConfig.getInstance().readClientConfig().config;
        if (roomConfig.dwVideoWidth * roomConfig.dwVideoHeight < 1280L * 720) {
            return false;
        }
        List<Size> sizeList = getSupportedPreviewSizes();

        if (sizeList == null)
            return false;

        int size = 1280 * 720;

        for (Size s : sizeList) {
            if (s.width * s.height >= size) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持自动对焦
     */
    public synchronized boolean isSupportedAutoFocusMode() {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> supportedFocusModes = params.getSupportedFocusModes();
            for (String mode : supportedFocusModes) {
                if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the flag even when unsupported, but re-applies parameters only when continuous video
     * focus exists, since otherwise the chosen mode would not change.
     */
    public synchronized void setAutoFocus(boolean isOpen) {
        if (this.isOpenAutoFocus == isOpen) {
            return;
        }
        this.isOpenAutoFocus = isOpen;
        if (!isSupportedAutoFocusMode()) {
            return;
        }
        setVideoParam(videoParam);
    }


    /**
     * One callback type serves both capture paths: onPreviewFrame for YUV with a reusable buffer,
     * and onFrameAvailable for SurfaceTexture, where buffer is null. Width and height are the
     * preview size at creation time.
     */
    public class FrameCallback implements Camera.PreviewCallback, OnFrameAvailableListener {
        public byte[] buffer;
        public int width, height;
        /**
         * changeNum divided by changeSpan selects a region: for changeNum 200 and span 90 the
         * quotient is 2, giving (0, height/2) to (width/2, height).
         */
        public int changeNum = 0;
        public int changeSpan = 90;
        public int leftX = 0;
        public int leftY = 0;

        public int rightX = 0;
        public int rightY = 0;


        public FrameCallback(int widthParam, int heigthParam, byte[] yuvBuffer) {
            this.width = widthParam;
            this.height = heigthParam;
            this.buffer = yuvBuffer;
        }

        @Override
        public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
            if (data == null || data.length == 0)
                return;

            long timestamp = System.currentTimeMillis() / 1000;
            // 摄像头采集时

            if (isDisableCamera) {
                // Uses the preview size this callback was created with.
                byte[] disableBuffer = getDisableYUVData(width, height);
                if (disableBuffer != null && disableBuffer.length > 0) {
                    VideoDevice.getInstance().writeVideoSample(timestamp, disableBuffer, disableBuffer.length);
                    camera.addCallbackBuffer(buffer);
                }
                return;
            }
            VideoDevice.getInstance().writeVideoSample(timestamp, data, data.length);
            camera.addCallbackBuffer(buffer);
        }


        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // SurfaceTexture采集时

            long timestamp = System.currentTimeMillis() / 1000;

            if (changeNum / changeSpan == 1) {
                leftX = 0;
                leftY = 0;
                rightX = width / 2;
                rightY = height / 2;
            } else if (changeNum / changeSpan == 2) {
                leftX = 0;
                leftY = height / 2;
                rightX = width / 2;
                rightY = height;
            } else if (changeNum / changeSpan == 3) {
                leftX = width / 2;
                leftY = height / 2;
                rightX = width;
                rightY = height;
            } else if (changeNum / changeSpan == 4) {
                leftX = width / 2;
                leftY = 0;
                rightX = width;
                rightY = height / 2;
                changeNum = 0;
            } else if (changeNum == 0) {
                leftX = 0;
                leftY = 0;
                rightX = width;
                rightY = height;
                changeNum = 0;
            }

            if (isDisableCamera) {
                // While frameCount is between 1 and 30 the frame is skipped and the count
                // advances; at 0 or beyond 30 it resets to 0 and the placeholder is written.
                if (frameCount <= 30 && frameCount != 0) {
                    frameCount++;
                    return;
                }

                frameCount = 0;

                byte[] disableBuffer = getDisableYUVData(width, height);
                if (disableBuffer != null && disableBuffer.length > 0) {
                    VideoDevice.getInstance().writeVideoFrame(timestamp, disableBuffer, disableBuffer.length, width, height, 3,
                            0, 0, width, height);
                }
            } else {
                // The live path passes no pixel bytes, only the frame size and the full-frame
                // region.
                VideoDevice.getInstance().writeVideoFrame(timestamp, null, 0, width, height, 3,
                        0, 0, width, height);
            }

        }
    }

    /**
     * Shared by every FrameCallback instance; setCameraDisableOrientation resets it to 0.
     */
    public static int frameCount = 0;


    /**
     * 将禁用摄像头图片转换为nv21格式
     */
    private byte[] getDisableYUVData(int width, int height) {
        if (disableData != null && disableData.length > 0
                && width == disableWidth && height == disableHeight) {
            return disableData;
        }
        try {
            Resources res = contextWeakReference.get().getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.disable_camera);
            bitmap = BitmapUtils.scaleImg(bitmap, width, height);
            disableData = BitmapUtils.bitmapToNV21(width, height, bitmap);
            this.disableWidth = width;
            this.disableHeight = height;
            bitmap.recycle();
            return disableData;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据VNC共享状态、传入参数和视频设置决定是否禁用摄像头画面
     */
    public synchronized void disableCameraAffectedByVnc(boolean enable) {
        isDisableCamera = VncSendModel.getInstance().isVnc() || enable || VideoModel.getInstance().isDisableCamera();

        Logger.info(TAG, "disable :"+enable);
        setCameraDisableOrientation(isDisableCamera);
    }

    /**
     * Re-enabling restores display orientation and drops the placeholder cache. Both cases push
     * the current param and reset frameCount so frame writing restarts from the beginning.
     */
    public void setCameraDisableOrientation(boolean enable) {
        //仅在未禁用摄像头时设置显示方向
        isDisableCamera = enable;
        if(!isDisableCamera) {
            try {
                setDisplayOrientation();
            }catch (Exception e1){
                Logger.debug(TAG, "setDisplayOrientation fail");
            }
            disableData = null;
        }
        applyVideoParam(videoParam, videoParam.videoCsp);
        frameCount = 0;
    }

    public void setCameraStateListener(CameraStateListener cameraStateListener) {
        this.cameraStateListener = cameraStateListener;
    }

    /**
     * Callbacks run from openCamera(int) on success and from the camera's error callback.
     */
    public interface CameraStateListener {
        /**
         * 摄像头打开成功后回调
         */
        void onCameraPrepared();

        /**
         * 返回错误码
         *
         * @param cameraId  操作失败的摄像头id
         * @param errorCode 错误码
         */
        void onCameraError(int cameraId, int errorCode);
    }

    /**
     * Implemented by the view that sizes the video window.
     */
    public interface PreviewSizeListener {
        /**
         * 预览画面的尺寸发生变化时回调
         *
         * @param size 预览画面的尺寸
         */
        void onPreviewSizeChanged(Size size);
    }
}
