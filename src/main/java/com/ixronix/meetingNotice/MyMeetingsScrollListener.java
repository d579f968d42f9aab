package com.ixronix.meetingNotice;

import android.widget.AbsListView;

/**
 * Scrolling to the end loads the next page, until there is none.
 */
class MyMeetingsScrollListener implements AbsListView.OnScrollListener {
    final MyMeetingsActivity activity;

    MyMeetingsScrollListener(MyMeetingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !activity.reachedEnd && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.loadMeetings();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
