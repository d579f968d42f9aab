/*
 * Asks for the next older feed page when the list reaches its end, unless activity.loading is set;
 * FriendListCallback clears that flag.
 */
package com.ixronix.friendcircle;

import com.ixronix.util.OnLoadMoreListener;

class ListScrollListener implements OnLoadMoreListener {
    final FriendCircleListActivity activity;
    ListScrollListener(FriendCircleListActivity activity){this.activity=activity;}

    @Override
    public void onLoadMore() {
        if (!activity.loading) {
            // 加载更多数据
            activity.requestOlderPage();
        }
    }
}
