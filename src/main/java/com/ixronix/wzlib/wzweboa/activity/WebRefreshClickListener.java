/*
 * Click handler that reloads the page by loading OAWebActivity's current url field into its web
 * view.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class WebRefreshClickListener implements View.OnClickListener {
    final OAWebActivity activity;
    WebRefreshClickListener(OAWebActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.url);
    }
}
