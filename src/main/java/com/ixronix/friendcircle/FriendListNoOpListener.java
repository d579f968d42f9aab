/*
 * Refresh listener for the feed list whose onRefresh does nothing, so a pull refresh starts no
 * request from here.
 */
package com.ixronix.friendcircle;

import com.ixronix.util.OnRefreshListener;

class FriendListNoOpListener implements OnRefreshListener {
    final FriendCircleListActivity activity;
    FriendListNoOpListener(FriendCircleListActivity activity){this.activity=activity;}
    @Override
    public void onRefresh() {
    }
}
