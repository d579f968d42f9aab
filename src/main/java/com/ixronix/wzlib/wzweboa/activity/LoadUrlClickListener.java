/*
 * Click handler that loads the activity's url field into its web view again.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

/**
 * 重新加载url
 */
class LoadUrlClickListener implements View.OnClickListener {
    final OAWebActivity1 activity;

    LoadUrlClickListener(OAWebActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.url);
    }
}
