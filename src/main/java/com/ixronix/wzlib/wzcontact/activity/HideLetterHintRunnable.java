package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;

/**
 * Hides the letter hint; posted to run a second after the last letter was touched.
 */
class HideLetterHintRunnable implements Runnable {
    final FavoriteContactFragment fragment;

    HideLetterHintRunnable(FavoriteContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.letterHint.setVisibility(View.INVISIBLE);
    }
}
