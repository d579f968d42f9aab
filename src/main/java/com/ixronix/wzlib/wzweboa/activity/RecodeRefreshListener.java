/*
 * Reloads the flow record list on click through the activity's loadRecords.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class RecodeRefreshListener implements View.OnClickListener {
	final OA_FlowRecodeListActivity activity;
	RecodeRefreshListener(OA_FlowRecodeListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadRecords();
	}
}
