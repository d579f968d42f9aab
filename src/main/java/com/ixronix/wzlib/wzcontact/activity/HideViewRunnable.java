package com.ixronix.wzlib.wzcontact.activity;

/**
 * Hides the hint view; meant to be posted to run later.
 */
class HideViewRunnable implements Runnable {
    final MultipleFragment f;

    HideViewRunnable(MultipleFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void run() {
        this.f.hintView.setVisibility(8);
    }
}
