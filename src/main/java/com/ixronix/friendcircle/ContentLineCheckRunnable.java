/*
 * Runnable posted to a row's content text view, so the line count is read after layout. It shows
 * the expand label only when the text runs past five lines.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ContentLineCheckRunnable implements Runnable {

    final FriendListAdapter adapter;
    final FriendListItemHolder holder;

    ContentLineCheckRunnable(FriendListAdapter adapter, FriendListItemHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.expandView.setVisibility(holder.contentView.getLineCount() > 5 ? View.VISIBLE
                : View.GONE);
    }
}
