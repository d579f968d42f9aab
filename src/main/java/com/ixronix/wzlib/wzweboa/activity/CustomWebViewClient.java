package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixronix.wzlib.wzweboa.NavIconIds;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class CustomWebViewClient extends WebViewClient {
    private HashSet visitedUrls = new HashSet();

    final OAWebActivity activity;

    CustomWebViewClient(OAWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }



    public void onPageFinished(WebView webView, String str) {
        webView.getSettings().setJavaScriptEnabled(true);
        if (activity.webView.canGoBack()) {
            activity.homeButton.setImageResource(NavIconIds.goBackIcon);
        } else {
            activity.homeButton.setImageResource(NavIconIds.goBackDisabledIcon);
        }
        if (activity.webView.canGoForward()) {
            activity.refreshButton.setImageResource(NavIconIds.goForwardIcon);
        } else {
            activity.refreshButton.setImageResource(NavIconIds.goForwardDisabledIcon);
        }
        super.onPageFinished(webView, str);
        Log.e("finish url", "url:" + str);
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        webView.getSettings().setJavaScriptEnabled(true);
        Log.e("start url", "url:" + str);
        super.onPageStarted(webView, str, bitmap);
    }

    public void onReceivedError(WebView webView, int i, String str, String str2) {
        Log.e("web errf-->", "errorCode:" + i + " description:" + str + "  failingUrl:" + str2);
        super.onReceivedError(webView, i, str, str2);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.e("erro", "error:" + sslError.toString());
        // The default handling cancels the load.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Log.v("url--->", "" + str);
        if (AppUtils.isBlank(str)) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        if (activity.shouldOverrideUrl(str)) {
            try {
                Uri.parse(str);
                Intent stringExtra = Intent.parseUri(str, 1);
                stringExtra.addCategory("android.intent.category.BROWSABLE");
                stringExtra.setComponent(null);
                stringExtra.setSelector(null);
                activity.startActivity(stringExtra);
                return true;
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(webView, str);
        }
        if (str.startsWith("weixin://wap/pay?")) {
            Intent Intent = new Intent();
            Intent.setAction(Intent.ACTION_VIEW);
            Intent.setData(Uri.parse(str));
            activity.startActivity(Intent);
            return true;
        }
        if (str.startsWith("https://wx.tenpay.com/") && str.contains("redirect_url=http")) {
            Map extraHeaders = new HashMap();
            extraHeaders.put("Referer", "http://www.payment-referer.example");
            webView.loadUrl(str, extraHeaders);
            return true;
        } else if (str.toLowerCase().startsWith("tel:")) {
            String phone = str.replace("tel:", "");
            AppUtils.showConfirm(activity.context, "是否拨打" + phone,
                    new DialPhoneConfirmListener(this, phone),
                    new CancelListener(this));
            return true;
        } else if (!str.startsWith("action://close")) {
            String complexUrl = str.trim();
            if (complexUrl.startsWith("https:") || complexUrl.startsWith("http:")) {
                if (complexUrl.contains("?")) {
                    complexUrl = complexUrl + "&" + AppUtils.getSsoSuffix(AppContextHolder.appContext);
                } else {
                    complexUrl = complexUrl + "?" + AppUtils.getSsoSuffix(AppContextHolder.appContext);
                }
            }
            Log.e("url--->", "" + complexUrl);
            activity.visitedUrls.add(complexUrl);
            Intent intent = new Intent(this.activity, OAWebActivity1.class);
            intent.putExtra("url", complexUrl);
            activity.startActivity(intent);
            return true;
        } else {
            activity.finish();
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
