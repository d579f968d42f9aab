/*
 * A horizontal layout of VideoScreenView children. Every insert path first marks the view as in
 * the scroll view, sets its padding, layout params and Z order, and detaches it from any old
 * parent; it then inserts the view at index 0, at a given index, or before the first child without
 * video info. pauseVideoExcludeRange clamps a window of child indices and switches playback inside
 * and outside it. updateVideoPosition reorders children to match a supplied list. A changed layout
 * is debounced through a main-looper handler, so the listener is called once, 300 ms after the
 * last change.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排列视频子view的布局，布局变化时延迟通知监听者
 */
public class ScrollVideoLinerLayout extends LinearLayout {
    public static final String TAG = "HstHorizontalScrollView";
    /**
     * Cleared and rebuilt on each updateVideoPosition call; holds the views whose child index must
     * be reset.
     */
    public ArrayList<VideoScreenView> changedViewList = new ArrayList<>();
    /**
     * Bound to the main looper, so the listener always runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks can cancel the pending post before reposting
     * it.
     */
    public LayoutRunnable layoutRunnable = new LayoutRunnable();
    public OnLayoutChanged onLayoutChanged;

    public interface OnLayoutChanged {
        /**
         * 布局位置发生改变
         */
        void onLayoutChanged();
    }


    public ScrollVideoLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollVideoLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollVideoLinerLayout(Context context) {
        super(context);
    }

    public void addInitVideoViews(ArrayList<VideoScreenView> initViews) {
        // Walking backwards while each view is inserted at index 0 keeps the list order: for [A,
        // B, C], C goes in first, then B before it, then A, giving A, B, C ahead of any existing
        // children.
        for (int i = initViews.size() - 1; i >= 0; i--) {
            initVideoScreens(initViews.get(i));
        }
    }

    public void addBigVideoAtFirst(VideoScreenView videoScreenView) {
        // Null views and views that report an empty surface are ignored.
        if (videoScreenView == null || videoScreenView.isEmptySurfaceView()) {
            return;
        }
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);

        // Android's addView throws IllegalStateException for a child that still has a parent, so
        // the view is detached first.
        UiHelper.removeViewFromParent(videoScreenView);
        addView(videoScreenView, 0);
    }

    /**
     * 在布局末尾添加视频
     * <p>
     * 情景1：之前没有空的surfaceView，直接添加到末尾<p/>
     * 情景2：之前有空的surfaceView，添加到空位置<p/>
     *
     * @param videoScreenView 要添加的view
     */
    public void addVideoAtLast(VideoScreenView videoScreenView) {
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);

        UiHelper.removeViewFromParent(videoScreenView);
        //修改添加surfaceview的位置
        int position;
        // The loop stops at the first child whose video info is null, so for [V1, V2, empty,
        // empty] the new view goes to index 2; with no such child, position ends at getChildCount
        // and the view is appended.
        for (position = 0; position < getChildCount(); position++) {
            VideoScreenView childAt = (VideoScreenView) getChildAt(position);
            if (childAt == null) {
                continue;
            }
            if (childAt.getVideoInfo() == null) {
                break;
            }
        }
        addView(videoScreenView, position);
    }

    public void addVideoAtPosition(VideoScreenView videoScreenView, int position) {
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);

        UiHelper.removeViewFromParent(videoScreenView);
        addView(videoScreenView, position);
    }

    /**
     * Returns the index of the first child that VideoHelper reports as visible; when none is
     * visible it returns 0, the same as when the first child is visible.
     */
    public int getFirstVisibleVideoPos() {
        int firstVisiblePos = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            VideoScreenView videoScreenView = (VideoScreenView) getChildAt(i);
            if (videoScreenView == null) {
                continue;
            }
            if (VideoHelper.isVideoInVisibleLocation(videoScreenView)) {
                firstVisiblePos = i;
                break;
            }
        }
        return firstVisiblePos;
    }

    public void initVideoScreens(VideoScreenView videoScreenView) {
        videoScreenView.setVideoInScrollView(true);
        setVideoScreenParamsAndUpdateZOrder(videoScreenView);

        UiHelper.removeViewFromParent(videoScreenView);
        addView(videoScreenView, 0);
    }

    /**
     * 排除一段区域（开始位置，开始位置索引加长度）的view，其他的暂停播放，当长度为0的时候，除未结束的本地视频外全部暂停播放
     *
     * @param start  起始下标位置（包含）
     * @param length 数量
     */
    public void pauseVideoExcludeRange(int start, int length) {
        //计算范围
        int childCount = getChildCount();
        // Shifts the window left to fit. With 5 children, start 4 and length 3, start becomes 4 -
        // (7 - 5) = 2, covering indices 2 to 4; a length larger than the child count drives start
        // negative, and the next check resets it to 0.
        if (start > childCount - 1) {
            //平移到左边
            start = childCount - 1;
        }
        if (start + length > childCount) {
            //平移到左边
            start = start - (start + length - childCount);
        }
        if (start < 0) {
            start = 0;
        }
        //恢复播放可见范围视频，其他的暂停
        for (int i = 0; i < childCount; i++) {
            VideoScreenView videoScreenView = (VideoScreenView) getChildAt(i);
            // Children without video info are skipped and keep their current playback state.
            if (videoScreenView == null || videoScreenView.getVideoInfo() == null) {
                continue;
            }
            // Holds true for indices outside the window; true is also what the length-0 branch
            // passes when it pauses everything.
            boolean inRange = isPosNotInRange(start, length, i);
            // With an empty window, every video is paused with the second flag set, except that of
            // a local user whose video is not done.
            if (length == 0) {
                // 未结束的本地视频不暂停
                BaseUser videoUser = videoScreenView.getVideoInfo().getVideoUser();
                if (videoUser != null && videoUser.isLocalUser() && !videoUser.isVideoDone()) {
                    continue;
                }
                videoScreenView.pauseOrPlayVideo(true, true);
                continue;
            }
            videoScreenView.pauseOrPlayVideo(inRange, false);
        }
    }

    /**
     * 位置不在范围内时返回true
     */
    private boolean isPosNotInRange(int start, int length, int pos) {
        // The window is half-open: [start, start + length).
        return pos < start || pos >= start + length;
    }

    /**
     * 通过子view是否为空判断进行更新<br/>
     * 需要注意，一个子view为空，其他子view可能不为空<br/>
     */
    public void setSurfaceViewParamByPos(int startPos, boolean hide) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only children at index startPos or later are touched, and a child without video info
            // is skipped on its own without ending the loop.
            if (i >= startPos) {
                VideoScreenView videoScreenView = (VideoScreenView) getChildAt(i);
                if (videoScreenView == null || videoScreenView.getVideoInfo() == null) {
                    continue;
                }
                videoScreenView.setSurfaceViewParams(hide);
            }
        }
    }

    /**
     * 设置该view的间隔（间隔的值在VideoHelper类中）和布局参数，并更新Z序
     *
     * @param videoScreenView 视频布局
     */
    private void setVideoScreenParamsAndUpdateZOrder(VideoScreenView videoScreenView) {
        // Adds one extra pixel on each side beyond the VideoHelper intervals.
        int padding = 1;
        videoScreenView.setPadding(VideoHelper.VIDEO_INTERVAL_LEFT + padding,
                VideoHelper.VIDEO_INTERVAL_TOP + padding,
                VideoHelper.VIDEO_INTERVAL_RIGHT + padding,
                VideoHelper.VIDEO_INTERVAL_BOTTOM + padding);
        // Layout params depend on the current orientation, so a view added after rotation gets the
        // new size.
        boolean isPortrait = ScreenUtils.isPortrait(getContext());
        videoScreenView.setLayoutParams(VideoHelper.computeVideoViewLayoutParams(getContext(), isPortrait, true));
        videoScreenView.updateVideoZOrder();
    }

    /**
     * 更新surfaceview的位置，并显示位置正确的surfaceview
     *
     * @param topDividerScreenViews 按顺序排列的视频view列表
     */
    public void updateVideoPosition(List<VideoScreenView> topDividerScreenViews) {
        Logger.debug(TAG, "--------------updateVideoPosition----------------------");
        changedViewList.clear();
        //1:如果位置对应子布局不一致，就把该布局存储
        for (VideoScreenView storeVideoScreenView : topDividerScreenViews) {
            // indexOf returns the first match, so the list position is what counts and a duplicate
            // entry maps to its first index; the child at that same index is compared.
            VideoScreenView videoScreenViewAtParent = (VideoScreenView) getChildAt(topDividerScreenViews.indexOf(storeVideoScreenView));
            // A view is recorded when no child exists at its index, or when the child differs and
            // the view has video info; a view without video info is recorded only for an empty
            // slot.
            if (videoScreenViewAtParent == null || videoScreenViewAtParent.equals(storeVideoScreenView) || storeVideoScreenView.getVideoInfo() == null) {
                if (videoScreenViewAtParent == null) {
                    changedViewList.add(storeVideoScreenView);
                }
                continue;
            }
            changedViewList.add(storeVideoScreenView);
        }
        //2:重新放置需要显示的view到对应index位置
        for (VideoScreenView storeVideoScreenView : topDividerScreenViews) {
            int index = topDividerScreenViews.indexOf(storeVideoScreenView);
            if (!changedViewList.contains(storeVideoScreenView)) {
                continue;
            }
            // Reinserting detaches the view and shifts later children, and the list is walked in
            // order, so lower indices are settled before higher ones.
            addVideoAtPosition(storeVideoScreenView, index);
        }
    }

    public void resetChildLayoutParamsOrIgnore(boolean resetFull, boolean isPortrait) {
        // Any exception is logged and swallowed, so children after the failing one may keep their
        // old params.
        try {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                // Children that are not VideoScreenView are left alone.
                if (view != null && view instanceof VideoScreenView) {
                    ((VideoScreenView) view).setRestVideoParamNow(resetFull);
                    // When resetFull is false, only the reset flag is updated and the layout
                    // params are not touched.
                    if (resetFull) {
                        //改变布局
                        view.setLayoutParams(VideoHelper.computeVideoViewLayoutParams(getContext(), isPortrait, true));
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only real size or position changes trigger the notification.
        if (changed) {
            notifyLayoutChangedDelay();
        }
    }

    public void setOnLayoutChangedListener(OnLayoutChanged onLayoutChanged) {
        this.onLayoutChanged = onLayoutChanged;
    }

    private void notifyLayoutChangedDelay() {
        // Cancels any pending notification, so a burst of layouts within 300 ms yields a single
        // callback.
        handler.removeCallbacks(layoutRunnable);
        handler.postDelayed(layoutRunnable, 300);
    }

    public class LayoutRunnable implements Runnable {

        private LayoutRunnable() {
        }

        @Override
        public void run() {
            // Nothing happens until a listener has been set.
            if (onLayoutChanged != null) {
                onLayoutChanged.onLayoutChanged();
            }
        }
    }
}
