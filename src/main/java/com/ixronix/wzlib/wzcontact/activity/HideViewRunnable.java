/*
 * Hides the fragment's hintView when run; because it touches a view, it must run on the UI thread.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MultipleFragment fragment;

    HideViewRunnable(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.hintView.setVisibility(View.GONE);
    }
}
