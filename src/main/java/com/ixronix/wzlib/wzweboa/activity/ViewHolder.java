/*
 * Caches one list row's subviews, found once at inflation and kept in the row's tag, so
 * FileListAdapter skips the lookups on recycled rows.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.widget.TextView;

class ViewHolder {
    final OA_OfficeFile_ActivityList activity;

    TextView titleView;
    TextView timeView;
    TextView attachmentView;
    TextView senderView;
    TextView signButton;
    TextView forwardButton;
    TextView recipientView;

    ViewHolder(OA_OfficeFile_ActivityList activity) {
        this.activity = activity;
    }

}
