package com.drabefen.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.drabefen.manager.application.ApplicationInstance;

/**
 * 屏幕尺寸与方向工具。屏幕真实尺寸的方法继承自会议模块的 ScreenUtils。
 */
public class ScreenUtils extends com.ixrodor.meeting.utils.ScreenUtils {

    /**
     * 最小宽度小于 600dp 的设备视为手机
     */
    public static final int PHONE_MAX_SMALLEST_WIDTH_DP = 600;

    public static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 24;

    private ScreenUtils() {
        super();
    }

    public static boolean isPhone() {
        Configuration configuration = ApplicationInstance.getInstance().getApplicationContext()
                .getResources().getConfiguration();
        return configuration.smallestScreenWidthDp < PHONE_MAX_SMALLEST_WIDTH_DP;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 手机固定竖屏，平板随传感器旋转，然后设置布局
     */
    public static void setContentViewWithOrientation(Activity activity, int layoutResId) {
        if (isPhone()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        activity.setContentView(layoutResId);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenShortSideLength(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 按当前方向给出宽度：竖屏取短边，横屏取长边
     */
    public static int getScreenWidthWithCheckOrientation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return isPortrait(context) ? shortSide : longSide;
    }

    /**
     * 按当前方向给出高度：竖屏取长边，横屏取短边
     */
    public static int getScreenHeightWithCheckOrientation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return isPortrait(context) ? longSide : shortSide;
    }

    /**
     * 屏幕对角线的物理尺寸，单位英寸
     */
    public static double getScreenPhysicalSize(Context context) {
        DisplayMetrics metrics = getRealMetrics(context);
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    /**
     * 系统状态栏高度，取不到时用 24dp
     */
    public static int getStatusBarHeightWithDefaultValue() {
        Resources resources = ApplicationInstance.getInstance().getApplicationContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) (DEFAULT_STATUS_BAR_HEIGHT_DP * resources.getDisplayMetrics().density + 0.5f);
    }
}
