package com.drabefen.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载会议 H5 页面的 WebView，接入 JavaScriptBridge
 */
public class LibWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public LibWebView(Context context, String url) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        JavaScriptBridge.getInstance().attach(this);
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        JavaScriptBridge.getInstance().detach(this);
        super.onDetachedFromWindow();
    }
}
