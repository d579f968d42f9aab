/*
 * Wraps an Android Handler bound to its own started HandlerThread, so posted work runs off the
 * main thread. quit drops pending work and then stops the looper safely.
 */
package com.drabefen.manager.interfaceclass;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public class BackgroundHandler extends Handler {

    public BackgroundHandler(Looper looper) {
        super(looper);
    }

    public static BackgroundHandler newInstance() {
        AtomicReference<BackgroundHandler> atomicHandler = new AtomicReference<>();
        HandlerThread thread = new HandlerThread("BackgroundHandler");
        thread.start();
        // HandlerThread.getLooper blocks until the started thread has created its looper, so the
        // handler never gets a null looper.
        atomicHandler.set(new BackgroundHandler(thread.getLooper()));
        return atomicHandler.get();
    }

    public void quit() {
        // Passing null removes every pending callback and message on this handler.
        removeCallbacksAndMessages(null);
        Looper looper = getLooper();
        if (looper == null) {
            return;
        }
        looper.quitSafely();
    }
}
