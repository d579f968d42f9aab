/*
 * Routes taps on the notify screen's toolbar to its WebView. Back and forward move through history
 * only when possible, refresh reloads the activity's stored url, share sends the current address,
 * and close finishes the activity.
 */
package com.ixronix;

import android.content.Intent;
import android.view.View;

import com.wizhe.jytusm.R;

class NotifyToolbarListener implements View.OnClickListener{

    final notifyInfoActivity activity;

    NotifyToolbarListener(notifyInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_last:
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                break;
            case R.id.iv_next:
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                break;
            case R.id.iv_refresh:
                // This loads activity.url rather than reloading the current page, so after
                // following links it returns to the starting page.
                activity.webView.loadUrl(activity.url);
                break;
            case R.id.iv_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                // Prefixing an empty string turns a null URL into the text "null" instead of
                // passing null.
                intent.putExtra(Intent.EXTRA_TEXT, "" + activity.webView.getUrl());
                // NEW_TASK is set on the inner send intent. The chooser wraps it and uses the
                // activity title as its heading.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置分享列表的标题，并且每次都显示分享列表
                activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
                break;
            case R.id.iv_close:
                activity.finish();
                // An id not listed here falls out of the switch with no action.
                break;
        }
    }
}
