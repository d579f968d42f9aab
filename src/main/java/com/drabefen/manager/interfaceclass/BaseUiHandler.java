package com.drabefen.manager.interfaceclass;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.util.UiHelper;

import java.lang.ref.WeakReference;

/**
 * 把底层回调转到主线程执行。关联了界面时，界面已结束就不再执行。
 */
public class BaseUiHandler extends Handler {

    public WeakReference<Activity> attachedActivity;

    public BaseUiHandler(WeakReference<Activity> attachedActivity) {
        super(Looper.getMainLooper());
        this.attachedActivity = attachedActivity;
    }

    public void setAttachedActivity(WeakReference<Activity> attachedActivity) {
        this.attachedActivity = attachedActivity;
    }

    public boolean postEx(UiRunnable runnable) {
        return post(wrap(runnable));
    }

    public boolean postDelayEx(UiRunnable runnable, long delayMillis) {
        return postDelayed(wrap(runnable), delayMillis);
    }

    private Runnable wrap(UiRunnable runnable) {
        return () -> {
            if (attachedActivity != null && !UiHelper.isActivityActive(attachedActivity.get())) {
                return;
            }
            runnable.runOnUiThread();
        };
    }

    /**
     * 在主线程执行的任务
     */
    public static abstract class UiRunnable {
        public abstract void runOnUiThread();
    }
}
