// Stand-in for RongCloud RTC's TimeCorrector: a clock that ticks every interval without drifting;
// each wait sleeps until the next tick and answers the time since the start, in milliseconds.
package cn.rongcloud.rtc.utils;

import android.os.SystemClock;

public class TimeCorrector {
    private final int intervalMillis;
    private final long start = SystemClock.elapsedRealtime();
    private long ticks;

    public TimeCorrector(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public long waitToNextInterval() {
        ticks++;
        long elapsed = ticks * intervalMillis;
        long wait = start + elapsed - SystemClock.elapsedRealtime();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return elapsed;
    }
}
