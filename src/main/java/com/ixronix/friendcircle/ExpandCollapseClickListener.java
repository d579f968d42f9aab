/*
 * Toggles a row's content between five lines and effectively unlimited lines. The label's current
 * text picks the direction, and the label swaps between the full-text and collapse captions.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ExpandCollapseClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final FriendListItemHolder holder;

    ExpandCollapseClickListener(FriendListAdapter adapter, FriendListItemHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The label text is the only record of the state. Any text other than the full-text
        // caption counts as expanded, so the row collapses back to five lines.
        if (holder.expandView.getText().equals("全文")) {
            holder.contentView.setMaxLines(10000);
            holder.expandView.setText("收起");
        } else {
            holder.contentView.setMaxLines(5);
            holder.expandView.setText("全文");
        }
    }
}
