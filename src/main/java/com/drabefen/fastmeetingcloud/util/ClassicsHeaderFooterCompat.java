package com.drabefen.fastmeetingcloud.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabefen.manager.application.ApplicationInstance;

/**
 * 下拉刷新头部和上拉加载尾部里刷新图标（箭头、进度）的右边距
 */
public class ClassicsHeaderFooterCompat {

    /**
     * 刷新图标与文字之间的距离，dp
     */
    public static final int LOGO_RIGHT_MARGIN_DP = 10;

    public static int logoRightMargin = -1;

    /**
     * 按屏幕密度算出刷新图标的右边距
     */
    public static void init() {
        float density = ApplicationInstance.getInstance().getApplicationContext()
                .getResources().getDisplayMetrics().density;
        logoRightMargin = (int) (LOGO_RIGHT_MARGIN_DP * density + 0.5f);
    }

    public static void resetRefreshLogoRightMargin(ViewGroup header, ViewGroup footer) {
        if (logoRightMargin < 0) {
            init();
        }
        resetLogoMargin(header);
        resetLogoMargin(footer);
    }

    private static void resetLogoMargin(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ImageView && child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                params.rightMargin = logoRightMargin;
                child.setLayoutParams(params);
            }
        }
    }
}
