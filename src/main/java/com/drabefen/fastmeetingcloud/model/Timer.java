package com.drabefen.fastmeetingcloud.model;

import android.os.Handler;
import android.os.Looper;

/**
 * 计时器：start 后每隔 interval 毫秒在主线程回调一次 onTime，直到 stop
 */
public class Timer {

    public final long interval;

    public final TimerCallback callback;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, interval);
            callback.onTime();
        }
    };

    public Timer(long interval, TimerCallback callback) {
        this.interval = interval;
        this.callback = callback;
    }

    /**
     * A start while running restarts the countdown from now.
     */
    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public interface TimerCallback {
        void onTime();
    }
}
