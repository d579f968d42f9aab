/*
 * Passes a successful, non-null server response to the activity as a string; failures and null
 * results are dropped silently.
 */
package com.ixronix.NewUI;

import com.ixronix.http.ResultListener;

/**
 * IndexResultCallback实现了处理服务器响应的http回调。
 */
class IndexResultCallback implements ResultListener {

    final IndexActivity activity;

    IndexResultCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        if (success && data != null) {
            activity.handleResponse(data.toString());
        }
    }
}
