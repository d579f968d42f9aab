/*
 * Shows one participant's video as a tile: a SurfaceView for rendering, a name label, a background
 * image for the default or disabled-camera picture, and a loading image with a spinner.
 * attachVideoInfoAndOpenVideo binds a VideoInfo and creates the surface. For remote users it also
 * registers a remote render and starts receiving media. The surface callbacks then attach the
 * render window or the camera preview, and detachVideoInfoAndCloseVideo undoes all of this.
 * videoScreenState gates pause and play, so the native receive and render calls run only on a real
 * state change. The surface is hidden by shrinking it to 1x1, and native render callbacks reach
 * the tile through RenderNotify on the main thread.
 */
package com.drabefen.fastmeetingcloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.interfaces.MeetingCoreMessage;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VideoRenderManager;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class VideoScreenView extends FrameLayout {
    public static final String TAG = "VideoScreenView";
    public Context context;

    public SurfaceView surfaceView;
    public TextView infoTextView;
    public ImageView backgroundImageView;
    public ImageView loadingImageView;
    public ProgressBar progressBar;
    public GestureDetector gestureDetector;
    /**
     * True while the tile waits for its first rendered frame. notifyLoadingFinishByUserID acts
     * only while this is true and then clears it. Surface destruction and resuming from pause set
     * it back.
     */
    public boolean isVideoLoading;
    /**
     * Handle returned by VideoRenderManager, from addRemoteRender for remote tiles or from
     * addLocalRender for local capture type 3. Zero means no render is registered, and the close
     * and remove paths check for that.
     */
    public long finalRenderId;
    /**
     * Null while the tile is empty; set by attach and cleared by detach. Most checks in this class
     * treat null as "no video".
     */
    public VideoInfo videoInfo;

    /**
     * Created once per view. bindRemoteRender points it at this view and closeRemoteNormal unlinks
     * it, so later native callbacks do nothing.
     */
    public RenderNotify renderNotify;
    public Handler myHandler;
    public boolean isVideoInScrollView = false;

    /**
     * 当前VideoScreenView 视频是否被HIDE掉
     */
    public boolean isHide = false;

    /**
     * When false for a tile inside the scroll view, setSurfaceViewParams keeps the surface at 1x1
     * even when asked to show it. Leaving the scroll view forces it back to true.
     */
    public boolean isRestVideoParamNow = true;

    /**
     * 标记当前VideoScreenView信息
     */
    public VideoState videoScreenState = VideoState.STATE_NONE;

    {
        // Instance initializers run before the constructor body; initScreenView sets the same
        // value again.
        isVideoLoading = true;
    }


    /**
     * Registered on each new SurfaceView in createSurfaceView. Creation and destruction delegate
     * to dealSurfaceCreate and dealSurfaceDestroy.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.info(TAG, "surfaceCreated");
            dealSurfaceCreate(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.info(TAG, "surfaceChanged, width = " + width + ", height = " + height);
            Logger.info(TAG, "surfaceChanged, isLocalVideo = " + isLocalVideo() + ", checkLocalVideoDisable = " + checkLocalVideoDisable());
            // A local tile with its camera disabled keeps a 1x1 surface and shows the label and
            // the disabled-camera image. The overlay flag is dropped so the image is not covered.
            // The work is posted 100 ms later to the main thread instead of running inside this
            // callback.
            if (isLocalVideo() && checkLocalVideoDisable()) {
                HandlerUtils.postDelayedToMain(() -> {
                    setSurfaceViewParams(true);
                    infoTextView.setVisibility(View.VISIBLE);
                    backgroundImageView.setBackgroundResource(R.drawable.disable_camera);
                    backgroundImageView.setVisibility(View.VISIBLE);
                    surfaceView.setZOrderMediaOverlay(false);
                }, 100L);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.info(TAG, "surfaceDestroyed");
            dealSurfaceDestroy();
        }
    };

    public VideoScreenView(Context context) {
        this(context, null);
    }

    public VideoScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Confirmed single taps and double taps are reported separately, so a double tap never
        // also triggers onSingleClick.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleClick();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleClick();
                return true;
            }
        });
        // Must be assigned before initScreenView, which builds every child view from this field.
        this.context = context;
        initScreenView();
        setVideoViewVisibility(View.VISIBLE);
    }

    /**
     * 初始化视图
     */
    private void initScreenView() {
        // Only the background image is added as a child here. The spinner and loading image are
        // built now but added in setLoadingImageViewOnOpen, and the label is added in
        // setVideoUserInfo.
        initInfoTextView();
        setBackgroundColor(getResources().getColor(R.color.black));

        backgroundImageView = new ImageView(context);
        backgroundImageView.setBackgroundResource(R.drawable.hst_video_default_big);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImageView.setLayoutParams(params);
        backgroundImageView.setVisibility(View.VISIBLE);
        addView(backgroundImageView);

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = (Gravity.CENTER);
        progressBar.setLayoutParams(params1);

        loadingImageView = new ImageView(context);
        loadingImageView.setBackgroundResource(R.drawable.hst_video_loading);
        // Shares the MATCH_PARENT params object with backgroundImageView, so both fill the tile.
        loadingImageView.setLayoutParams(params);
        isVideoLoading = true;

        renderNotify = new RenderNotify();
    }

    /**
     * Created lazily on the main looper. Only the delayed surface-resize task uses it.
     */
    private Handler getMyHandler() {
        if (myHandler == null) {
            myHandler = new Handler(Looper.getMainLooper());
        }
        return myHandler;
    }

    /**
     * False when no video is attached.
     */
    public boolean isLocalVideo() {
        return videoInfo != null && videoInfo.isLocalUser();
    }

    /**
     * Receives native render notifications, which may arrive on any thread. It reaches the tile
     * only through the videoScreenView field.
     */
    public static class RenderNotify implements VideoRenderNotify {
        public VideoScreenView videoScreenView = null;

        private RenderNotify() {
        }

        public void setVideoScreenView(VideoScreenView videoScreenView) {
            this.videoScreenView = videoScreenView;
        }

        /**
         * Forwards only while a view is linked; closeRemoteNormal sets the link to null.
         */
        public void onVideoRenderInUIThread(long userid, long mediaID) {
            if (videoScreenView != null) {
                videoScreenView.notifyLoadingFinishByUserID(userid, mediaID);
            }
        }

        @Override
        public void onVideoRenderNotify(int msg, long userid, long mediaID) {
            // Runs directly when already on the UI thread; otherwise it posts to the main thread,
            // so view changes always happen on the UI thread.
            if (UiHelper.isUiThread()) {
                onVideoRenderInUIThread(userid, mediaID);
                return;
            }
            HandlerUtils.postToMain(() -> onVideoRenderInUIThread(userid, mediaID));
        }
    }

    /**
     * 初始化 Info Text View
     */
    private void initInfoTextView() {
        infoTextView = new TextView(context);
        // 2 dp serves as the outer top and start margin and as the vertical padding; 8 dp is the
        // horizontal padding.
        int padding = DensityUtil.dp2pxOver(context, 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.setMargins(padding, padding, 0, 0);
        infoTextView.setLayoutParams(params);
        int innerPadding = DensityUtil.dp2pxOver(context, 8);
        infoTextView.setPadding(innerPadding, padding, innerPadding, padding);
        infoTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        infoTextView.setTextSize(12f);
        infoTextView.setBackgroundResource(R.drawable.hst_username_bg);
        infoTextView.setTextColor(context.getResources().getColor(R.color.textColorWhite));
        infoTextView.setSingleLine(true);
        infoTextView.setVisibility(View.GONE);
        infoTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * 关闭视频渲染，远端视频同时停止接收。
     */
    private void closeRemoteNormal() {
        // For a local tile, only the local render is removed, and only if one was registered. For
        // a remote tile, receiving is stopped even when finalRenderId is 0. The remote render is
        // then removed, and the notifier is unlinked so late frames do not touch this view.
        if (videoInfo == null) {
            return;
        }

        if (videoInfo.isLocalUser()) {
            if (finalRenderId != 0) {
                VideoRenderManager.getInstance().removeLocalRender(videoInfo.getMediaId(), finalRenderId);
            }
        } else {
            MultiAvmp.getInstance().stopRecvMedia(videoInfo.getUserId(), (byte) 2, videoInfo.getMediaId());
            if (finalRenderId != 0) {
                VideoRenderManager.getInstance().removeRemoteRender(finalRenderId);
            }
            renderNotify.setVideoScreenView(null);
        }
    }

    /**
     * Leaving the scroll view re-enables immediate surface sizing; entering it leaves the flag as
     * it was.
     */
    public void setVideoInScrollView(boolean isVideoInScrollView) {
        this.isVideoInScrollView = isVideoInScrollView;
        if (!isVideoInScrollView) {
            isRestVideoParamNow = true;
        }
    }

    public boolean isVideoInScrollView() {
        return isVideoInScrollView;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setHideFlag(boolean hide) {
        isHide = hide;
    }

    public void setRestVideoParamNow(boolean isRestVideoParamNow) {
        this.isRestVideoParamNow = isRestVideoParamNow;
    }

    /**
     * True only for an attached video whose receiving is off. Null counts as not disabled.
     */
    private boolean isReceiveVideoDisable() {
        return videoInfo != null && !videoInfo.isReceiveVideo();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (videoInfo != null) {
            Logger.debug(TAG, "videoInfo = " + videoInfo.getVideoUser().getNickName() +
                    "width = " + getMeasuredWidth() + ", height = " + getMeasuredHeight());
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Returns early when receiving is off, so a tile that receives no video is not resized on
        // layout.
        if (isReceiveVideoDisable()) {
            return;
        }

        // Runs on every layout pass; the method itself compares old and new params before posting
        // a change.
        resetBigSurfaceViewParamsIfNeed();
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        if (infoTextView != null) {
            infoTextView.setLayoutParams(getTextViewParams());
        }

        setBackgroundImageViewDrawable();
        if (progressBar != null) {
            progressBar.setLayoutParams(getProgressBarParams(params));
        }

        if (videoInfo != null && videoInfo.isReceiveVideo()) {
            setSurfaceViewParams(false);
        }
    }

    /**
     * Picks the small default image inside the scroll view and the big one otherwise. The tile
     * color is the same in both branches.
     */
    private void setBackgroundImageViewDrawable() {
        if (isVideoInScrollView) {
            setBackgroundColor(getResources().getColor(R.color.textcolor_3D5174));
            backgroundImageView.setBackgroundResource(R.drawable.hst_video_default_small);
        } else {
            setBackgroundColor(getResources().getColor(R.color.textcolor_3D5174));
            backgroundImageView.setBackgroundResource(R.drawable.hst_video_default_big);
        }
    }

    /**
     * Builds a square spinner one fifth of a length. In the scroll view that length is the tile
     * width: width 400 gives 80x80. Otherwise it is the screen width in portrait and the screen
     * height otherwise: 1080 gives 216x216. A negative constant width such as MATCH_PARENT (-1)
     * divides to 0.
     */
    private ViewGroup.LayoutParams getProgressBarParams(ViewGroup.LayoutParams params) {
        LayoutParams progressBarParam;
        if (isVideoInScrollView) {
            int size = params.width / 5;
            progressBarParam = new LayoutParams(size, size);
        } else {
            int screenWidth = ScreenUtils.isPortrait(context) ? ScreenUtils.getScreenWidthWithCheckOrientation(context) : ScreenUtils.getScreenHeightWithCheckOrientation(context);
            int size = screenWidth / 5;
            progressBarParam = new LayoutParams(size, size);
        }
        progressBarParam.gravity = Gravity.CENTER;
        return progressBarParam;
    }

    /**
     * Changes and returns the label's own params object, so gravity and margins from
     * initInfoTextView are kept. It needs the label to already have params.
     */
    private ViewGroup.LayoutParams getTextViewParams() {
        ViewGroup.LayoutParams layoutParams = infoTextView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * 检查本地视频是否关闭，如果是关闭需要显示不同的背景
     *
     * @return 视频是否关闭，true:是， 其它:否
     */
    private boolean checkLocalVideoDisable() {
        // True only for the attached local user while VideoModel reports the camera as disabled.
        return videoInfo != null && videoInfo.isLocalUser() && VideoModel.getInstance().isDisableCamera();
    }

    /**
     * 当前状态是否是全屏
     */
    public boolean isFullVideoView() {
        return videoInfo != null && videoInfo.isFullScreen();
    }

    /**
     * 当前状态是否是大画面
     */
    public boolean isBigVideoView() {
        // Position 0 outside the scroll view counts as the big tile; position 0 inside the scroll
        // view does not.
        return videoInfo != null && videoInfo.getPosition() == 0 && !isVideoInScrollView;
    }

    /**
     * Only in the video layout, and only for a tile that is not already at position 0.
     */
    private boolean couldSwitchToBigVideo() {
        return videoInfo != null && MeetingModel.getInstance().isInVideoLayout()
                && videoInfo.getPosition() != 0;
    }

    /**
     * 点击单个视频截窗
     */
    private void onSingleClick() {
        // Checks run in order. Receiving off: show the toolbar unless in the scroll view. Full
        // screen: ignore. Outside the scroll view: show the toolbar. Inside the scroll view:
        // possibly broadcast a switch to the big position.
        if (isReceiveVideoDisable()) {
            if (!isVideoInScrollView()) {
                Logger.debug(TAG, "click videoScreenView ready to show toolbar and video disable");
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR, EventBus.getDefault());
            }
            return;
        }

        if (videoInfo != null && videoInfo.isFullScreen()) {
            return;
        }

        if (!isVideoInScrollView()) {
            Logger.debug(TAG, "click videoScreenView ready to show toolbar");
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR, EventBus.getDefault());
            return;
        }

        // 在视频会话时，点击视频需要切换视频位置，将被点击的视频切换到大窗口
        if (couldSwitchToBigVideo()) {
            if (!videoInfo.isReceiveVideo() && !videoInfo.isLocalUser()) {
                return;
            }

            // 广播视频切换
            VideoModel.getInstance().broadcastSwitchWithFirstVideo(videoInfo);
        }
    }

    private void onDoubleClick() {
        // Toggles full screen by broadcasting the negated current flag. The view changes no state
        // of its own here, and the tap is ignored with no video or with receiving off.
        if (videoInfo == null || isReceiveVideoDisable()) {
            return;
        }
        Logger.debug(TAG, "double click videoScreenView ready to set full screen = " + !videoInfo.isFullScreen());

        VideoModel.getInstance().broadcastVideoFullScreen(videoInfo, !videoInfo.isFullScreen());

    }

    @SuppressLint("SetTextI18n")
    private void setVideoUserInfo(VideoInfo videoInfo) {
        String nickName = "";
        if (videoInfo.getVideoUser() != null) {
            nickName = videoInfo.getVideoUser().getNickName();
        }

        infoTextView.setText(nickName + infoTextViewSuffix());
        infoTextView.setVisibility(VISIBLE);
        if (infoTextView.getParent() != null) {
            removeView(infoTextView);
        }
        addView(infoTextView);
    }

    /**
     * 根据隐藏、禁用和全屏状态调整 SurfaceView 的 Z 序
     */
    public void updateVideoZOrder() {
        if (surfaceView == null) {
            return;
        }
        if (isHide || isReceiveVideoDisable()) {
            surfaceView.setZOrderMediaOverlay(false);
        } else {
            if (isFullVideoView()) {
                surfaceView.setZOrderMediaOverlay(true);
            } else {
                surfaceView.setZOrderMediaOverlay(false);
            }
        }
    }

    /**
     * 隐藏或者显示当前作用的surfaceView
     * Note: 此surfaceView用于渲染本地视频/远程视频
     */
    public void hideOrShowVideo(boolean isHide) {
        // Uses the parameter, not the isHide field. Hiding shrinks the surface to 1x1. Showing
        // reassigns params only when the computed width or height differs, avoiding a needless
        // relayout.
        if (surfaceView == null) {
            return;
        }
        if (isHide || isReceiveVideoDisable()) {
            setSurfaceViewParams(true);
        } else {
            ViewGroup.LayoutParams layoutParam = computeSurfaceViewParams();
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            if (layoutParam.height != params.height || layoutParam.width != params.width) {
                surfaceView.setLayoutParams(layoutParam);
            }
        }
    }

    /**
     * Order is the state flag, then child visibility, then surface size.
     */
    private void setViewStateWithPause(boolean pause, boolean isHide) {
        setVideoScreenState(pause);
        setViewsVisibleState(pause, isHide);
        setSurfaceViewParams(isHide);
    }

    private void setViewsVisibleState(boolean pause, boolean isHide) {
        // On pause, the loading image and spinner are hidden, and the label is hidden only when
        // isHide is true. On resume, they show again until notifyLoadingFinishByUserID sees the
        // first frame.
        if (pause) {
            isVideoLoading = false;
            loadingImageView.setVisibility(View.INVISIBLE);
            infoTextView.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            isVideoLoading = true;
            loadingImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setLayoutParams(getTextViewParams());
        }
    }

    private void setVideoScreenState(boolean pause) {
        videoScreenState = pause ? VideoState.STATE_PAUSE : VideoState.STATE_START;
    }

    /**
     * Steps for a remote user: create a 1x1 surface, register the render, start receiving and show
     * the loading views. The state becomes START, the label is added and the background hidden. A
     * video whose receiving is off is paused and hidden at once. A local user gets no render here;
     * dealSurfaceCreate registers it once the surface exists.
     */
    public void attachVideoInfoAndOpenVideo(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        Logger.info(TAG, "attachVideo");
        // Must be set before createSurfaceView, which reads it through isBigVideoView and
        // setSurfaceViewParams.
        this.videoInfo = videoInfo;
        createSurfaceView();
        if (!this.videoInfo.isLocalUser()) {
            bindRemoteRender();
            setLoadingImageViewOnOpen();
        }
        videoScreenState = VideoState.STATE_START;

        setVideoUserInfo(videoInfo);
        backgroundImageView.setVisibility(View.INVISIBLE);
        if (!videoInfo.isReceiveVideo()) {
            pauseOrPlayVideo(true, true);
        }
    }

    /**
     * Adds the loading image and spinner as children. Android's addView throws if a child already
     * has a parent, so detachVideoInfoAndCloseVideo, which removes them, has to run before the
     * next attach.
     */
    private void setLoadingImageViewOnOpen() {
        addView(loadingImageView);
        addView(progressBar);
        loadingImageView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        surfaceView.setVisibility(VISIBLE);
        infoTextView.setVisibility(VISIBLE);
        isVideoLoading = true;
    }

    /**
     * 绑定远端视频渲染接口
     */
    private void bindRemoteRender() {
        // The notifier is linked before the render is added so frames reported for the new render
        // id reach this view. The same id is then used for the render window and for
        // startRecvMedia.
        renderNotify.setVideoScreenView(this);
        finalRenderId = VideoRenderManager.getInstance().addRemoteRender(videoInfo.getUserId(),
                videoInfo.getMediaId(), surfaceView, renderNotify);
        VideoRenderManager.getInstance().setRemoteRenderWnd(finalRenderId, surfaceView, renderNotify);
        onOpenRemoteVideo();
    }

    /**
     * 打开远端视频
     */
    public void onOpenRemoteVideo() {
        // Uses finalRenderId, so the render must be registered first, as bindRemoteRender does.
        MultiAvmp.getInstance().startRecvMedia(videoInfo.getUserId(), (byte) 2, videoInfo.getMediaId(), finalRenderId);
    }

    /**
     * Releases native rendering and receiving, removes the surface, label, loading image and
     * spinner, and shows the background. Resetting the state to NONE makes later pause and play
     * calls return early. It needs a surface created by an earlier attach.
     */
    public void detachVideoInfoAndCloseVideo() {
        Logger.debug(TAG, "nickName = " + infoTextView.getText().toString()
                + "detachVideoInfo And Close");

        closeRemoteNormal();
        surfaceView.setVisibility(GONE);
        infoTextView.setVisibility(GONE);
        removeView(infoTextView);
        removeView(surfaceView);

        backgroundImageView.setVisibility(View.VISIBLE);
        removeView(loadingImageView);
        removeView(progressBar);
        removeView(infoTextView);
        videoScreenState = VideoState.STATE_NONE;
        this.videoInfo = null;
        this.isHide = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of each gesture coming to this view, which
        // GestureDetector needs in order to see taps and double taps.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 创建用于渲染视频的 SurfaceView 并加入当前视图
     */
    private void createSurfaceView() {
        Context applicationContext = ApplicationInstance.getInstance().getApplicationContext();
        surfaceView = new SurfaceView(applicationContext);

        setSurfaceViewParams(true);
        infoTextView.setLayoutParams(getTextViewParams());

        surfaceView.setVisibility(VISIBLE);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(surfaceCallback);
        if (isBigVideoView()) {
            surfaceView.setZOrderMediaOverlay(false);
        } else {
            surfaceView.setZOrderMediaOverlay(true);
        }
        addView(surfaceView);
    }

    /**
     * 播放或者关闭视频
     * pause 关闭视频
     */
    public void pauseOrPlayVideo(boolean pause, boolean isHide) {
        // A no-op with no video; otherwise it dispatches on local or remote. pause true means stop
        // showing video.
        if (videoInfo == null) {
            return;
        }

        if (isLocalVideo()) {
            switchLocalVideo(pause, isHide);
        } else {
            switchRemoteVideo(pause, isHide);
        }
    }

    private void switchRemoteVideo(boolean pause, boolean isHide) {
        // Ignored for an empty tile. A play request while receiving is off is also ignored.
        if (videoScreenState == VideoState.STATE_NONE) {
            return;
        }

        if (!pause && !videoInfo.isReceiveVideo()) {
            return;
        }

        // 这里做了同时更新控件和视频
        boolean needPausVideo = pause ? videoScreenState == VideoState.STATE_START
                : videoScreenState == VideoState.STATE_PAUSE;
        if (needPausVideo) {
            controlRemoteVideoByPauseState(pause);
            setViewStateWithPause(pause, isHide);
        } else {
            if (pause) {
                // 此时仅更新控件
                setViewStateWithPause(true, isHide);
            }
        }

        // Whatever path ran above, receiving off ends with the background shown and the label,
        // loading image and spinner hidden.
        backgroundImageView.setVisibility(videoInfo.isReceiveVideo() ? INVISIBLE : VISIBLE);
        if (!videoInfo.isReceiveVideo()) {
            infoTextView.setVisibility(INVISIBLE);
            loadingImageView.setVisibility(INVISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }
    }

    private void controlRemoteVideoByPauseState(boolean pause) {
        // Receiving is paused first, the display mode is applied again, and then drawing is
        // paused.
        pauseRecvMedia(pause);
        setRemoteVideoDisplayMode(getDisplayMode());
        pauseRemoteRender(pause);
        Logger.info(TAG, "nickName = " + infoTextView.getText().toString()
                + " pause = " + pause);
    }

    /**
     * Makes no native calls: a local tile only updates its state, child views and surface size.
     */
    private void switchLocalVideo(boolean pause, boolean isHide) {
        if (videoScreenState == VideoState.STATE_NONE) {
            return;
        }

        if (!pause && !videoInfo.isReceiveVideo()) {
            return;
        }
        Logger.debug(TAG, "localUser nickName = " + infoTextView.getText().toString()
                + " pause = " + pause);
        setViewStateWithPause(pause, isHide);
        backgroundImageView.setVisibility(videoInfo.isReceiveVideo() ? INVISIBLE : View.VISIBLE);
    }

    /**
     * Adds a channel number only for users with more than one channel, using mediaId + 1: mediaId
     * 0 gives " 1" and mediaId 1 gives " 2". One or zero channels give "".
     */
    private String infoTextViewSuffix() {
        if (videoInfo == null || videoInfo.getVideoUser() == null) {
            return "";
        }
        if (videoInfo.getVideoUser().getVideoChannelList().size() <= 1) {
            return "";
        }
        return TextUtils2.toBuilder(" ").append(videoInfo.getMediaId() + 1).toString();
    }

    /**
     * 处理 surfaceCreated callback
     */
    private void dealSurfaceCreate(SurfaceHolder holder) {
        // Does nothing for an empty tile.
        if (videoInfo == null) {
            return;
        }
        if (infoTextView != null) {
            Logger.debug(TAG, TextUtils2.toBuilder("nickName = ").append(infoTextView.getText().toString()).append(" SurfaceCreate").toString());
        }
        if (videoInfo.isReceiveVideo()) {
            backgroundImageView.setVisibility(INVISIBLE);
        }
        // A local tile with capture type 3 registers a local render on this surface and stores its
        // id. Other capture types post startPreview with this holder to MeetingCoreMessage
        // instead.
        if (isLocalVideo()) {
            if (CameraDeviceController.getInstance().getCaptureType() == 3) {
                finalRenderId = VideoRenderManager.getInstance().addLocalRender(videoInfo.getMediaId(), surfaceView, renderNotify);
            } else {
                MeetingCoreMessage.getInstance().post(() -> CameraDeviceController.getInstance()
                        .startPreview(holder));
            }
        } else {
            // A remote tile attaches the new surface to its existing render id, applies the
            // display mode and resumes drawing.
            setRemoteRenderWnd();
            int mediaMode = getDisplayMode();
            Logger.warn(TAG, "dealSurfaceCreate getDisplayMode :" + videoInfo.getVideoUser().getNickName() +
                    ", mode = " + mediaMode);
            setRemoteVideoDisplayMode(mediaMode);
            pauseRemoteRender(false);
        }

        // Pauses when receiving is off, the tile is hidden, or the local camera is disabled.
        boolean pauseVideo = !videoInfo.isReceiveVideo() || isHide || checkLocalVideoDisable();
        if (pauseVideo) {
            // 远端视频暂停操作
            if (!isLocalVideo()) {
                controlRemoteVideoByPauseState(true);
            }
            // Passing true for isHide hides the label as well.
            setViewsVisibleState(true, true);
            setVideoScreenState(true);
            if (isHide) {
                setSurfaceViewParams(true);
                if (checkLocalVideoDisable()) {
                    backgroundImageView.setBackgroundResource(R.drawable.disable_camera);
                    backgroundImageView.setVisibility(VISIBLE);
                    surfaceView.setZOrderMediaOverlay(false);
                }
            }
            return;
        }

        // pauseRemoteRender(false) above resumed drawing in every remote case, so a tile already
        // paused before the surface was recreated is paused again here.
        if (videoScreenState == VideoState.STATE_PAUSE && !isLocalVideo()) {
            controlRemoteVideoByPauseState(true);
        }
    }

    /**
     * Points the current render id at the current surface.
     */
    public void setRemoteRenderWnd() {
        VideoRenderManager.getInstance().setRemoteRenderWnd(finalRenderId, surfaceView, renderNotify);
    }

    private void setRemoteVideoDisplayMode(int mode) {
        if (videoInfo == null) {
            return;
        }
        // Needs both a surface and a positive render id.
        if (surfaceView != null && finalRenderId > 0) {
            VideoRenderManager.getInstance().setRemoteRenderDisplayMode(finalRenderId, mode);
        }
    }

    public boolean isEmptySurfaceView() {
        return surfaceView == null;
    }

    /**
     * Returns 2 for the local tile and 3 for remote tiles. The same value is passed to VideoHelper
     * and to the remote render.
     */
    private int getDisplayMode() {
        if (isLocalVideo()) {
            return 2;
        }
        return 3;
    }

    /**
     * Pauses or resumes drawing only; receiving is handled by pauseRecvMedia.
     */
    private void pauseRemoteRender(boolean pause) {
        if (videoInfo != null) {
            VideoRenderManager.getInstance().pauseRender(finalRenderId, pause);
        }
    }

    /**
     * Needs an attached videoInfo, which it dereferences.
     */
    private void pauseRecvMedia(boolean pause) {
        MultiAvmp.getInstance().pauseRecvMedia(videoInfo.getUserId(), (byte) 2, videoInfo.getMediaId(), pause);
    }

    private void dealSurfaceDestroy() {
        // A remote tile with a registered render only pauses drawing; its render id is kept for
        // the next surfaceCreated.
        if (!isLocalVideo()) {
            if (videoInfo != null && finalRenderId > 0) {
                pauseRemoteRender(true);
                setRemoteVideoDisplayMode(getDisplayMode());
            }
        } else {
            // For local capture type 3, the local render is removed and the id reset to 0, so
            // dealSurfaceCreate registers a new one.
            if (CameraDeviceController.getInstance().getCaptureType() == 3) {
                VideoRenderManager.getInstance().removeLocalRender(videoInfo.getMediaId(), finalRenderId);
                finalRenderId = 0;
            }
        }
        if (infoTextView != null) {
            Logger.debug(TAG, TextUtils2.toBuilder("nickName = ").append(infoTextView.getText().toString()).append(" surfaceDestroy paused").toString());
        }
        // Brings back the background, loading image and spinner, and arms isVideoLoading so the
        // next frame notification hides them again.
        backgroundImageView.setVisibility(VISIBLE);
        loadingImageView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        isVideoLoading = true;
    }

    public void notifyLoadingFinishByUserID(long userID, long videoInfoId) {
        // Acts once per loading period. Both ids must match: for user 42 with render id 7, a
        // callback of (42, 7) hides the loading views, while (42, 3) or (41, 7) is ignored. The
        // remote surface background is then made transparent.
        if (isVideoLoading && videoInfo != null) {
            if (userID != videoInfo.getUserId() || videoInfoId != finalRenderId) {
                return;
            }
            isVideoLoading = false;
            loadingImageView.setVisibility(INVISIBLE);
            progressBar.setVisibility(INVISIBLE);
            setRemoteVideoBackground(Color.TRANSPARENT);
        }
    }

    public void setRemoteVideoBackground(int color) {
        // Applies only to remote tiles that have a surface.
        if (!isLocalVideo()) {
            if (surfaceView != null) {
                surfaceView.setBackgroundColor(color);
            }
        }
    }


    /**
     * Hiding, or showing a scroll-view tile whose reset is deferred, gives a 1x1 surface;
     * otherwise the computed size is used. For example, in the scroll view with
     * isRestVideoParamNow false, a show request still yields 1x1 until the flag is set true.
     */
    public void setSurfaceViewParams(boolean isHide) {
        if (null == surfaceView) {
            return;
        }
        if (!isHide) {
            if (isRestVideoParamNow || !isVideoInScrollView) {
                surfaceView.setLayoutParams(computeSurfaceViewParams());
            } else {
                Logger.info(TAG, "isDelayRest, cur = " + surfaceView.getLayoutParams().width
                        + " " + surfaceView.getLayoutParams().height);
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
            }
        } else {
            Logger.info(TAG, "layout params : 1 * 1");
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        }
    }

    /**
     * Needs a surface, which the last line dereferences. Disabling shows the label and the
     * disabled-camera image over a 1x1 surface. Enabling restores the default image and tile color
     * for the current scroll state, hides the image and recomputes the surface size.
     */
    public void disableVideo(boolean disable) {
        TextUtils2.logInfoBool("disable", disable, TAG);
        if (disable) {
            infoTextView.setVisibility(VISIBLE);
            backgroundImageView.setBackgroundResource(R.drawable.disable_camera);
            backgroundImageView.setVisibility(VISIBLE);
        } else {
            if (isVideoInScrollView) {
                setBackgroundColor(getResources().getColor(R.color.textcolor_3D5174));
                backgroundImageView.setBackgroundResource(R.drawable.hst_video_default_small);
            } else {
                setBackgroundColor(getResources().getColor(R.color.black));
                backgroundImageView.setBackgroundResource(R.drawable.hst_video_default_big);
            }
            backgroundImageView.setVisibility(INVISIBLE);
        }

        setSurfaceViewParams(disable);//禁用视频时隐藏视频窗口
        // The disabled-camera image must show through, so the surface is lowered in z-order when
        // disabled. When enabled, a small view is raised as an overlay again and the big view stays
        // under its overlays, as when the surface is created.
        surfaceView.setZOrderMediaOverlay(!disable && !isBigVideoView());
    }

    /**
     * Applies the visibility to the tile and to each SurfaceView child. In the constructor no
     * surface exists yet, so only the tile changes.
     */
    private void setVideoViewVisibility(int visibility) {
        int childCount = getChildCount();
        setVisibility(visibility);

        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof SurfaceView) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateUserName(String nickName) {
        infoTextView.setText(nickName + infoTextViewSuffix());
    }

    /**
     * A local tile passes the camera preview size as adjusted by VideoHelper; a remote tile passes
     * null. Both pass their display mode and this view.
     */
    private ViewGroup.LayoutParams computeSurfaceViewParams() {
        return VideoHelper.computeSurfaceViewParam(isLocalVideo() ?
                VideoHelper.adjustCameraSize(getContext(), videoInfo,
                        CameraDeviceController.getInstance().getCameraPreviewSize()) : null, getDisplayMode(), this);
    }

    /**
     * Only the big or full-screen tile is resized here, and not while the local camera is disabled
     * or receiving is off. The size and all four margins are compared and a resize is posted only
     * on a difference. The layout pass that resize causes then finds equal params and stops.
     */
    public void resetBigSurfaceViewParamsIfNeed() {
        if (checkLocalVideoDisable()) {
            return;
        }
        // 只有处于大屏播放的进行此步骤
        if (surfaceView != null && (
                isBigVideoView() || isFullVideoView())) {
            if (isReceiveVideoDisable()) {
                return;
            }
            // The casts need VideoHelper and the surface to use FrameLayout.LayoutParams.
            LayoutParams newP = (LayoutParams) computeSurfaceViewParams();
            LayoutParams curP = (LayoutParams) surfaceView.getLayoutParams();
            if (newP.height != curP.height
                    || newP.width != curP.width
                    || newP.leftMargin != curP.leftMargin
                    || newP.topMargin != curP.topMargin
                    || newP.rightMargin != curP.rightMargin
                    || newP.bottomMargin != curP.bottomMargin) {
                resetSurfaceViewParamsDelayIfSdk17(newP);
            }
        }
    }

    /**
     * 延迟 50ms 应用新的布局参数
     */
    private void resetSurfaceViewParamsDelayIfSdk17(LayoutParams newP) {
        // Applies the params 50 ms later on the main looper, outside the current layout pass.
        // surfaceView is read when the task runs, so the params go to whichever surface is current
        // then.
        getMyHandler().postDelayed(() -> {
            if (surfaceView != null) {
                surfaceView.setLayoutParams(newP);
            }
        }, 50);
    }

    /**
     * NONE means no video attached, START playing, PAUSE paused. Only attach, detach and pause
     * handling change it.
     */
    public enum VideoState {
        STATE_NONE, STATE_START, STATE_PAUSE
    }
}
