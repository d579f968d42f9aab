/*
 * Shows one large video view inside bigVideoLayout, beside a filler view sized like one
 * small-video block. At creation and on every configuration change, setFillViewParamsByOrientation
 * chooses between the bottom and end fillers and sizes the chosen one. initValues takes the
 * controller's big view, and setBigVideoScreenView/updateBigVideo swap it and then play or pause
 * it according to hideView. hideOrShowVideoView sets hideView and shrinks or restores the
 * displayed view. videoController must be set before the view is created.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.big_video_layout)
    public FrameLayout bigVideoLayout;
    @BindView(R.id.bottom_fill_view)
    public View bottomFillView;
    @BindView(R.id.end_fill_view)
    public View endFillView;

    public static final String TAG = "VideoFragment";
    public VideoScreenView bigVideoScreenView;
    public VideoController videoController;
    /**
     * When true, a newly set big view is paused, and hideOrShowVideoView shrinks the displayed
     * view to 1x1.
     */
    public boolean hideView = false;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video, null);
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
        // The starting orientation comes from the context; later rotations arrive through
        // onConfigurationChanged.
        setFillViewParamsByOrientation(ScreenUtils.isPortrait(getContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        setFillViewParamsByOrientation(isPortrait);
    }

    /**
     * isPortrait : 是否竖屏
     *
     * @return : 根据 竖屏/横屏， 返回当前可见位置， 应该显示的填充View
     */
    private View getVisibleFillView(boolean isPortrait) {
        View visibleFillView;
        View invisibleFillView;
        if (isPortrait) {
            visibleFillView = endFillView;
            invisibleFillView = bottomFillView;
        } else {
            visibleFillView = bottomFillView;
            invisibleFillView = endFillView;
        }
        // In portrait, endFillView becomes GONE and bottomFillView becomes VISIBLE and is
        // returned; in landscape it is the reverse. The returned view is always the one left
        // visible.
        visibleFillView.setVisibility(View.GONE);
        invisibleFillView.setVisibility(View.VISIBLE);
        return invisibleFillView;
    }

    /**
     * 根据当前设备方向/大小/小视频块显示数量，
     * 设置FillViewParams
     */
    private void setFillViewParamsByOrientation(boolean isPortrait) {
        View fillView = getVisibleFillView(isPortrait);
        ViewGroup.LayoutParams layoutParams = fillView.getLayoutParams();
        // sizes[0] is used as a width and sizes[1] as a height. In portrait the bottom filler
        // spans the full width at block height; in landscape the end filler spans the full height
        // at block width.
        int[] sizes = VideoHelper.getSmallVideoBlockByOrientation(getContext(), isPortrait);
        if (isPortrait) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = sizes[1];
        } else {
            layoutParams.width = sizes[0];
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Reassigning the params makes the view request a new layout, which editing the object in
        // place would not do.
        fillView.setLayoutParams(layoutParams);
    }

    @Override
    public void initValues() {
        bigVideoScreenView = videoController.getBigVideoScreenView();

        // The controller may have no big view, in which case bigVideoLayout stays empty.
        if (bigVideoScreenView != null) {
            UiHelper.removeViewFromParent(bigVideoScreenView);
            bigVideoLayout.addView(bigVideoScreenView);
        }
    }

    @Override
    public void initListeners() {
    }

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    public void setBigVideoScreenView(VideoScreenView bigVideoScreenView) {
        // Before the layout is bound, nothing is stored and no video is switched.
        if (bigVideoLayout == null) {
            return;
        }

        this.bigVideoScreenView = bigVideoScreenView;

        // The first child, if there is one, must be a VideoScreenView. It is replaced when there
        // is no child, when it has no video info and is a different object, or when its info
        // differs from the new view's info by equals. A different view object carrying equal info
        // is therefore kept.
        VideoScreenView currBigVideoScreenView = (VideoScreenView) bigVideoLayout.getChildAt(0);
        // 大视频block之前没有视频，或者大视频显示的视频和此时即将显示的视频不同，
        // 大视频宽高变为MATCH_PARENT
        if (currBigVideoScreenView == null || (currBigVideoScreenView.getVideoInfo() == null
                ? currBigVideoScreenView != bigVideoScreenView
                : !currBigVideoScreenView.getVideoInfo().equals(bigVideoScreenView.getVideoInfo()))) {
            if (currBigVideoScreenView != null) {
                bigVideoLayout.removeView(currBigVideoScreenView);
            }

            // The new view may still sit in another container, so it is detached before being
            // added here.
            UiHelper.removeViewFromParent(this.bigVideoScreenView);
            this.bigVideoScreenView.setVideoInScrollView(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.bigVideoScreenView.setLayoutParams(layoutParams);
            // Zero padding lets the video fill the whole MATCH_PARENT area.
            this.bigVideoScreenView.setPadding(0, 0, 0, 0);

            this.bigVideoScreenView.updateVideoZOrder();

            bigVideoLayout.addView(this.bigVideoScreenView);
        }

        // updateBigVideo below receives the view just stored, so its identity check passes and it
        // does not call back into this method; it only plays or pauses.
        setBackgroundColor();
        // 未隐藏时接收视频
        updateBigVideo(!hideView, this.bigVideoScreenView);
    }

    private void setBackgroundColor() {
        bigVideoLayout.setBackgroundColor(getResources().getColor(R.color.textcolor_3D5174));
    }

    // 大画面切换到指定视频，并根据receive播放或暂停
    public void updateBigVideo(boolean receive, VideoScreenView bigVideoScreenView) {
        // For a different view, setBigVideoScreenView stores it and calls back here with it, so
        // play or pause runs in that nested call and again below.
        if (bigVideoScreenView != this.bigVideoScreenView) {
            setBigVideoScreenView(bigVideoScreenView);
        }

        // receive=false passes true for both flags, which pauses the video; receive=true resumes
        // it.
        bigVideoScreenView.pauseOrPlayVideo(!receive, !receive);
        setBackgroundColor();
    }

    public VideoScreenView getBigVideoScreenView() {
        return bigVideoScreenView;
    }

    public void removeBigVideoScreenView(VideoScreenView videoScreenView) {
        // Only the view's video info is detached and its video closed; the view itself stays in
        // bigVideoLayout.
        videoScreenView.detachVideoInfoAndCloseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void hideOrShowVideoView(boolean hidden) {
        hideView = hidden;
        // This acts on the child actually in the layout rather than on the field. A child without
        // video info keeps its size, but hideView is still recorded.
        VideoScreenView videoScreenView = (VideoScreenView) bigVideoLayout.getChildAt(0);
        if (videoScreenView != null && videoScreenView.getVideoInfo() != null) {
            ViewGroup.LayoutParams params = videoScreenView.getLayoutParams();
            if (hidden) {
                params.height = 1;
                params.width = 1;
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            videoScreenView.setLayoutParams(params);
        }
    }

    public void closeVideoScreenView() {
        // bigVideoScreenView must already be set; nothing is closed when it carries no video info.
        if (bigVideoScreenView.getVideoInfo() != null) {
            bigVideoScreenView.detachVideoInfoAndCloseVideo();
        }
    }
}
