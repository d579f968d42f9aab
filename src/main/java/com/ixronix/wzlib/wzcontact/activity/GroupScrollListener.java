/*
 * Writes the index of the first visible row into the fragment's level field on every scroll
 * callback; changes of scroll state are ignored.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.widget.AbsListView;

class GroupScrollListener implements AbsListView.OnScrollListener {
    final GroupContactsFragment fragment;

    GroupScrollListener(GroupContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.level = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
