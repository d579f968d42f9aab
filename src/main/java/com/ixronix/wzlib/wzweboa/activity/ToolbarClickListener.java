/*
 * One listener serves all of OAWebActivity's toolbar buttons and dispatches on the clicked view's
 * id. The actions are WebView back, forward and reload, sharing the current URL, or exiting after
 * confirmation.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixronix.wzlib.wzweboa.ResourceIds;

class ToolbarClickListener implements View.OnClickListener {
    final OAWebActivity activity;

    ToolbarClickListener(OAWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and forward do nothing when there is no history in that direction.
        if (id == ResourceIds.backId) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            }
        } else if (id == ResourceIds.forwardNavId) {
            if (activity.webView.canGoForward()) {
                activity.webView.goForward();
            }
        } else if (id == ResourceIds.refreshId) {
            activity.webView.reload();
        } else if (id == ResourceIds.shareId) {
            Intent share_intent = new Intent("android.intent.action.SEND");
            share_intent.setType("text/plain");
            share_intent.putExtra("android.intent.extra.SUBJECT", "Share");
            // Shares the current page URL as plain text through a system chooser titled with the
            // activity title.
            share_intent.putExtra("android.intent.extra.TEXT", activity.webView.getUrl() + "");
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(share_intent, activity.getTitle()));
        } else if (id == ResourceIds.closeId) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
            dialog.setTitle("提示");
            dialog.setMessage("确定要退出吗？");
            // Only the positive button finishes the activity; the null negative listener just
            // dismisses the dialog.
            dialog.setPositiveButton("确定", new ExitConfirmListener(this));
            dialog.setNegativeButton("取消", null);
            dialog.create().show();
        }
    }
}
