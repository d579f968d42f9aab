/*
 * Reload button for the notify screen. It hides the error layout, shows the WebView again and
 * loads the activity's stored url.
 */
package com.ixronix;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{

    final notifyInfoActivity activity;

    ReloadClickListener(notifyInfoActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View view) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView
                .loadUrl(activity.url);
    }
}
