/*
 * Holds the four TextViews of one record row, so RecodeListAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.widget.TextView;

class RecordViewHolder {
    TextView nameText, titleText, initiatorText, timeText;
    final OA_MYFlowRecodeListActivity activity;
    RecordViewHolder(OA_MYFlowRecodeListActivity activity) {
        this.activity = activity;
    }
}
