/*
 * Shows the controller's video views as tiles in a VariableLayout. onCreateView inflates the
 * layout through the base class and then runs initViews, initValues and initListeners in that
 * order. initValues applies defaultLayoutStyle and moves every view from
 * videoController.getVideoScreenViews() into the layout, at the index the controller reports for
 * it. updateVideoScreens later adds only the views that are not already there. setVideoController
 * must be called before the view is created, because initValues reads videoController.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.view.VariableLayout;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.UiHelper;

import java.util.List;

public class VariableVideoFragment extends BaseFragment {

    public static final String TAG = "VariableVideoFragment";

    @BindView(R.id.fragment_variable_video_layout)
    public VariableLayout meetingVideoLayout;

    public VideoController videoController;

    /**
     * Applied in initValues before any video tile is added.
     */
    public VariableLayout.LayoutStyle defaultLayoutStyle = VariableLayout.LayoutStyle.StyleFour;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_variable_video, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public void initViews(View root) {
    }

    @Override
    public void initValues() {
        // The style is set first so the layout has it before the children arrive.
        meetingVideoLayout.setLayoutStyle(defaultLayoutStyle);
        // 向VariableLayout动态添加Video，并重新布局
        List<VideoScreenView> videoScreenViews = videoController.getVideoScreenViews();
        for (VideoScreenView videoScreenView : videoScreenViews) {
            videoScreenView.hideOrShowVideo(false);
            // VideoScreenView所在的位置，作为VideoScreenView 添加到VariableLayout的位置
            int index = videoController.getIndexOfVideoScreenView(videoScreenView);

            // A view can have only one parent, so it is detached from its current container first;
            // otherwise addView would throw.
            UiHelper.removeViewFromParent(videoScreenView);
            videoScreenView.setVideoInScrollView(false);
            // Using the controller's index keeps the tile order the same as the order in the
            // controller's list.
            meetingVideoLayout.addView(videoScreenView, index, new VariableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void initListeners() {

    }

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    public void setVideoLayout(int layoutType) {
    }

    /**
     * 更新视频列表，并添加到VariableLayout中
     */
    public void updateVideoScreens(List<VideoScreenView> videoScreenViews) {
        // Null or empty input leaves the layout unchanged.
        if (videoScreenViews == null || videoScreenViews.isEmpty()) {
            return;
        }

        // A single zero-sized params object is shared by every view added in this loop, unlike
        // initValues, which gives each view its own MATCH_PARENT params.
        VariableLayout.LayoutParams layoutParams = new VariableLayout.LayoutParams(0, 0);
        for (VideoScreenView videoView : videoScreenViews) {
            // 视频已在VariableLayout中，不进行处理
            if (videoView.getParent() == meetingVideoLayout) {
                continue;
            }

            // Unlike initValues, hideOrShowVideo(false) is called here only for views that carry
            // video info.
            if (videoView.getVideoInfo() != null) {
                videoView.hideOrShowVideo(false);
            }

            UiHelper.removeViewFromParent(videoView);
            videoView.setVideoInScrollView(false);
            int index = videoController.getIndexOfVideoScreenView(videoView);
            meetingVideoLayout.addView(videoView, index, layoutParams);
        }
    }
}
