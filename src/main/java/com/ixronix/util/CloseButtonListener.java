/*
 * Click handler that closes the given ImageShow screen by calling finish, whichever view was
 * clicked.
 */
package com.ixronix.util;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final ImageShow activity;

    CloseButtonListener(ImageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
