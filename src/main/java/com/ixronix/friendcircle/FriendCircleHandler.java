/*
 * Runs the feed list's load on the handler's thread. Message 0, sent by NetworkCheckRunnable when
 * the network is up, requests the newest page. Message 1 parses the "friendcircle" cache instead.
 */
package com.ixronix.friendcircle;

import android.os.Handler;
import android.os.Message;

import com.ixronix.util.StringUtils;

import java.io.IOException;

/**
 * 页面刷新担当Handler
 */
class FriendCircleHandler extends Handler {
    final FriendCircleListActivity activity;
    FriendCircleHandler(FriendCircleListActivity activity){this.activity=activity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                activity.requestNewerPage();
            }
            break;
            case 1: {
                // 从缓存中读取朋友圈数据并显示
                String response = null;
                try {
                    // If reading the cache throws, parseNewerPage is skipped and the error is only
                    // printed.
                    response = StringUtils.readCache("friendcircle", activity.context);
                    activity.parseNewerPage(response);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }
}
