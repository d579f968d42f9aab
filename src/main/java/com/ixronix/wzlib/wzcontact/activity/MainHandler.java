package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the favorite list's delayed work, such as hiding the letter hint, on the main thread.
 */
class MainHandler extends Handler {
    final FavoriteContactFragment fragment;

    MainHandler(FavoriteContactFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
