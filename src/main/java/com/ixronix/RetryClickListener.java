/*
 * Retry button for the web screen. It undoes WebViewHandler.onReceivedError by hiding alertIcon
 * and showing the WebView, then loads the signed URL again.
 */
package com.ixronix;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

    final WebAppActivity activity;

    RetryClickListener(WebAppActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.alertIcon.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.loadSignedUrl();
    }
}
