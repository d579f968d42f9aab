/*
 * Pairs a user and a media stream with that stream's display position in a recording.
 */
package com.drabefen.nativeapi.adaptor;

public class RecordVideoItemPos {
    public long dwUserID;      /**< 用户ID */
    public byte mediaID;       /**< 媒体流ID(最多8种,0-7 系统定义了2种：0-音频流,1-视频流) */
    public byte pos;           /**< 需要录制的附加媒体流的显示位置,见ATTACHITEMPOS_IDX */
}
