package com.ixronix.changeCompany;

import android.view.View;

/**
 * Closes the screen.
 */
class ApplyBackClickListener implements View.OnClickListener {
    final ChangeCompanyApplyActivity activity;

    ApplyBackClickListener(ChangeCompanyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
