/*
 * Scroll listener for OA_OfficeFile_ActivityList that calls loadList when the list settles with
 * its final row visible.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.widget.AbsListView;

class OfficeFileScrollListener implements AbsListView.OnScrollListener {
    final OA_OfficeFile_ActivityList list;
    OfficeFileScrollListener(OA_OfficeFile_ActivityList list) {
        this.list = list;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once scrolling stops at the last item
        if (scrollState == SCROLL_STATE_IDLE && !list.hasMore)
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                list.loadList();
            }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
