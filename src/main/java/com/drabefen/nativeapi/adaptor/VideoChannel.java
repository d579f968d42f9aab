package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：VideoChannel
 * 功 能 描 述：视频通道
 */
public class VideoChannel {
    
    public static final int OPS_ADD_DEVICE = 1; ////用于更新视频设备的操作
    public static final int OPS_MOD_DEVICE = 2; 
    public static final int OPS_RM_DEVICE = 3;
    
    public int capDevIndex;     ///<视频设备序号
    public int operation;       ///<视频请求操作
    public byte state;           ///<视频状态
    ///视频通道返回
    public byte hasVideo;        ///<是否有视频
    public byte recvVideo;////是否接收视频
    public String strName;
    public byte id;
    
    /**
     * Explicitly zeroes the fields the managers test, so a new channel has id 0, is in state None
     * and has no video. operation and strName keep their defaults, 0 and null.
     */
    public VideoChannel(){
        this.capDevIndex = 0;
        this.id = 0;
        this.state = 0;
        this.hasVideo = 0;
        this.recvVideo = 0;
    }
}
