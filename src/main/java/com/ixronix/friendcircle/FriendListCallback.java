/*
 * Handles a feed page response. It ends the list's refresh state and hands the body to
 * parseNewerPage, redrawing the adapter when parsing returns true. It then clears activity.loading
 * so ListScrollListener may ask for more.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

/**
 * 获取朋友圈动态信息回调处理类
 */
class FriendListCallback implements ResultListener {
    final FriendCircleListActivity activity;
    FriendListCallback(FriendCircleListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResult(boolean ok, Object response) {
        activity.listView.onRefreshComplete();
        // Only a null response counts as a failure here; the ok flag is not checked.
        if (response != null) {
            // 将响应信息交给业务类处理
            Log.v("Friend object-->", response.toString());
            if (activity.parseNewerPage(response.toString())) {
                // 如果业务类处理结果为true，则刷新
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(activity.context, "网络不给力", Toast.LENGTH_SHORT).show();


        }
        activity.loading = false;
    }
}
