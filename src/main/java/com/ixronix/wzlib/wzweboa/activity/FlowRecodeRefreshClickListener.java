package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

/**
 * Reloads the record list from the server when clicked.
 */
class FlowRecodeRefreshClickListener implements View.OnClickListener {
    final OA_MYFlowRecodeListActivity activity;

    FlowRecodeRefreshClickListener(OA_MYFlowRecodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecords();
    }
}
