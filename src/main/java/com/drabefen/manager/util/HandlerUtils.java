/*
 * Runs Runnables on the main thread through one shared Handler bound to the main Looper, so any
 * thread can post, delay or cancel UI work.
 */
package com.drabefen.manager.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils extends Handler {

    public static Handler handler = new HandlerUtils(Looper.getMainLooper());

    public HandlerUtils(Looper looper) {
        super(looper);
    }

    public static boolean postToMain(Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean postDelayedToMain(Runnable runnable, long delayMills) {
        return handler.postDelayed(runnable, delayMills);
    }

    /**
     * Removes every pending post of this exact Runnable instance, so callers must keep the
     * reference they posted.
     */
    public static void removeRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
