/*
 * Click handler that finishes OA_MYFlowRecodeListActivity, closing the record list and returning
 * to the screen that started it.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class FlowRecodeFinishClickListener implements View.OnClickListener {
    final OA_MYFlowRecodeListActivity activity;
    FlowRecodeFinishClickListener(OA_MYFlowRecodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
