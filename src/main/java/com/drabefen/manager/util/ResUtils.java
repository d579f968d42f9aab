/*
 * Resolves a color resource id through the application context, so callers need no Context of
 * their own.
 */
package com.drabefen.manager.util;

import com.drabefen.manager.application.ApplicationInstance;

/**
 *  资源获取工具类
 */
public class ResUtils {

    public static int getColor(int resId) {
        return ApplicationInstance.getInstance().getApplicationContext().getResources().getColor(resId);
    }

}
