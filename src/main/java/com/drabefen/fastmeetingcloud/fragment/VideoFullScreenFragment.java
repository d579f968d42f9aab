/*
 * Shows a single video view full screen on a black background. setFullVideoLayout moves a view
 * that carries video info out of its current parent and into fullVideoLayout. The view's size is
 * computed by VideoHelper for the orientation at the moment of the call. isFullVideoLayoutEmpty
 * reports whether any view has been added yet.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class VideoFullScreenFragment extends BaseFragment {

    @BindView(R.id.big_video_layout)
    public FrameLayout fullVideoLayout;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_full_screen_video, null);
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
        fullVideoLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * 添加全屏显示的VideoScreenView
     */
    public void setFullVideoLayout(VideoScreenView videoView) {
        // A view without video info is ignored, so the layout can remain empty.
        if (videoView == null || videoView.getVideoInfo() == null) {
            return;
        }

        // Detaching first avoids adding a view that still has a parent, which addView rejects.
        UiHelper.removeViewFromParent(videoView);
        videoView.setVideoInScrollView(false);
        videoView.setPadding(0, 0, 0, 0);
        // The size is computed once here, for the current orientation; this fragment does not
        // recompute it after a rotation.
        videoView.setLayoutParams(VideoHelper.computeVideoViewLayoutParams(getContext(),
                ScreenUtils.isPortrait(getContext()), false));
        videoView.setRemoteVideoBackground(Color.BLACK);
        videoView.updateVideoZOrder();
        // Nothing here removes earlier children, so each successful call adds another view to the
        // layout.
        fullVideoLayout.addView(videoView);
    }

    public boolean isFullVideoLayoutEmpty() {
        // True until setFullVideoLayout has added at least one view.
        return fullVideoLayout.getChildCount() == 0;
    }
}
