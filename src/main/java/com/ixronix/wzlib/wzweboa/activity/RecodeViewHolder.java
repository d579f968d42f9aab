/*
 * Caches the four TextViews of a record row so RecodeAdapter can refill recycled rows.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.widget.TextView;

class RecodeViewHolder {
	final OA_FlowRecodeListActivity activity;
	RecodeViewHolder(OA_FlowRecodeListActivity activity) {
		this.activity = activity;
	}
	TextView titleView;
	TextView timeView;
	TextView nameView;
	TextView senderView;
}
