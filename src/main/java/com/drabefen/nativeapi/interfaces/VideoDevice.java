package com.drabefen.nativeapi.interfaces;

import android.graphics.SurfaceTexture;

import com.drabefen.nativeapi.adaptor.VideoParam;

/**
 * Eagerly created singleton that feeds captured or encoded frames into the native video pipeline.
 */
public class VideoDevice {

    public static VideoDevice videoDevice = new VideoDevice();

    /**
     * Get singleton instance.
     *
     * @return
     */
    public static VideoDevice getInstance() {

        return videoDevice;
    }

    /**
     * Get camera device numbers.
     *
     * @return
     */
    public native int getCapDevicesCount();

    /**
     * Set VideoDeviceEventNotify.
     *
     * @param videoDeviceEventNotify The VideoDeviceEventNotify object.
     */
    public native void setVideoEventNotify(VideoDeviceEventNotify videoDeviceEventNotify);

    /**
     * Enable video devices not contain screen capture.
     */
    public native void enableVideoDevices(boolean enable);

    /**
     * Start camera, need to call after writeVideoFrame() is invoked,
     *
     * @param videoParam VideoParam
     */
    public native void startCapture(VideoParam videoParam);

    /**
     * Stop camera.
     */
    public native void stopCapture();

    /**
     * clear video device
     */
    public native void clearVideoDevice();

    /**
     * Write video to camera.
     *
     * @param timestamp
     * @param data
     * @param width     Pixels width of video data.
     * @param height    Pixels height of video data.
     * @param linesize0 Bytes of video Y data.
     * @param linesize1 Bytes of video U data.
     * @param linesize2 Bytes of video V data.
     * @param vCap_ffmpeg_fmt_value
     * @param type
     * @param sampleMode
     */
    public native void writeVideoFrame(double timestamp, byte[] data, int width, int height, int linesize0, int linesize1,
                                       int linesize2, int vCap_ffmpeg_fmt_value, int type, int sampleMode);

    /**
     * Start recording camera capture.
     */
    public native void startRecordCapEnc();

    /**
     * Stop recording camera capture.
     */
    public native void stopRecordCapEnc();

    /**
     * Write h264 video to camera.
     *
     * @param timestamp
     * @param data
     * @param length
     */
    public native void writeVideoSample(double timestamp, byte[] data, int length);

    /**
     * Returns a SurfaceTexture from native code; unInitPbo is the matching teardown.
     */
    public native SurfaceTexture initPbo();

    /**
     * Tears down what initPbo set up.
     */
    public native void unInitPbo();

}
