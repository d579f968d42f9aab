/*
 * Declares the camera operations a meeting needs: opening and releasing a camera by id, starting
 * and stopping its preview, tuning frame rate, bitrate, orientation, resolution, flip and beauty
 * level, and telling registered listeners about changes.
 */
package com.ixrodor.meeting.interfaces;

import android.content.Context;
import android.util.Size;

import com.ixrodor.meeting.entities.CameraOption;
import com.ixrodor.meeting.listeners.CameraModelListener;

/**
 * 与摄像头操作相关的操作集
 */
public interface ICameraModel {

    void openCamera(Context context, String cameraId, int previewViewSizeId);

    void releaseCamera();

    void startPreview();

    void stopPreview();


    int getFrameRate();

    void setFrameRate(int frameRate);


    int getBitrate();

    void setBitrate(int bitrate);


    int getOrientation();

    void setOrientation(int orientation);


    Size getPreviewSize();

    /**
     * Selects a preview size id together with a camera facing, whereas openCamera picks the camera
     * by a string id.
     */
    void setCameraResolution(int previewSizeId, int cameraFacing);

    void setCameraFlip(boolean isFlip);

    void setBeautyLevel(int level);

    void setOption(CameraOption cameraOption);

    void applyParam();

    void addCameraModelListener(CameraModelListener listener);

    void removeCameraModelListener(CameraModelListener listener);


    boolean isEnableLocalCamera();

    void enableCamera(boolean enable);

    void notifyVideoDeviceChanged();
}
