package com.drabefen.manager.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * 记录应用是否退到了桌面（没有处于 started 状态的 Activity），并可把应用带回前台
 */
public class ScreenDeskUtil {

    /**
     * 应用是否处于后台（桌面）
     */
    public static volatile boolean isBackDesk = false;

    public static int startedActivityCount = 0;

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            isBackDesk = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivityCount > 0) {
                startedActivityCount--;
            }
            isBackDesk = startedActivityCount == 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 把指定类名的界面带回前台
     */
    public static void returnApp(Context context, String activityClassName) {
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 屏幕共享（录屏）需要 Android 5.0 的 MediaProjection
     */
    public static boolean checkDeviceSupportVncSend() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
