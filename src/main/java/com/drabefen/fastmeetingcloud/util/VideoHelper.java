/*
 * Sizes and places video surfaces: it picks a screen-dependent spacing, fits a video frame inside
 * a parent view, builds centred or full-size layout params, sizes small video cells, and tests
 * whether a view is on screen. The static block runs once on first use, reading the screen through
 * the application context, and sets the shared intervals. computeSurfaceViewParam relies on
 * adjustVideoSize for its fitted size. getSmallVideoBlockByOrientation builds on
 * computeVideoViewLayoutParams. Everything is static, so the spacing is fixed for the process even
 * if the screen changes later.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 类名：VideoHelper
 */

public final class VideoHelper {
    /**
     * Of these modes only DISPLAY_MODE_RATIO_INTEGRITY changes behaviour in
     * computeSurfaceViewParam; any other value gets a full-size surface.
     */
    public static final int DISPLAY_MODE_TILE = 1;
    public static final int DISPLAY_MODE_RATIO_CUT = 2;
    public static final int DISPLAY_MODE_RATIO_INTEGRITY = 3;
    /**
     * Sets the interval count in the small-cell formula: 3 * 2 + 2 gives 8 intervals across the
     * short side.
     */
    public static final int VIDEO_DEFAULT_SCROLL_COUNT = 3;

    public static final String TAG = "VideoHelper";
    /**
     * Starts as 3dp in pixels, then is nudged up by the static block; it stays public and
     * non-final.
     */
    public static int padding;
    public static final int VIDEO_INTERVAL_LEFT;
    public static final int VIDEO_INTERVAL_RIGHT;
    public static final int VIDEO_INTERVAL_TOP;
    public static final int VIDEO_INTERVAL_BOTTOM;
    /**
     * Height over width (0.75) for landscape cells; portrait cells divide by it to get width from
     * height.
     */
    public static float VIDEO_SCALE_324 = 0.75f;
    public static float VIDEO_SCALE_9216 = 0.5625f;

    static {
        // Uses the shorter screen side so the spacing does not depend on orientation.
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        int width = ScreenUtils.getScreenWidthWithCheckOrientation(context);
        int height = ScreenUtils.getScreenHeightWithCheckOrientation(context);
        int length = width < height ? width : height;

        padding = com.drabefen.manager.util.DensityUtil.dp2pxOver(context, 3f);
        // Finds the first i at or above the 3dp value where the short side minus 8 intervals
        // divides by 3, so small cells split evenly. Since 8 mod 3 is 2, three consecutive values
        // cover every remainder, so a match always comes within three steps. Example: side 1080
        // and start 8 gives 1016, which fails; 9 gives 1008, which passes, so padding becomes 9.
        for (int i = padding; i < padding + 10; i++) {
            int onceWidth = length - i * 8;
            if (onceWidth % 3 == 0) {
                padding = i;
                break;
            }
        }

        // All four intervals share the one adjusted padding.
        VIDEO_INTERVAL_LEFT = padding;
        VIDEO_INTERVAL_RIGHT = VIDEO_INTERVAL_LEFT;
        VIDEO_INTERVAL_TOP = VIDEO_INTERVAL_RIGHT;
        VIDEO_INTERVAL_BOTTOM = VIDEO_INTERVAL_TOP;
    }

    /**
     * 调整相机大小
     */
    public static int[] adjustCameraSize(Context context, VideoInfo videoInfo, Camera.Size size) {
        // Returns null unless there is a camera size and the video is the local user's; callers
        // must handle null.
        int[] videoSize = null;
        if (videoInfo != null && videoInfo.isLocalUser() && size != null) {
            // In portrait the camera's width and height are swapped, so the result is [width,
            // height] as displayed.
            if (ScreenUtils.isPortrait(context)) {
                videoSize = new int[2];
                videoSize[0] = size.height;
                videoSize[1] = size.width;
            } else {
                videoSize = new int[2];
                videoSize[1] = size.height;
                videoSize[0] = size.width;
            }
        }
        return videoSize;
    }

    /**
     * 调整画面大小
     *
     * @param videoSize  视频画面的大小
     * @param parentView surfaceView的父view，就是FrameLayout
     */
    public static int[] adjustVideoSize(int[] videoSize, ViewGroup parentView) {
        int[] newVideoSize = new int[2];
        // The smaller of the two scale factors fits the whole frame inside the parent. Example: a
        // 640x480 frame in a 1080x1920 parent gives scales 1.6875 and 4, so the result is
        // 1080x810.
        float scaleX = parentView.getWidth() / (float) videoSize[0];
        float scaleY = parentView.getHeight() / (float) videoSize[1];
        float scale = Math.min(scaleX, scaleY);

        newVideoSize[0] = (int) (videoSize[0] * scale);
        newVideoSize[1] = (int) (videoSize[1] * scale);

        // Truncation can give 0 for a tiny parent, so each side is clamped to at least 1 pixel.
        newVideoSize[0] = newVideoSize[0] < 1 ? 1 : newVideoSize[0];
        newVideoSize[1] = newVideoSize[1] < 1 ? 1 : newVideoSize[1];

        return newVideoSize;
    }

    /**
     * 获取surfaceView的布局参数
     *
     * @param videoSize 视频画面的大小
     * @param mode      视频画面显示的模式
     * @param parent    surfaceView的父view，就是FrameLayout
     */
    public static ViewGroup.LayoutParams computeSurfaceViewParam(int[] videoSize, int mode, ViewGroup parent) {
        // Null sizes and the tile or crop modes fall through to a match-parent surface.
        if (videoSize != null) {
            if (mode == DISPLAY_MODE_RATIO_INTEGRITY) {
                Logger.info(TAG, new StringBuilder()
                        .append("parentView.width = ")
                        .append(parent.getWidth())
                        .append(", height = ")
                        .append(parent.getHeight())
                        .toString());

                int[] newVideoSize = adjustVideoSize(videoSize, parent);

                Logger.info(TAG, new StringBuilder()
                        .append("videoSize = ")
                        .append(videoSize[0])
                        .append(", ")
                        .append(videoSize[1])
                        .toString());

                Logger.info(TAG, new StringBuilder()
                        .append("adjustVideoSize = ")
                        .append(newVideoSize[0])
                        .append(", ")
                        .append(newVideoSize[1])
                        .toString());

                // Half the leftover space on each side centres the surface. Example: 1080x810 in
                // 1080x1920 gives a vertical margin of 555 and a horizontal margin of 0.
                int portraitMargin = (parent.getHeight() - newVideoSize[1]) / 2;
                int landMargin = (parent.getWidth() - newVideoSize[0]) / 2;

                Logger.info(TAG, "portraitMargin = " + portraitMargin + ", landMargin = " + landMargin);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newVideoSize[0], newVideoSize[1]);
                params.setMargins(landMargin, portraitMargin, landMargin, portraitMargin);
                return params;
            }
        }

        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * 获取显示小视频View的布局参数
     */
    public static ViewGroup.LayoutParams computeVideoViewLayoutParams(Context context, final boolean isLandScape, boolean isLinearLayout) {
        ViewGroup.LayoutParams lp;

        if (isLinearLayout) {
            int width, height;
            if (isLandScape) {
                // Three cells plus 8 intervals fill the short side. Example: side 1080 and padding
                // 9 gives len 336, width 354 and height 252 + 18 = 270.
                int len = (ScreenUtils.getScreenShortSideLength(context) - VIDEO_INTERVAL_LEFT * (VIDEO_DEFAULT_SCROLL_COUNT * 2 + 2)) / 3;
                width = len + 2 * VIDEO_INTERVAL_LEFT;//含左右padding
                height = (int) (len * VIDEO_SCALE_324 + 2 * VIDEO_INTERVAL_TOP);//含上下padding
            } else {
                // Here len is the cell height, and the width is stretched by 1/0.75. Example: len
                // 336 gives width 448 + 18 = 466 and height 354.
                int len = (ScreenUtils.getScreenShortSideLength(context) - VIDEO_INTERVAL_TOP * (VIDEO_DEFAULT_SCROLL_COUNT * 2 + 2)) / 3;
                width = (int) (len / VIDEO_SCALE_324 + 2 * VIDEO_INTERVAL_LEFT);
                height = len + 2 * VIDEO_INTERVAL_TOP;
            }

            lp = new LinearLayout.LayoutParams(width, height);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return lp;
    }

    /**
     * 计算一个scrollview中，单个子视图包含padding的大大小
     *
     * @return int[0]单个书试图的宽度   int[1]单个子视图的高度
     */
    public static int[] getSmallVideoBlockByOrientation(Context context, boolean portrait) {
        int[] videoBlockInfo = new int[2];
        // The flag is passed on as the isLandScape argument. Each side then gets one more
        // interval: a 354x270 cell becomes a 372x288 block.
        ViewGroup.LayoutParams params = computeVideoViewLayoutParams(context, portrait, true);
        videoBlockInfo[0] = params.width + VIDEO_INTERVAL_LEFT * 2;
        videoBlockInfo[1] = params.height + VIDEO_INTERVAL_TOP * 2;
        return videoBlockInfo;
    }

    /**
     * 判断视频画面是否可见，在屏幕范围内
     *
     * @param surfaceView VideoScreenView
     * @return boolean 可见 true ，否则false
     */
    public static boolean isVideoInVisibleLocation(VideoScreenView surfaceView) {
        boolean canShow = false;

        if (surfaceView == null || surfaceView.getContext() == null) {
            return canShow;
        }

        int[] location = new int[2];
        // Gives the view's top-left corner in screen pixels.
        surfaceView.getLocationOnScreen(location);

        int[] screenSize = ScreenUtils.getScreenSize(surfaceView.getContext());
        // Portrait tests only horizontal overlap. The content area, excluding padding, must end
        // after x = 0 and start before the screen width.
        if (ScreenUtils.isPortrait(surfaceView.getContext())) {
            //只判断左右两个方向的可见性
            int start = location[0] + surfaceView.getWidth() - surfaceView.getPaddingRight();
            canShow = start > 0 && (location[0] + surfaceView.getPaddingLeft()) < screenSize[0];
        } else {
            // Landscape applies the same test on the vertical axis, using height and top or bottom
            // padding.
            int start = location[1] + surfaceView.getHeight() - surfaceView.getPaddingBottom();
            //只判断上下两个方向的可见性

            canShow = start > 0 && (location[1] + surfaceView.getPaddingTop()) < screenSize[1];
        }


        return canShow;
    }
}
