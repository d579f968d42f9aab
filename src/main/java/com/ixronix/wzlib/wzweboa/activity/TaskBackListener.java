/*
 * Closes the flow task screen when the back view is clicked.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class TaskBackListener implements View.OnClickListener {
	final OA_FlowTaskListActivity activity;
	TaskBackListener(OA_FlowTaskListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
