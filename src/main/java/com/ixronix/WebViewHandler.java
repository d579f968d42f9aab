/*
 * WebViewClient for WebAppActivity. It keeps JavaScript on for each page and, when a page
 * finishes, matches the back and forward icons of both toolbars to the history. On a load error it
 * swaps the WebView for alertIcon, which RetryClickListener reverses. It also decides where each
 * navigated URL goes: links the activity marks through shouldOverrideUrl go to outside apps, and
 * the rest load in this WebView, with special handling for one payment scheme and one payment
 * host.
 */
package com.ixronix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

import java.util.HashMap;
import java.util.Map;

class WebViewHandler extends WebViewClient {

    final WebAppActivity activity;

    WebViewHandler(WebAppActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        // Each finished page can change the history, so all four icons are reset here to the
        // enabled or the greyed-out image.
        activity.lastBtn4
                .setImageResource(activity.webView.canGoBack() ? R.drawable.web_last
                        : R.drawable.web_last_false);
        activity.lastBtn5
                .setImageResource(activity.webView.canGoBack() ? R.drawable.web_last
                        : R.drawable.web_last_false);
        activity.nextBtn4
                .setImageResource(activity.webView.canGoForward() ? R.drawable.web_next
                        : R.drawable.web_next_false);
        activity.nextBtn5
                .setImageResource(activity.webView.canGoForward() ? R.drawable.web_next
                        : R.drawable.web_next_false);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.e("web errf-->", "errorCode:" + errorCode + " description:"
                + description + "  failingUrl:" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The WebView stays hidden until RetryClickListener shows it and loads again.
        activity.webView.setVisibility(View.GONE);
        activity.alertIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // 证书错误时取消加载
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        // Every resource URL the page requests is logged, and loading is left to the default.
        Log.v("Url--->", "" + url);
        return super.shouldInterceptRequest(view, url);
    }


    /**
     * 处理URL跳转的几种可能
     * 1）需要使用其它应用
     * 2) 普通跳转
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // An empty URL gets the default handling.
        if (StringUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        //使用外部应用去查看这个页面
        if(activity.shouldOverrideUrl(url)){
            try{
                Uri uri=Uri.parse(url);
                // The URL is read as an intent URI. Adding BROWSABLE and clearing the component
                // and selector limits receivers to activities that accept browsable links.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return true;
            }catch (Exception e){}
        }else {
            // The wap-pay scheme URL is handed to whichever app handles ACTION_VIEW for it.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } else if (url.startsWith("https://wx.tenpay.com/") && url.contains("redirect_url=http")) {
                // Payment-host URLs that carry a redirect are loaded with a fixed Referer header.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://www.vendor.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else {
                // Everything else loads in this same WebView. Returning true keeps the default
                // loading from also running.
                view.loadUrl(url);
                return true;
            }
        }
        // This is reached only when the external launch throws, so the default result then
        // applies.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
