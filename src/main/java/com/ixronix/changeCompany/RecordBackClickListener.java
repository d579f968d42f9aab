package com.ixronix.changeCompany;

import android.view.View;

/**
 * Closes the screen.
 */
class RecordBackClickListener implements View.OnClickListener {
    final ChangeCompanyRecordListActivity activity;

    RecordBackClickListener(ChangeCompanyRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
