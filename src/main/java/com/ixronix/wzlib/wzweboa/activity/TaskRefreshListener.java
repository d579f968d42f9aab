package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

/**
 * Reloads the tasks from the server.
 */
class TaskRefreshListener implements View.OnClickListener {
	final OA_FlowTaskListActivity activity;
	TaskRefreshListener(OA_FlowTaskListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadTasks();
	}
}
