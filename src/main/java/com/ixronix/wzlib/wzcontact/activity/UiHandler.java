package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the fragment's delayed work, such as hiding the letter hint, on the main thread.
 */
class UiHandler extends Handler {
    final AllContactsFragment fragment;

    UiHandler(AllContactsFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
