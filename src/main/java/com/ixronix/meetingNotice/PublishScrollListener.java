package com.ixronix.meetingNotice;

import android.widget.AbsListView;

/**
 * Scrolling to the end loads the next page, until there is none.
 */
class PublishScrollListener implements AbsListView.OnScrollListener {
    final MyPublishMeetingActivity activity;

    PublishScrollListener(MyPublishMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !activity.reachedEnd && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.refreshMeetings();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
