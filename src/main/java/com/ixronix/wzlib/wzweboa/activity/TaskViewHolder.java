package com.ixronix.wzlib.wzweboa.activity;

import android.widget.TextView;

/**
 * Holds the four text rows of a task item.
 */
class TaskViewHolder {
	final OA_FlowTaskListActivity activity;
	TaskViewHolder(OA_FlowTaskListActivity activity) {
		this.activity = activity;
	}
	TextView titleView;
	TextView timeView;
	TextView nameView;
	TextView senderView;
}
