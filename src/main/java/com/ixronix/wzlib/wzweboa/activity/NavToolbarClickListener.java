/*
 * One click handler shared by the web page toolbar buttons, which picks back, forward, reload,
 * share or close by the clicked view's id.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.view.View;

import com.ixronix.wzlib.wzweboa.ResourceIds;

/**
 * webview页面的操作点击事件
 */
class NavToolbarClickListener implements View.OnClickListener {
    final OAWebActivity1 activity;

    NavToolbarClickListener(OAWebActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.btnBack) {
            // Back and forward do nothing when the history has no entry in that direction.
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            }
        } else if (id == ResourceIds.btnForward) {
            if (activity.webView.canGoForward()) {
                activity.webView.goForward();
            }
        } else if (id == ResourceIds.btnRefresh) {
            activity.webView.reload();
        } else if (id == ResourceIds.btnShare) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Share");
            // Appending an empty string turns a null URL into the text null rather than a null
            // extra.
            i.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl() + "");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(i, activity.getTitle()));
        } else if (id == ResourceIds.btnClose) {
            activity.finish();
        }
    }
}
