package com.ixronix.labelcontact;

import android.view.View;

/**
 * Closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final IndexLabelContactActivity activity;

    BackClickListener(IndexLabelContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
