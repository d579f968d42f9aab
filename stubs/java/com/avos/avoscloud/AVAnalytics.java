// Stand-in for the old AVOS SDK's AVAnalytics: counts the app openings it is told of (no
// analytics server is reached).
package com.avos.avoscloud;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

public class AVAnalytics {
    private static final AtomicInteger appOpens = new AtomicInteger();
    private static final AtomicInteger pushOpens = new AtomicInteger();

    /** Counts one opening, as from a push when the intent carries the push's data. */
    public static void trackAppOpened(Intent intent) {
        appOpens.incrementAndGet();
        if (intent != null && intent.hasExtra("com.avos.avoscloud.Data")) {
            pushOpens.incrementAndGet();
        }
    }
}
