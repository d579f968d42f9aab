/*
 * Holds one room's configuration: feature switches stored as bytes and compared against STATE_NONE
 * (0, off) and STATE_DONE (1, on), a window mode, and limits for video, media and broadcasts in
 * which 0 removes the limit.
 */
package com.drabefen.nativeapi.adaptor;

public class RoomConfig {
    public static final byte STATE_NONE = 0;
    public static final byte STATE_DONE = 1;

    /**
     * WNDMODE_DATA has the value 0x02 and is the only window-mode constant declared here for
     * wndMode.
     */
    public static final int WNDMODE_DATA = 0x02;
    /* 1. 关闭/开启房间WB/APP/WEB/MEDIA/DualDisp */
    public byte isEnableWB;          /**< 是否禁止白板,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableApp;         /**< 是否禁止共享应用程序,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableWEB;         /**< 是否禁止Web,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableMedia;       /**< 是否禁止多媒体,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableAVMix;       /**< 是否禁止音视频合成,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableDualDisp;    /**< 是否使用双屏显示模式,STATE_NONE表示禁止，STATE_DONE表示开启 */
    /* 2. 关闭/开启房间AUDIO/VIDEO */
    public byte isEnableAudio;       /**< 是否禁止音频,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableVideo;       /**< 是否禁止视频,STATE_NONE表示禁止，STATE_DONE表示开启 */
    /* 3. 其它对象信息 */
    public byte isEnableMultiVideo;  /**< 多人视频选项,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableFile;        /**< 是否禁止文件传输,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableVote;        /**< 是否禁止投票,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnableChat;        /**< 是否禁止聊天,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isEnablePhoneInvite; /**< 是否禁止电话邀请,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte wndMode;             /**< 窗口模式 */

    /**
     * Each limit below treats 0 as unlimited. A freshly built RoomConfig, whose long fields
     * default to 0, therefore imposes no limits, while its feature bytes default to STATE_NONE,
     * which means off.
     */
    public long dwVideoWidth;        /**< video 大图视频宽度,控制在640,0表示不限制 */
    public long dwVideoHeight;       /**< video 大图视频高度,控制在480,0表示不限制 */
    public long dwVideoFrameRate;    /**< video 大图视频帧率,控制在30,0表示不限制 */
    public long dwVideoBitrate;      /**< video 大图视频码率,控制在512,0表示不限制 */

    public long dwMediaBitrate;      /**< Media 大图视频码率,控制在512,0表示不限制 */

    public long dwAudioBrdCount;     /**< 最多可以同时语音广播人数,0表示不限制 */
    public long dwVideoBrdCount;     /**< 最多可以同时视频广播人数,0表示不限制 */

    public long dwVideoRcvCountChair;  /**< 主持人端视频可以接收的视频数量,0表示不限制 */
    public long dwVideoRcvCountAttender;/**< 参与端视频可以接收的视频数量,0表示不限制 */
}
