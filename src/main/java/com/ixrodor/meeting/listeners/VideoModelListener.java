package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.VideoInfo;

import java.util.List;

/**
 * The add and remove callbacks pass the full video list together with the single item that
 * changed.
 */
public interface VideoModelListener {

    /**
     * 视频数据添加
     *
     * @param videoInfoList 所有视频数据集合
     * @param videoInfo     添加的视频数据
     */
    void onVideoAdded(List<VideoInfo> videoInfoList, VideoInfo videoInfo);

    /**
     * 视频数据全局状态发生改变
     *
     * @param videoInfo 视频数据
     */
    void onVideoFullStateChanged(VideoInfo videoInfo);

    /**
     * 视频数据位置改变
     *
     * @param videoInfoList 视频数据集合
     */
    void onVideoPositionChanged(List<VideoInfo> videoInfoList);

    /**
     * 视频数据被删除
     *
     * @param videoInfoList 视频集合
     * @param videoInfo     被删除的视频信息
     */
    void onVideoRemoved(List<VideoInfo> videoInfoList, VideoInfo videoInfo);

}
