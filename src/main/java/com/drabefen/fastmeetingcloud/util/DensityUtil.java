package com.drabefen.fastmeetingcloud.util;

import android.content.res.Resources;

/**
 * dp、sp 换算为 px（按系统显示密度）
 */
public class DensityUtil {

    public static int dpConvertToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spConvertToPx(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
