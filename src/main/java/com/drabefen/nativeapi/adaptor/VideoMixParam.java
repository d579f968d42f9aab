package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：VideoMixParam
 * 功 能 描 述：混码参数
 */
public class VideoMixParam {

    /**
     * Carries the same encoder fields as VideoParam, without capture or display settings.
     */
    public int encoderID;
    public int encoderMode;
    public int width;
    public int height;
    public int frameRate;
    public int keyFrameInterval;
    public int bitrate;
    public int vbrQuality;
}
