package com.ixronix.wzlib.wzcontact.activity;

/**
 * Hides the hint view; meant to be posted to run later.
 */
class HideViewRunnable implements Runnable {
    final MultipleFragment fragment;

    HideViewRunnable(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.hintView.setVisibility(8);
    }
}
