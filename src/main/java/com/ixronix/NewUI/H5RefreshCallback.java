/*
 * Receives the HTTP result for the H5 list, parses it into the fragment, and redraws the list. The
 * redraw happens only when parsing reports success and the adapter has been created.
 */
package com.ixronix.NewUI;

import com.ixronix.http.ResultListener;

/**
 * H5RefreshCallback是刷新H5列表的http回调。
 */
class H5RefreshCallback implements ResultListener {

    final H5Fragment fragment;

    H5RefreshCallback(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (success && result != null) {
            if (fragment.parseH5List(result.toString())) {
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
