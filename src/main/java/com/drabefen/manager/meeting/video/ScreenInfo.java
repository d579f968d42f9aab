/*
 * Plain holder for how the video area is split: a display mode, grid row and column counts, video
 * source size and screen size, all public and zero until set.
 */
package com.drabefen.manager.meeting.video;

/**
 * 画面显示数据类
 */
public class ScreenInfo {

    /**
     * Negative modes are non-grid layouts; positive grid modes equal their cell count, e.g.
     * SCREEN_SIX for 3x2 or 2x3.
     */
    public final static int SCREEN_SCREEN = -2;
    public final static int SCREEN_WB = -1;
    /////画中画模式(1+1)
    public final static int SCREEN_PHOTOINPHOTO = 0;
    ////1 * 1
    public final static int SCREEN_ONE = 1;
    ////2 * 2
    public final static int SCREEN_FOUR = 4;
    ////3 * 3
    public final static int SCREEN_NINE = 9;
    ///4 * 4
    public final static int SCREEN_SIXTEEN = 16;
    ////2 * 1 OR 1 * 2
    public final static int SCREEN_TWO = 2;
    ////3 * 2 OR 2 * 3
    public final static int SCREEN_SIX = 6;
    ////4 * 3 OR 3 * 4
    public final static int SCREEN_TWELVE = 12;
    ///最大路画面
    public final static int SCREEN_MAX = 16;
    ///3 * 1 OR 1 * 3
    public final static int SCREEN_THREE = 3;
    ////默认为2 * 2
    public final static int SCREEN_DEFAULT = 4;
    /**培训模式最多支持路数*/
    public final static int TRAININGMAXMODE = 2;

    /**
     * Combined modes continue the negative range below SCREEN_WB.
     */
    public static final int SCREEN_SCREENANDVIDEO = -4;

    public static final int SCREEN_WBANDVIDEO = -3;
    /**
     * 画面模式
     */
    public int displayMode;

    /**
     * 画面行数
     *
     */
    public int row = 0;
    /**
     * 画面列数
     *
     */
    public int col = 0;

    /**
     * 视频源宽高
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * 屏幕宽高
     *
     */
    public int screenWidth = 0;

    public int screenHeight = 0;
}
