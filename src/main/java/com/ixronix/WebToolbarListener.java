/*
 * Handles the web screen's two toolbars, whose button ids end in 4 and 5 and share the same
 * actions. Back and forward move through WebView history only when possible, refresh goes through
 * loadSignedUrl, share sends the current address, and close finishes the activity.
 */
package com.ixronix;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.wizhe.jytusm.R;

class WebToolbarListener implements View.OnClickListener{

    final WebAppActivity activity;

    WebToolbarListener(WebAppActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_last4:
            case R.id.iv_last5:
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                break;
            case R.id.iv_next4:
            case R.id.iv_next5:
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                break;
            case R.id.iv_refresh4:
            case R.id.iv_refresh5:
                // Refresh calls activity.loadSignedUrl instead of reloading the current page as it
                // is. The log records the address being left.
                Log.v("Url111--->", activity.webView.getUrl());
                activity.loadSignedUrl();
                break;
            case R.id.iv_share4:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                // Appending an empty string sends the text "null" when the WebView has no URL yet.
                intent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl()+"");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置分享列表的标题，并且每次都显示分享列表
                activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
                break;
            // Toolbar 5's share repeats toolbar 4's: a plain-text send intent wrapped in a chooser
            // titled with the activity title.
            case R.id.iv_share5:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                intent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl()+"");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置分享列表的标题，并且每次都显示分享列表
                activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
                break;
            case R.id.iv_close4:
            case R.id.iv_close5:
                // Ids from neither toolbar fall through the switch with no action.
                activity.finish();
                break;
        }
    }
}
