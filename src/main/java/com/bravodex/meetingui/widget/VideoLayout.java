package com.bravodex.meetingui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.entities.VideoInfo;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.ixrodor.meeting.listeners.VideoModelListener;
import com.drabefen.fastmeetingcloud.R;

import java.util.ArrayList;
import java.util.List;

import common.view.ViewUtils;

/**
 * 会中的视频区：按视频模块的顺序为每路视频显示一格，格中是该视频的参会人
 */
public class VideoLayout extends FrameLayout implements VideoModelListener {

    public MeetingInfo meetingInfo;
    public final LinearLayout tilesLayout;
    public final List<VideoInfo> videos = new ArrayList<>();
    public final UserModelListenerImpl userListener = new UserModelListenerImpl(UserModelListenerImpl.USER_INFO,
            UserModelListenerImpl.ThreadMode.MAIN) {
        @Override
        public void onUserChanged(int changedState, BaseUser changedUser) {
            refreshTiles();
        }
    };

    public VideoLayout(Context context) {
        super(context);
        tilesLayout = new LinearLayout(context);
        tilesLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tilesLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMeetingInfo(MeetingInfo meetingInfo) {
        this.meetingInfo = meetingInfo;
        refreshTiles();
    }

    public final IVideoModel getVideoModel() {
        return (IVideoModel) MeetingModule.getInstance().getModel("VIDEO_MODEL");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IVideoModel videoModel = getVideoModel();
        if (videoModel != null) {
            videoModel.addListener(this);
            ((IUserModel) MeetingModule.getInstance().getModel("USER_MODEL")).addListener(userListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IVideoModel videoModel = getVideoModel();
        if (videoModel != null) {
            videoModel.removeListener(this);
            ((IUserModel) MeetingModule.getInstance().getModel("USER_MODEL")).removeListener(userListener);
        }
    }

    public final void refreshTiles() {
        tilesLayout.removeAllViews();
        for (VideoInfo info : videos) {
            TextView tile = new TextView(getContext());
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(getResources().getColor(R.color.color_white));
            tile.setBackgroundResource(info.isFullScreen() ? R.color.color_409CF9 : R.color.color_28282D);
            if (info.getVideoUser() != null) {
                tile.setText(ViewUtils.getDisplayName(getContext(), info.getVideoUser()));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 2, 2, 2);
            tilesLayout.addView(tile, params);
        }
    }

    public final void setVideos(final List<VideoInfo> videoInfoList) {
        post(() -> {
            videos.clear();
            if (videoInfoList != null) {
                videos.addAll(videoInfoList);
            }
            refreshTiles();
        });
    }

    @Override
    public void onVideoAdded(List<VideoInfo> videoInfoList, VideoInfo videoInfo) {
        setVideos(videoInfoList);
    }

    @Override
    public void onVideoRemoved(List<VideoInfo> videoInfoList, VideoInfo videoInfo) {
        setVideos(videoInfoList);
    }

    @Override
    public void onVideoPositionChanged(List<VideoInfo> videoInfoList) {
        setVideos(videoInfoList);
    }

    @Override
    public void onVideoFullStateChanged(VideoInfo videoInfo) {
        post(this::refreshTiles);
    }
}
