package com.ixronix.changeCompany;

import android.view.View;

/**
 * Submits the request with the chosen proof picture.
 */
class ApplySubmitClickListener implements View.OnClickListener {
    final ChangeCompanyApplyActivity activity;

    ApplySubmitClickListener(ChangeCompanyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitApply();
    }
}
