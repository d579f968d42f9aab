package com.ixronix.changeCompany;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of the user's requests.
 */
class RecordEntryClickListener implements View.OnClickListener {
    final ChangeCompanySearchActivity activity;

    RecordEntryClickListener(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, ChangeCompanyRecordListActivity.class));
    }
}
