/*
 * Closes the flow record screen when the back view is clicked.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class RecodeBackListener implements View.OnClickListener {
	final OA_FlowRecodeListActivity activity;
	RecodeBackListener(OA_FlowRecodeListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
