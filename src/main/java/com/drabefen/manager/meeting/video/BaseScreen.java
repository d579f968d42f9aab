/*
 * Abstract frame for one video cell: it holds the surface view that shows a stream, a caption text
 * view and a focus marker, plus the user and media IDs that identify the stream. The constructor
 * builds the caption and the focus marker hidden, and a focus listener shows the marker only while
 * this frame has focus. Sizing, background and caption setters act on these child views.
 * Visibility calls act only on the surface view, which this class never assigns, so it must be set
 * before any of those calls.
 */
package com.drabefen.manager.meeting.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.UserManager;

/**
 * 基于CustomGridLayout的单元画面的基类
 */
public abstract class BaseScreen extends FrameLayout {
    public static final String TAG = "screen";
    /**
     * Sentinel meaning no resource: the background setters skip any argument equal to it, and the
     * two drawable IDs below start at it.
     */
    public static final int NULL_INT = -1;
    /**
     * 文本框
     */
    public TextView infoTextView;
    /**
     * 焦点视图
     */
    public ImageView focusImageView;
    /**
     * SurfaceView
     */
    public SurfaceView surfaceView;
    /**
     * SurfaceView布局参数
     */
    public FrameLayout.LayoutParams surfaceParams;
    /**
     * 用户ID
     */
    public long userId = 0;
    /**
     * 媒体ID
     */
    public byte mediaId = 0;
    /**
     * 当前界面打开的上下文
     */
    public Context mContext;

    /**
     * 当前截图
     */
    public Bitmap curBitmap;
    /**
     * Stored only by the four-argument background setter; this class never applies it to a view.
     */
    public int surfaceviewbgid = NULL_INT;
    public int progressbgid = NULL_INT;

    public long rederId = 0;

    /**
     * 视频的打开状态
     */
    public boolean openVideo = false;


    /**
     * 关闭视频时设置的close矩形区域
     */
    public FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(1, 1);

    public BaseScreen(Context context) {
        super(context);
        mContext = context;
        initViews(context);
    }


    /**
     * Runs inside the constructor, before any subclass constructor body, so it must not rely on
     * surfaceView.
     */
    private void initViews(Context context) {
        // 初始化成可点
        this.setFocusable(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusImageView != null) {
                    if (hasFocus) {
                        focusImageView.setVisibility(VISIBLE);
                    } else {
                        focusImageView.setVisibility(INVISIBLE);
                    }
                }
            }
        });
        // Caption and focus marker are created hidden and are not added as children here.
        infoTextView = new TextView(context);
        infoTextView.setVisibility(INVISIBLE);

        focusImageView = new ImageView(context);
        focusImageView.setVisibility(INVISIBLE);
    }



    /**
     * 挂起视频
     */
    public void pauseVideo() {
        // GONE rather than INVISIBLE, so the surface leaves the layout until restartVideo makes it
        // VISIBLE again.
        surfaceView.setVisibility(GONE);
    }

    /**
     * 恢复视频
     */
    public void restartVideo() {
        surfaceView.setVisibility(VISIBLE);
    }


    /**
     * 配置界面参数
     */
    public void setLayoutParams(int width, int height) {
        // Both sizes shrink by one pixel and the surface is centered, e.g. a 400x300 cell gives a
        // 399x299 surface.
        surfaceParams = new FrameLayout.LayoutParams(width - 1, height - 1);
        surfaceParams.gravity = Gravity.CENTER;
        // The local user's surface keeps its existing parameters; the focus marker is resized
        // either way and shares the same params object.
        if(UserManager.getInstance().getLocalUserID() != userId)
        {
            surfaceView.setLayoutParams(surfaceParams);
        }
        focusImageView.setLayoutParams(surfaceParams);
    }

    /**
     * 设置文本框背景与字体
     */
    public void setTextParamAndBg(FrameLayout.LayoutParams infolayoutParams, int drawable,
                                  int colorPressed) {
        infoTextView.setBackgroundResource(drawable);
        infoTextView.setTextColor(colorPressed);
        infoTextView.setLayoutParams(infolayoutParams);
        // colorPressed is applied as a color value, not a resource ID.
        infoTextView.setPadding(15, 0, 15, 0);
        infoTextView.setGravity(Gravity.CENTER);
    }

    /**
     * 设置界面背景
     */
    @Override
    public void setBackgroundResource(int resid) {
        // Passing NULL_INT leaves the current background unchanged instead of clearing it.
        if (resid != NULL_INT) {
            super.setBackgroundResource(resid);
        }
    }

    /**
     * 设置显示信息
     */
    public void setUserInfo(long uid)
    {
        // The ID is stored even when the lookup finds no user, in which case the caption keeps its
        // old text.
        this.userId = uid;
        RoomUserInfo user = UserManager.getInstance().getUser(uid);
        if(null != user)
        {
            String nickName = user.strNickName;
            String name;
            // 增加媒体流的标签
            long mediaNum = user.vclmgr.getChannelCount();
            // With more than one channel the caption gets a 1-based stream number: nickname A with
            // mediaId 1 becomes "A 2"; with one channel it is just the nickname.
            if (mediaNum > 1) {
                name =nickName+ " " + (mediaId+1);
            } else {
                name = nickName;
            }
            // A null nickname yields an empty caption rather than the text "null 2".
            infoTextView.setText(user.strNickName == null ? "" : name);
        }

    }


    /**
     * 设置视频界面可见性
     */
    @Override
    public void setVisibility(int visibility) {
        // Overridden to show or hide only the video surface; the frame's own visibility is not
        // changed.
        surfaceView.setVisibility(visibility);
    }

    /**
     * 关闭当前界面
     */
    public abstract void closeVideo();

    /**
     * 打开当前界面
     */
    public void openVideo(long userId, byte mediaId) {

    }

    /**
     * 设置相关界面背景
     */
    public void setBackgroundResource(int resid, int focusImageView, int surfaceviewbgid,
                                      int progressbgid) {
        // Each argument equal to NULL_INT leaves that part unchanged; the focusImageView parameter
        // is a drawable ID that shadows the field, hence this. for the view.
        if (resid != NULL_INT) {
            super.setBackgroundResource(resid);
        }
        if (focusImageView != NULL_INT) {
            this.focusImageView.setBackgroundResource(focusImageView);
        }
        if (surfaceviewbgid != NULL_INT) {
            this.surfaceviewbgid = surfaceviewbgid;
        }
        if (progressbgid != NULL_INT) {
            this.progressbgid = progressbgid;
        }

    }

    /**
     * 设置进度条背景
     */
    public void setProgressBackground(int drawalbe) {

    }

    /**
     * 返回界面
     */
    public FrameLayout getView() {
        return this;
    }

    /**
     * 设置用户名字
     */
    public void setUserInfo(RoomUserInfo userInfo) {
        String nickName = userInfo.strNickName;
        // A null nickname leaves the caption untouched; an empty one falls back to the user name.
        if (nickName == null) {
            return;
        }

        infoTextView.setText(TextUtils.isEmpty(nickName) ? userInfo.strUserName : nickName);
    }

}
