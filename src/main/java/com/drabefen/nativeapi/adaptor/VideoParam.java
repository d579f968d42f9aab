/*
 * Holds capture and encoding settings for a video stream as public fields with working defaults,
 * alongside int codes for colour spaces and display modes.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：VideoParam
 * 功 能 描 述：视频参数设置
 */
public class VideoParam {

    public static final int TIF_CSP_I420 = 1;
    public static final int TIF_CSP_YV12 = 2;
    public static final int TIF_CSP_YUYV = 3;
    public static final int TIF_CSP_UYVY = 4;
    public static final int TIF_CSP_RGB555 = 5;
    public static final int TIF_CSP_RGB565 = 6;
    public static final int TIF_CSP_RGB24 = 7;
    public static final int TIF_CSP_RGB32 = 8;
    public static final int TIF_CSP_NV21 = 9;
    /**
     * TIF_CSP_ST jumps to 13; the codes 10 to 12 are unassigned here.
     */
    public static final int TIF_CSP_ST = 13;

    public static final int VIDEO_DISPLAY_TILED = 1;  ///<平铺模式
    public static final int VIDEO_DISPLAY_RATIOTILED = 2; ///<平铺等比模式
    public static final int VIDEO_DISPLAY_RATIO = 3;  ///<等比模式

    public int capDevIndex = 0;        ///<视频设备序号
    public int videoInput = 0;         ///<视频输入通道
    /**
     * The default 960 by 540 frame has a 16:9 aspect ratio.
     */
    public int width = 960;                            ///<视频的宽度
    public int heigth = 540;                           ///<视频的高度

    /**
     * horFlip has no initializer, so it starts false like verFlip.
     */
    public boolean horFlip;                     ///<水平翻转
    public boolean verFlip = false;                     ///<垂直翻转


    /**
     * Starts at 0, which matches none of the TIF_CSP_* codes above.
     */
    public int videoCsp;                         ///<视频的颜色空间
    public int encoderID = 3;                        ///<编码器类型ID
    public int encoderMode = 2;                      ///<编码器模式ID
    public int frameRate = 15;                        ///<视频帧率
    public int keyFrameInterval = 30;                 ///<视频关键帧间隔
    public int bitrate = 1000000;                          ///<视频编码比特率
    public int vbrQuality = 75;                       ///<VBR模式的视频质量
    public int videoStandand;
    public int rotationAngle;
    public boolean autoAdjust = true;
    public int beautyLevel;
    public boolean denoise = true;

    public boolean showUserName;
    public boolean showSysTime;

}
