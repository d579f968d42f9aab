/*
 * Receives the HTTP result for the app list, parses it into the fragment, and redraws the list.
 * The redraw happens only when parsing reports success and an adapter already exists.
 */
package com.ixronix.NewUI;

import com.ixronix.http.ResultListener;

/**
 * AppRefreshCallback是刷新APP列表的http回调。
 */
class AppRefreshCallback implements ResultListener {

    final APPFragment fragment;

    AppRefreshCallback(APPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (success && result != null) {
            if (fragment.parseAppList(result.toString())) {
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
