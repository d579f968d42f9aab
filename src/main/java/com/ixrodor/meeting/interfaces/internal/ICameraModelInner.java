package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.interfaces.ICameraModel;
import com.drabefen.nativeapi.adaptor.VideoParam;

/**
 * 摄像头
 */
public interface ICameraModelInner extends ICameraModel {

    /**
     * 接收视频参数的改变
     *
     * @param videoParam 视频参数对象
     */
    void onReceiveVideoParam(VideoParam videoParam);
}
