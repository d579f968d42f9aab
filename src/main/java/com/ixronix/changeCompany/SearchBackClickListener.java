package com.ixronix.changeCompany;

import android.view.View;

/**
 * Closes the screen.
 */
class SearchBackClickListener implements View.OnClickListener {
    final ChangeCompanySearchActivity activity;

    SearchBackClickListener(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
