package com.ixronix.labelcontact;

import android.view.View;

/**
 * Closes the screen.
 */
class PhonesBackClickListener implements View.OnClickListener {
    final LabelContactPhonesActivity activity;

    PhonesBackClickListener(LabelContactPhonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
