package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：VideoOSDParam
 * 功 能 描 述：视频水印
 */
public class VideoOSDParam {

    /**
     * One overlay setting for the user name and one for the date and time. Both are null until
     * assigned.
     */
    public OsdSetting userName;
    public OsdSetting dateTime;
}
