/*
 * Picks how the feed loads. It sends message 0 to refreshHandler when the network is available and
 * 1 otherwise, and FriendCircleHandler then fetches online or reads the cache.
 */
package com.ixronix.friendcircle;

import com.ixronix.http.NetworkChecker;

/**
 *网络检查线程
 */
class NetworkCheckRunnable implements Runnable {
    final FriendCircleListActivity activity;
    NetworkCheckRunnable(FriendCircleListActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        // 检查网络是否可用
        if(NetworkChecker.isNetworkAvailable(activity.context)){
            // 联网
            activity.refreshHandler.sendEmptyMessage(0);
        }else{
            // 非联网
            activity.refreshHandler.sendEmptyMessage(1);
        }
    }
}
