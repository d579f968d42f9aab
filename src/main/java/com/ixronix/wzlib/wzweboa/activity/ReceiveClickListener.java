/*
 * Sign button listener that passes the row's aid and its list position to the activity's
 * signDocuments.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class ReceiveClickListener implements View.OnClickListener {
    final FileListAdapter adapter;
    final String aid;
    final int position;

    ReceiveClickListener(FileListAdapter adapter, String aid, int position) {
        this.adapter = adapter;
        this.aid = aid;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.signDocuments(aid, position);
    }
}
