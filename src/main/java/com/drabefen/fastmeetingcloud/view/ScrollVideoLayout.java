/*
 * Shows a scrollable strip of small meeting videos that can be collapsed to a draggable ball,
 * toggled between a one-window and a three-window size, and rebuilt when the screen orientation
 * changes. In portrait the shared ScrollVideoLinerLayout sits inside horizontalScrollView, and in
 * landscape inside verticalScrollview; orientation changes detach it and re-add it to the other
 * container. After a touch gesture ends, a handler polls the scroll offset every SCROLL_DELAY ms
 * and, once it stops changing, snaps to a whole video and then resumes playback after 300 ms.
 * firstVisibleVideoPos, isShade, isScrollViewShown, isScrollViewSingle and isReceiveVideoEnable
 * together decide which videos play, through switchScrollVideos. Strip state changes are published
 * on the default EventBus as VideoScrollViewEvent.
 */
package com.drabefen.fastmeetingcloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 滚动视频View
 */
public class ScrollVideoLayout extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "ScrollVideoLayout";

    /**
     * Poll interval in milliseconds used by scrollRunnable while waiting for a fling to stop, and
     * the delay before the deferred reset scroll in onLayout.
     */
    public static final int SCROLL_DELAY = 10;
    public Context context;

    /**
     * Set only through setVideoController; the add, update, hidden-state and adjustScreenViews
     * methods dereference it, so setVideoController must run before any of them.
     */
    public VideoController videoController;

    /**
     * 滚动容器对象
     */
    public ScrollVideoLinerLayout videoLinerLayout;
    /**
     * 滚动容器标识, 默认为展开状态
     */
    public boolean isScrollViewShown = true;
    /**
     * 滚动容器的3窗口和单窗口标识, 默认为3窗口；(单窗口true; 3窗口false)
     */
    public boolean isScrollViewSingle = false;
    /**
     * 当前是否是隐藏视频区状态
     */
    public boolean isShade = false;
    /**
     * 是否需要重置视频参数，默认为否
     */
    public boolean isNeedResetVideoParams = false;
    /**
     * 竖直显示标识
     */
    public boolean isPortrait = ScreenUtils.isPortrait(getContext());
    /**
     * 是否允许接收视频
     */
    public boolean isReceiveVideoEnable = true;

    /**
     * 竖屏滚动条
     */
    @BindView(R.id.horizontal_scroll_view)
    public HorizontalScrollView horizontalScrollView;
    /**
     * 竖屏滚动视频布局
     */
    @BindView(R.id.horizontal_scroll_video)
    public RelativeLayout horizontalScrollVideoLayout;
    /**
     * 竖屏滚动操作工具栏
     */
    @BindView(R.id.horizontal_layout_toolbar)
    public RelativeLayout horizontalScrollToolBar;

    /**
     * 竖屏关闭滚动视频按钮
     */
    @BindView(R.id.iv_video_hide)
    public ImageView horizontalCloseImageView;

    /**
     * 竖屏改变窗口形态按钮
     */
    @BindView(R.id.iv_video_zoom)
    public ImageView horizontalZoomImageView;

    /**
     * 竖屏恢复滚动视频球
     */
    @BindView(R.id.iv_video_ball)
    public ImageView ballImageView;

    /**
     * 横屏滚动条容器对象
     */
    @BindView(R.id.vertical_scroll_view)
    public ScrollView verticalScrollview;

    /**
     * 横屏滚动视频布局
     */
    @BindView(R.id.vertical_scroll_video)
    public RelativeLayout verticalScrollVideoLayout;
    /**
     * 横屏滚动操作工具栏
     */
    @BindView(R.id.vertical_layout_toolbar)
    public RelativeLayout verticalScrollToolBar;
    /**
     * 横屏关闭滚动视频按钮
     */
    @BindView(R.id.vertical_video_hide)
    public ImageView verticalCloseImageView;

    /**
     * 横屏改变窗口形态按钮
     */
    @BindView(R.id.vertical_video_zoom)
    public ImageView verticalZoomImageView;

    /**
     * Last orientation handled by onConfigurationChanged. It starts at 0, so the first real
     * portrait or landscape configuration is always processed, and a repeat of the same
     * orientation is ignored.
     */
    public int newConfigTag = 0;

    public ScrollVideoLayout(Context context) {
        this(context, null);
    }

    public ScrollVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The steps run in a fixed order: the layout is inflated and bound before any bound view is
     * used, the video layout is created before it is added to the scroll container and before
     * initListeners sets its layout listener, and both the toolbar and the ball start hidden.
     */
    public ScrollVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_scroll_video, this, true);
        ButterKnife.bind(this);
        isPortrait = ScreenUtils.isPortrait(getContext());
        Logger.debug(TAG, "isPortrait = " + isPortrait);
        initVideoLinerLayoutByOrientation();
        initScrollViewByOrientation();
        setToolBarAndButtonVisible(false, false);
        initListeners();
        isReceiveVideoEnable = ReceiveDataRules.isReceiveVideoEnable();
        adjustScreenOrientation();
    }

    private void adjustScreenOrientation() {
        // Posted with zero delay, so the check runs after the constructor returns. If the
        // orientation read then differs from the one used to build the view, a synthetic
        // Configuration is passed to onConfigurationChanged so the video layout moves to the
        // matching container.
        handler.postDelayed(() -> {
            boolean isNewPortrait = ScreenUtils.isPortrait(getContext());
            if (isNewPortrait == isPortrait) {
                return;
            }
            isPortrait = isNewPortrait;
            Configuration newConfig = new Configuration();
            newConfig.orientation = isPortrait ?
                Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            onConfigurationChanged(newConfig);
        }, 0);
    }

    /**
     * Adds videoLinerLayout to the container for the current orientation and attaches the
     * snap-scrolling touch listener to it; the other container stays without the layout until an
     * orientation change.
     */
    private void initScrollViewByOrientation() {
        ViewGroup scrollView = getScrollView();
        scrollView.setVisibility(View.VISIBLE);
        scrollView.addView(videoLinerLayout);
        scrollView.setOnTouchListener(scrollViewOnTouchListener);
    }

    /**
     * A request for VISIBLE is dropped when the container is already visible; every other value is
     * applied as given.
     */
    private void setScrollerVisibility(int visitility) {
        ViewGroup scrollerView = getScrollView();
        if (visitility == View.VISIBLE) {
            if (scrollerView.getVisibility() == View.VISIBLE) {
                return;
            }
            scrollerView.setVisibility(View.VISIBLE);
        } else {
            scrollerView.setVisibility(visitility);
        }
    }

    private ViewGroup getScrollView() {
        return isPortrait ? horizontalScrollView : verticalScrollview;
    }

    /**
     * A portrait screen lays the videos out in a row, a landscape screen in a column, with the
     * padding that VideoHelper gives around each one.
     */
    private void initVideoLinerLayoutByOrientation() {
        videoLinerLayout = new ScrollVideoLinerLayout(context);
        videoLinerLayout.setOrientation(isPortrait ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        videoLinerLayout.setPadding(VideoHelper.VIDEO_INTERVAL_LEFT, VideoHelper.VIDEO_INTERVAL_TOP,
            VideoHelper.VIDEO_INTERVAL_RIGHT, VideoHelper.VIDEO_INTERVAL_BOTTOM);
        setVideoLinerLayoutParams(isPortrait);
    }

    /**
     * The layout fills the axis across the strip and wraps along the scrolling axis, so its length
     * grows with the number of videos and the scroll container can scroll it.
     */
    private void setVideoLinerLayoutParams(boolean isPortrait) {
        FrameLayout.LayoutParams containerViewParams;
        if (isPortrait) {
            containerViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            containerViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        videoLinerLayout.setLayoutParams(containerViewParams);
    }

    private void initListeners() {
        verticalCloseImageView.setOnClickListener(this);
        verticalZoomImageView.setOnClickListener(this);
        horizontalCloseImageView.setOnClickListener(this);
        horizontalZoomImageView.setOnClickListener(this);
        ballImageView.setOnClickListener(this);
        ballImageView.setOnTouchListener(touchBallListener);
        // Runs whenever the video layout reports a layout change. A shaded strip pauses
        // everything; otherwise, unless a gesture is still in progress, the first visible index is
        // re-read from the layout and playback follows whether the strip is shown.
        videoLinerLayout.setOnLayoutChangedListener(() -> {
            if (isShade) {//在视频阴影状态下，直接暂停所有视频播放（防止小流满屏时候出现）;
                switchScrollVideos(true);
                return;
            }
            if (isReceiveVideoEnable && !isScrolling) {
                firstVisibleVideoPos = videoLinerLayout.getFirstVisibleVideoPos();
                switchScrollVideos(!isScrollViewShown);
            }
        });
    }

    /**
     * Only the toolbar for the current orientation is changed; the toolbar for the other
     * orientation is handled by mapViewStateWhenOrientationChanged.
     */
    private void setToolBarAndButtonVisible(boolean isToolbarVisible, boolean isButtonVisible) {
        int toolBarVisitility = isToolbarVisible ? VISIBLE : GONE;
        int ballVisitility = isButtonVisible ? VISIBLE : GONE;
        ViewGroup toolbarLayout = isPortrait ? horizontalScrollToolBar : verticalScrollToolBar;
        toolbarLayout.setVisibility(toolBarVisitility);
        ballImageView.setVisibility(ballVisitility);
        Logger.debug(TAG, "toolBarVisible :" + isToolbarVisible + "; ballVisibility : " + isButtonVisible);
    }

    @SuppressLint("ClickableViewAccessibility")
    public OnTouchListener touchBallListener = new OnTouchListener() {
        public static final String TAG = "touchBallListener";
        // Raw screen coordinates of the last touch event, updated after each move so each move
        // applies only the delta since the previous event.
        int posX;
        int posY;
        // Time of ACTION_DOWN, used on ACTION_UP to tell a short tap from a drag.
        long downTime;

        public boolean onTouch(View v, MotionEvent event) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger.info(TAG, "ACTION_DOWN");
                    downTime = System.currentTimeMillis();
                    posX = (int) event.getRawX();
                    posY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.info(TAG, "ACTION_MOVE");
                    // The ball is shifted by the delta and then clamped to the display size.
                    // Example: display width 1080, ball width 100, left 1000 and dx 50 give right
                    // 1150, which is clamped to 1080, with left then set to 980.
                    int dx = (int) (event.getRawX() - posX);
                    int dy = (int) (event.getRawY() - posY);
                    int left = ballImageView.getLeft() + dx;
                    int right = ballImageView.getRight() + dx;
                    int top = ballImageView.getTop() + dy;
                    int bottom = ballImageView.getBottom() + dy;
                    if (left < 0) {
                        left = 0;
                        right = left + ballImageView.getWidth();
                    }

                    if (right > displayMetrics.widthPixels) {
                        right = displayMetrics.widthPixels;
                        left = right - ballImageView.getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + ballImageView.getHeight();
                    }

                    if (bottom > displayMetrics.heightPixels) {
                        bottom = displayMetrics.heightPixels;
                        top = bottom - ballImageView.getHeight();
                    }
                    ballImageView.layout(left, top, right, bottom);
                    ballImageView.invalidate();
                    posX = (int) event.getRawX();
                    posY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.info(TAG, "ACTION_UP");
                    // The dragged position is stored in the params margins, because layout() alone
                    // does not change the params and the next layout pass would move the ball back.
                    RelativeLayout.LayoutParams layoutParams =
                        (LayoutParams) ballImageView.getLayoutParams();
                    layoutParams.leftMargin = ballImageView.getLeft();
                    layoutParams.topMargin = ballImageView.getTop();
                    ballImageView.setLayoutParams(layoutParams);
                    // A press longer than 200 ms is consumed here, so the click listener does not
                    // expand the strip after a drag. A shorter press falls through to return false
                    // and lets the click go to onClick.
                    if (System.currentTimeMillis() - downTime > 200) {
                        ballImageView.setPressed(false);
                        return true;
                    }
            }
            return false;
        }
    };

    /**
     * 设置滚动容器的布局参数
     *
     * @param isAlwaysCreate true表示按单窗口大小设置，false表示铺满一边
     */
    public void setScrollViewParams(boolean isAlwaysCreate) {
        // True sizes the container to one small video block from VideoHelper (index 0 width, index
        // 1 height); false stretches it along the whole scrolling axis and wraps it across.
        ViewGroup scrollView = getScrollView();
        RelativeLayout.LayoutParams scrollViewLayoutParams =
            (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        if (isAlwaysCreate) {
            int[] smallVideoBlockByOrientation = VideoHelper.getSmallVideoBlockByOrientation(
                getContext(), isPortrait);
            scrollViewLayoutParams.width = smallVideoBlockByOrientation[0];
            scrollViewLayoutParams.height = smallVideoBlockByOrientation[1];
        } else {
            scrollViewLayoutParams.width = isPortrait ?
                RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
            scrollViewLayoutParams.height = isPortrait ?
                RelativeLayout.LayoutParams.WRAP_CONTENT : RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        scrollView.setLayoutParams(scrollViewLayoutParams);
    }

    /**
     * 横竖屏的工具栏布局参数统一在此方法中实现
     *
     * @param isToolbarSmall 设置工具栏图标
     */
    private void setToolBarLayoutParams(boolean isToolbarSmall) {
        if (isPortrait) {
            setHorizontalToolbarLayoutParams(isToolbarSmall);
        } else {
            setVerticalToolBarLayoutParams(isToolbarSmall);
        }
    }

    /**
     * In portrait the small toolbar is as wide as one small video block; otherwise it spans the
     * full width. The zoom icon is switched to show the opposite size from the current one.
     */
    private void setHorizontalToolbarLayoutParams(boolean isToolbarSmall) {
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) horizontalScrollToolBar.getLayoutParams();
        if (isToolbarSmall) {
            layoutParams.width = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[0];
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        horizontalScrollToolBar.setLayoutParams(layoutParams);
        // 设置展开与收起按钮的图标
        int toolbarImageRes = isToolbarSmall ?
            R.drawable.scoller_video_zoom_full_state : R.drawable.scoller_video_zoom_small_state;
        horizontalZoomImageView.setImageResource(toolbarImageRes);
    }

    /**
     * In landscape the small toolbar is as tall as one small video block; otherwise it spans the
     * full height. The width always wraps its content.
     */
    private void setVerticalToolBarLayoutParams(boolean isToolbarSmall) {
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) verticalScrollToolBar.getLayoutParams();
        if (isToolbarSmall) {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false)[1];
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        verticalScrollToolBar.setLayoutParams(layoutParams);
        int toolbarImageRes = isToolbarSmall ?
            R.drawable.land_share_video_open_select : R.drawable.land_share_video_fold_select;
        verticalZoomImageView.setImageResource(toolbarImageRes);
    }

    public boolean isScrollViewShown() {
        return isScrollViewShown;
    }

    /**
     * 入参表示scrollView是三窗口还是单窗口
     *
     * @param isScrollViewSingle true表示单窗口，false表示3窗口
     */
    private void zoomScrollView(boolean isScrollViewSingle) {
        // The flag is stored before the params are applied, so later calls such as
        // switchScrollVideos and postScrollVideoStateChangedEvent read the new window count.
        this.isScrollViewSingle = isScrollViewSingle;
        setScrollLayoutParams(isScrollViewSingle);
    }

    /**
     * 设置工具栏和滚动容器的布局参数
     */
    private void setScrollLayoutParams(boolean isScrollViewSingle) {
        setToolBarLayoutParams(isScrollViewSingle);
        setScrollViewParams(isScrollViewSingle);
    }

    /**
     * 根据横竖屏切换设置组件状态，控制不同的ToolBar是否显示
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Duplicate notifications for the same orientation, including the synthetic one from
        // adjustScreenOrientation, return here before any view is touched.
        if (newConfigTag == newConfig.orientation) {
            return;
        }
        newConfigTag = newConfig.orientation;

        Logger.debug(TAG, "newConfig.orientation = " + newConfig.orientation);
        // In an audio meeting the toolbar, ball and strip are hidden, and the layout is left in
        // its current container.
        if (MeetingModel.getInstance().isAudioMeeting()) {//音频会议，直接完全退出
            setAllStuffInvisible();//全部隐藏
            return;
        }
        // Runs before the layout is moved, so the correct container is visible. It reads the
        // orientation from the resources rather than from newConfig.
        controlScrollViewHideOrShow();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                onOrientationLandscape();
                break;
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏
                onOrientationPortrait();
                break;
        }
    }

    private void controlScrollViewHideOrShow() {
        // A visible ball means the strip is collapsed, so neither container is made visible here.
        if (ballImageView.getVisibility() == View.VISIBLE) {//如果已经被隐藏，则不用继续进行操作
            return;
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            verticalScrollview.setVisibility(View.GONE);
        } else {
            verticalScrollview.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * LandscapeMode 横屏模式
     */
    private void onOrientationLandscape() {
        isPortrait = false;
        // The layout is removed from its current parent before it is added to the vertical
        // container, because a view can have only one parent.
        UiHelper.removeViewFromParent(videoLinerLayout);
        videoLinerLayout.setOrientation(LinearLayout.VERTICAL);
        setVideoLinerLayoutParams(isPortrait);
        verticalScrollview.addView(videoLinerLayout);
        mapViewStateWhenOrientationChanged();
    }

    private void mapViewStateWhenOrientationChanged() {
        MeetingModel.getInstance().getLayoutType();
        if (isPortrait) {
            // The toolbar and its buttons in the new orientation take the visibility of those in
            // the old orientation. The touch listener moves with them, and the old toolbar is
            // hidden.
            horizontalScrollToolBar.setVisibility(verticalScrollToolBar.getVisibility());
            horizontalCloseImageView.setVisibility(verticalCloseImageView.getVisibility());
            horizontalZoomImageView.setVisibility(verticalZoomImageView.getVisibility());
            horizontalScrollView.setOnTouchListener(scrollViewOnTouchListener);
            verticalScrollview.setOnTouchListener(null);
            verticalScrollToolBar.setVisibility(View.GONE);
        } else {
            verticalScrollToolBar.setVisibility(horizontalScrollToolBar.getVisibility());
            verticalCloseImageView.setVisibility(horizontalCloseImageView.getVisibility());
            verticalZoomImageView.setVisibility(horizontalZoomImageView.getVisibility());
            verticalScrollview.setOnTouchListener(scrollViewOnTouchListener);
            horizontalScrollView.setOnTouchListener(null);
            horizontalScrollToolBar.setVisibility(View.GONE);
        }
        
        // Re-applies the window sizes with the new orientation's block dimensions and toolbar
        // icons.
        zoomScrollView(isScrollViewSingle);
        // When unshaded, the videos are resized for the new orientation and, after 300 ms,
        // scrolled back to the same first video. When shaded, this work is left to the next
        // onLayout pass through isNeedResetVideoParams.
        if (!isShade) {
            videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
            scrollVideoWithDelay(firstVisibleVideoPos, 300);
        } else {
            isNeedResetVideoParams = true;
        }
    }

    /**
     * PortraitMode 竖屏模式
     */
    private void onOrientationPortrait() {
        // Mirror of onOrientationLandscape: detach, switch to a horizontal row, and add to the
        // horizontal container.
        isPortrait = true;
        UiHelper.removeViewFromParent(videoLinerLayout);
        videoLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        setVideoLinerLayoutParams(isPortrait);
        horizontalScrollView.addView(videoLinerLayout);
        mapViewStateWhenOrientationChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both toolbars' buttons share this handler, so the close and zoom actions behave the same
        // in either orientation.
        if (id == R.id.iv_video_hide || id == R.id.vertical_video_hide) {
            shrinkScrollVideoLayoutAndNotify();
        } else if (id == R.id.iv_video_zoom || id == R.id.vertical_video_zoom) {
            onZoomButtonClickAndNotify();
        } else if (id == R.id.iv_video_ball) {
            expandedScrollVideoLayoutAndNotify();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.info("VideoScreenView", "onLayout called");
        // The flag is cleared before the reset is posted, so further layout passes do not queue it
        // again. The reset runs on the next handler turn, after the current layout finishes.
        if (!isShade && isNeedResetVideoParams) {
            isNeedResetVideoParams = false;
            Logger.info("VideoScreenView", "is resetChildLayoutNow");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
                    scrollVideoWithDelay(firstVisibleVideoPos, SCROLL_DELAY);
                }
            });
        }
    }

    private void onZoomButtonClickAndNotify() {
        // Toggles between one and three windows, asks the controller to rearrange to match, and
        // publishes the new status. Videos pause when receiving is disabled and play otherwise.
        zoomScrollView(!isScrollViewSingle);
        adjustScreenViews();
        postScrollVideoStateChangedEvent(false);
        switchScrollVideos(!isReceiveVideoEnable);//在不允许接收视频时，所有3路小流需要暂停播放
    }

    /**
     * 滚动收起视频区域
     */
    private void shrinkScrollVideoLayoutAndNotify() {
        isScrollViewShown = false;
        // The container becomes INVISIBLE, not GONE, and the ball appears so the strip can be
        // restored.
        getScrollView().setVisibility(View.INVISIBLE);
        setToolBarAndButtonVisible(false, true);
        if (isReceiveVideoEnable) {
            switchScrollVideos(true);//暂定视频播放
        }
        postScrollVideoStateChangedEvent(true);
    }

    /**
     * 根据入参，暂停滚动区的“除开第一路视频以外的视频循环”(单窗口只有一路小流视频，3窗口有三路小流视频)
     *
     * @param isHide 是否需要切换暂停/播放
     */
    private void switchScrollVideos(boolean isHide) {
        // The range is the number of windows that may keep playing, counted from
        // firstVisibleVideoPos: 1 for a single window, 3 for three windows, and 0 whenever the
        // videos are meant to stop.
        int range = isHide ? 0 :
            (isScrollViewSingle ? 1 : 3);
        videoLinerLayout.pauseVideoExcludeRange(firstVisibleVideoPos, range);
    }

    /**
     * 展开滚动视频区域
     */
    public void expandedScrollVideoLayoutAndNotify() {
        // The window size is re-applied because the orientation may have changed while the strip
        // was collapsed.
        isScrollViewShown = true;
        getScrollView().setVisibility(View.VISIBLE);
        setToolBarAndButtonVisible(true, false);
        setScrollLayoutParams(isScrollViewSingle);
        if (isReceiveVideoEnable) {
            //确保展开的时候，和收缩时候的处于同一位置
            if (firstVisibleVideoPos != videoLinerLayout.getFirstVisibleVideoPos()) {
                scrollVideo(firstVisibleVideoPos);
            }
            switchScrollVideos(false);//恢复视频播放
        }
        postScrollVideoStateChangedEvent(false);
    }

    /**
     * 视频区全屏显示
     */
    public void expendScrollVideoOnVideoLayoutAndNotify() {
        // 右边滚动条的布局
        isScrollViewShown = true;
        // Forces the three-window size with both the toolbar and the ball hidden. Playback then
        // follows the shade and receive flags.
        isScrollViewSingle = false;
        getScrollView().setVisibility(View.VISIBLE);
        setToolBarAndButtonVisible(false, false);
        setScrollLayoutParams(false);
        // 视频三路小流的暂停
        updateScrollVideosPauseState();
        // 通知滚动区域视频的隐藏显示情况
        postScrollVideoStateChangedEvent(false);
    }

    /**
     * VIDEO_SCROLLVIEW_STATUS carries the strip state: 0 for hidden, 1 for three windows, 2 for
     * single window.
     */
    private void postScrollVideoStateChangedEvent(boolean isHide) {
        if (isHide) {
            EventBus.getDefault().post(new VideoScrollViewEvent(BaseDto.VIDEO_SCROLLVIEW_STATUS, 0));
        } else {
            int scrollViewStatus = isScrollViewSingle ? 2 : 1;
            EventBus.getDefault().post(new VideoScrollViewEvent(BaseDto.VIDEO_SCROLLVIEW_STATUS, scrollViewStatus));
        }
    }

    /**
     * 通知滚动视频区域的隐藏或显示状态
     */
    public void postHideVideoScrollViewState(boolean isHide) {
        postScrollVideoStateChangedEvent(isHide);
    }

    /**
     * 把一个视频加入滚动视频队列的最前面
     */
    public void addVideoAtFirstPosition(VideoScreenView screenView) {
        // The controller's hide flag is updated before the view is added. A new video is paused
        // straight away when the strip is shaded or receiving is off.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.addBigVideoAtFirst(screenView);
        if (isShade || !isReceiveVideoEnable) {
            switchScrollVideos(true);//暂定视频播放
        }
    }

    /**
     * 加入一个视频进入滚动视频队列中
     */
    public void addVideoAtLastPosition(VideoScreenView screenView) {
        // Same rules as addVideoAtFirstPosition, but the video is appended at the end.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.addVideoAtLast(screenView);
        if (isShade || !isReceiveVideoEnable) {
            switchScrollVideos(true);//暂定视频播放
        }
    }

    /**
     * 用来在布局切换后，组件状态适配
     */
    public void resetLayoutStateOnLayoutChange() {
        // Re-applies the controller layout, the container visibility (INVISIBLE when collapsed),
        // the toolbar or ball, and the window size from the stored flags. Playback resumes only
        // when the strip is shown and receiving is enabled.
        adjustScreenViews();
        ViewGroup scrollView = getScrollView();
        if (isScrollViewShown) {
            scrollView.setVisibility(View.VISIBLE);
            setToolBarAndButtonVisible(true, false);
        } else {
            scrollView.setVisibility(View.INVISIBLE);
            setToolBarAndButtonVisible(false, true);
        }
        setScrollLayoutParams(isScrollViewSingle);
        if (isScrollViewShown && isReceiveVideoEnable) {
            switchScrollVideos(false);
        }
    }

    /**
     * 用来在共享状态切换后，组件状态适配
     */
    public void resetLayoutStateOnShare() {
        // Like resetLayoutStateOnLayoutChange, except it does not call adjustScreenViews and hides
        // a collapsed container with GONE.
        ViewGroup scrollView = getScrollView();
        if (isScrollViewShown) {
            scrollView.setVisibility(View.VISIBLE);
            setToolBarAndButtonVisible(true, false);
        } else {
            scrollView.setVisibility(View.GONE);
            setToolBarAndButtonVisible(false, true);
        }
        setScrollLayoutParams(isScrollViewSingle);
        if (isScrollViewShown && isReceiveVideoEnable) {
            switchScrollVideos(false);
        }
    }

    public void adjustScreenViews() {
        // The controller is told whether one screen or three fit in the strip.
        if (isScrollViewSingle) {
            videoController.adjustCultivateLayoutOneScreens();
        } else {
            videoController.adjustCultivateLayoutThreeScreens();
        }
    }

    /**
     * 收起视频区域，并隐藏工具栏和恢复按钮
     */
    public void hindScrollLayout() {
        // Collapses the strip, which pauses the videos and publishes the hidden status, then sets
        // the shown flag back to true and hides the ball as well. A later reset or expand
        // therefore shows the strip again.
        shrinkScrollVideoLayoutAndNotify();
        isScrollViewShown = true;
        setToolBarAndButtonVisible(false, false);
    }

    /**
     * 根据滚动区域的展开状态设置工具栏和恢复按钮
     */
    public void setToolAndButtonStatusInDataLayout() {
        if (isScrollViewShown) {
            setToolBarAndButtonVisible(true, false);
        } else {
            setToolBarAndButtonVisible(false, true);
        }
    }

    /**
     * 设置主屏幕布局的相关Btn控件
     */
    public void setToolAndButtonStatusInVideoLayout() {
        setToolBarAndButtonVisible(false, false);
    }

    public void setAllStuffInvisible() {
        setToolBarAndButtonVisible(false, false);
        setScrollerVisibility(View.INVISIBLE);
    }

    /**
     * 设置滚动视频布局可见性
     */
    public void setScrollViewVisibility(int visibility) {
        // Any request other than VISIBLE, including GONE, becomes INVISIBLE, and VISIBLE is
        // honoured only while the strip is in its expanded state.
        if (!isScrollViewShown || visibility != View.VISIBLE) {
            setScrollerVisibility(View.INVISIBLE);
        } else {
            setScrollerVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置视频控制器，并加入初始的滚动视频
     */
    public void setVideoController(VideoController videoController) {
        // The initial scroll videos come from the controller, and the current container is then
        // made visible.
        this.videoController = videoController;
        if (videoLinerLayout != null) {
            videoLinerLayout.addInitVideoViews(videoController.getScrollVideoScreenViews());
        }
        ViewGroup scrollView = getScrollView();
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 用于配置当前视频隐藏/恢复状态
     */
    public void setVideoParamsWithHiddenState(boolean isShade) {
        // The controller always gets the flag, even when the local state has not changed; the rest
        // runs only on an actual change.
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        if (this.isShade == isShade) {
            return;
        }
        this.isShade = isShade;
        // On entering the shaded state in single-window mode, the current video's surface is set
        // to its large parameters before the children are reset.
        if (isShade) {
            updateVideoViewParamWithPos(true);
        }
        videoLinerLayout.resetChildLayoutParamsOrIgnore(false, isPortrait);
        // On leaving the shaded state, the full reset and the scroll back are deferred to the next
        // onLayout.
        if (!this.isShade) {
            isNeedResetVideoParams = true;
        }
    }

    /**
     * 更新滚动区域的视频顺序
     *
     * @param remoteVideoList 远端视频list
     */
    public void updateVideoScreens(List<VideoScreenView> remoteVideoList) {
        videoController.setVideoHideFlagExcludeFullVideo(isShade);
        videoLinerLayout.updateVideoPosition(remoteVideoList);
    }

    /**
     * 用于切换是否接收视频，更新滚动视频布局的播放状态
     *
     * @param isReceiveVideo   当前接收视频
     * @param remoteVideoViews 远端视频list
     */
    public void updateVideoViewWithReceiveState(boolean isReceiveVideo,
                                                List<VideoScreenView> remoteVideoViews) {
        isReceiveVideoEnable = isReceiveVideo;
        // Changing the receive state always restarts from the first video. When receiving is
        // enabled, the strip scrolls to the start and resumes only if it is shown and unshaded;
        // when it is disabled, every video is paused.
        firstVisibleVideoPos = 0;
        if (isReceiveVideoEnable) {
            if (!isScrollViewShown || isShade) {
                return;
            }
            scrollVideo(0);
            switchScrollVideos(false);
        } else {
            switchScrollVideos(true);
        }
    }

    /**
     * 单窗口模式下设置当前可见视频的显示参数
     */
    private void updateVideoViewParamWithPos(boolean isParamsForBigSize) {
        if (isScrollViewSingle) {
            videoLinerLayout.setSurfaceViewParamByPos(firstVisibleVideoPos, isParamsForBigSize);
        }
    }

    /**
     * 延时重新设置所有滚动视频的布局参数
     */
    public void updateScrollVideosLayoutParamsOnRestart() {
        // Waits 300 ms before resizing the children, and does nothing if the strip is shaded when
        // the task runs.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (isShade) {
                    return;
                }
                videoLinerLayout.resetChildLayoutParamsOrIgnore(true, isPortrait);
            }
        }, 300);
    }

    public void updateScrollVideosPauseState() {
        //根据隐藏状态、接收视频状态修改播放状态
        switchScrollVideos(isShade || !isReceiveVideoEnable);
    }

    /**
     * 是否正在滚动
     */
    public boolean isScrolling = false;

    // 从左边开始看得到的第一路视频的位置
    public int firstVisibleVideoPos = 0;

    /**
     * Last sampled scroll offsets. They start at a large negative value so the first poll after a
     * gesture records an offset instead of finding a match.
     */
    public int horizontalCurrentX = -9999999;

    public int verticalCurrentY = -9999999;

    /**
     * Created in the field initializer, so it posts to the Looper of the thread that builds the
     * view. All deferred scroll and playback work goes through it.
     */
    public Handler handler = new Handler();
    /**
     * 抬起后滚动runnable
     */
    public Runnable scrollRunnable = new Runnable() {
        public void run() {
            // The offset has not changed since the previous sample, so the scroll has stopped: the
            // strip snaps to a whole video and playback resumes after a delay. Otherwise the
            // offset is sampled again SCROLL_DELAY ms later.
            if (isScrollFinished()) {
                //如果相同，标识滚动已经停止,调整视频显示位置，然后恢复视频播放
                Logger.debug(TAG, "stopped scroll");
                firstVisibleVideoPos = adjustScrollVideoIntegrity();
                pauseVideoDelayWhenScroll();
                handler.removeCallbacks(this);
            } else {
                Logger.debug(TAG, "scroll...");
                setCurrentScrollPos();
                handler.postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    public class ScrollViewOnTouch implements View.OnTouchListener {
        private ScrollViewOnTouch() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While receiving is disabled the touch is consumed, so the container does not scroll
            // at all.
            if (!isReceiveVideoEnable) {
                isScrolling = false;
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //当手指接触
                    Logger.info(TAG, " MotionEvent.ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    //手指移动
                    Logger.info(TAG, " MotionEvent.ACTION_MOVE");
                    isScrolling = true;
                    // Moving cancels any pending stop check, so polling begins only after the
                    // finger lifts.
                    handler.removeCallbacks(scrollRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.info(TAG, " MotionEvent.ACTION_UP");
                    handler.post(scrollRunnable);
                    break;
                default:
                    // Actions other than down, move and up, such as a cancel, clear the flag
                    // without starting a snap.
                    isScrolling = false;
                    break;
            }
            // Returns false so the container still handles the touch and scrolls normally.
            return false;
        }
    }

    public ScrollViewOnTouch scrollViewOnTouchListener = new ScrollViewOnTouch();
    public Runnable scrollPauseVideoRunnable = new Runnable() {
        @Override
        public void run() {
            // Resumes the visible window count and ends the scrolling state. It runs 300 ms after
            // a snap, and pauseVideoDelayWhenScroll reposts it if another snap comes sooner.
            switchScrollVideos(false);
            isScrolling = false;
        }
    };

    private int adjustScrollVideoIntegrity() {
        int[] location = new int[2];
        // The first child's position on screen shows how far the strip has scrolled. A missing
        // child or one with zero size returns index 0 so the division in onScrollViewScroll never
        // divides by zero.
        VideoScreenView firstVideoView =
            (VideoScreenView) videoLinerLayout.getChildAt(0);
        if (firstVideoView == null || firstVideoView.getWidth() == 0 || firstVideoView.getHeight() == 0) {
            return 0;
        }

        firstVideoView.getLocationOnScreen(location);
        if (isPortrait) {
            Logger.debug(TAG, "HorizontalScrollVideo X = " + location[0] + ", Y = " + location[1]);
            return onScrollViewScroll(location[0], firstVideoView.getWidth());
        } else {
            Logger.debug(TAG, "VerticalScrollVideo X = " + location[0] + ", Y = " + location[1]);
            return onScrollViewScroll(location[1], firstVideoView.getHeight());
        }
    }

    /**
     * scrollview滚动结束后，对齐到整块视频的位置
     */
    private int onScrollViewScroll(int startPosition, int childSize) {
        // The start position is usually negative once scrolled. Example with childSize 300: -750
        // gives pos 2 and remain -150, which is not over half, so the strip scrolls to 600; -800
        // gives remain -200, so pos becomes 3 and the strip scrolls to 900.
        int pos = Math.abs(startPosition / childSize);
        int remain = startPosition % childSize;
        if (Math.abs(remain) > childSize / 2) {
            pos++;
        }

        // A non-zero start that is an exact multiple of the child size is already aligned, so no
        // scroll is issued. A start of 0 still scrolls to 0.
        boolean isRemain0 = remain == 0 && startPosition != 0;
        if (!isRemain0) {
            if (isPortrait) {
                horizontalScrollView.smoothScrollTo(pos * childSize, 0);
            } else {
                verticalScrollview.smoothScrollTo(0, pos * childSize);
            }
        }
        return pos;
    }

    /**
     * 记录scrollview当前的滚动位置
     */
    private void setCurrentScrollPos() {
        if (isPortrait) {
            horizontalCurrentX = horizontalScrollView.getScrollX();
        } else {
            verticalCurrentY = verticalScrollview.getScrollY();
        }
    }

    /**
     * 通过索引计算scrollview的滚动位置
     */
    private int getScrollPosWithIndex(boolean isPortrait, int pos) {
        // The offset is the index multiplied by one video's width in portrait or its height in
        // landscape; for example, index 2 with a width of 320 gives 640.
        ViewGroup.LayoutParams layoutParams =
            VideoHelper.computeVideoViewLayoutParams(getContext(), isPortrait, true);
        int scrollPos = pos * (isPortrait ?
            layoutParams.width : layoutParams.height); // 竖屏的时候需要移动X，横屏的时候需要移动Y
        Logger.debug(TAG, "scrollPos = " + scrollPos);
        return scrollPos;
    }

    private void pauseVideoDelayWhenScroll() {
        // Any pending resume is removed first, so only one remains queued.
        handler.removeCallbacks(scrollPauseVideoRunnable);
        // 延时去处理视频，如果延时内有发生滚动，则不会处理视频的暂停和开启逻辑
        handler.postDelayed(scrollPauseVideoRunnable, 300L);
    }

    private void scrollVideoWithDelay(final int i, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls, records the index as the first visible video, and then plays or pauses
                // according to whether the strip is shown.
                scrollVideo(i);
                firstVisibleVideoPos = i;
                switchScrollVideos(!isScrollViewShown);
            }
        }, delay);
    }

    private void scrollVideo(int i) {
        // Jumps without animation, unlike the smooth scroll used when snapping.
        if (isPortrait) {
            horizontalScrollView.scrollTo(getScrollPosWithIndex(true, i), 0);
        } else {
            verticalScrollview.scrollTo(0, getScrollPosWithIndex(false, i));
        }
    }

    private boolean isScrollFinished() {
        // Only the axis that matches the current orientation is compared with its last sampled
        // value.
        return (isPortrait && horizontalScrollView.getScrollX() == horizontalCurrentX)
            || (!isPortrait && verticalScrollview.getScrollY() == verticalCurrentY);
    }
}
