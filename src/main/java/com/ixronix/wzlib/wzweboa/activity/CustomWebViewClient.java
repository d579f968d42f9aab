/*
 * Handles navigation events for the WebView of an OAWebActivity. After each page load it sets the
 * activity's home and refresh buttons to back or forward icons, enabled or disabled, to match the
 * WebView's history. It turns JavaScript on when a page starts and when it finishes, and it logs
 * load and SSL errors. shouldOverrideUrlLoading sends URLs elsewhere in priority order: URLs the
 * activity claims go out as external intents, then a payment scheme, a payment host reload, phone
 * links, a close action, and finally a new OAWebActivity1 screen.
 */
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
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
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



    /**
     * The button icons are chosen after the load completes because canGoBack and canGoForward only
     * reflect the history once the new entry exists.
     */
    public void onPageFinished(WebView webView, String url) {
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
        super.onPageFinished(webView, url);
        Log.e("finish url", "url:" + url);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        webView.getSettings().setJavaScriptEnabled(true);
        Log.e("start url", "url:" + url);
        super.onPageStarted(webView, url, bitmap);
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Log.e("web errf-->", "errorCode:" + errorCode + " description:" + description + "  failingUrl:" + failingUrl);
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.e("erro", "error:" + sslError.toString());
        // The default handling cancels the load.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    /**
     * Returning true stops this WebView from loading the URL itself. Most branches return true
     * because they hand the URL to another screen, a dialog or an intent.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.v("url--->", "" + url);
        if (AppUtils.isBlank(url)) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        // Intent.parseUri reads intent: style URIs. Clearing the component and selector and adding
        // BROWSABLE leaves the choice of target to normal matching. Any parse or launch exception
        // is swallowed, and the URL then falls back to the default handling.
        if (activity.shouldOverrideUrl(url)) {
            try {
                Uri.parse(url);
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        // A matching page is reloaded in the same WebView with an added Referer header instead of
        // opening a new screen.
        if (url.startsWith("https://wx.tenpay.com/") && url.contains("redirect_url=http")) {
            Map extraHeaders = new HashMap();
            extraHeaders.put("Referer", "http://www.payment-referer.example");
            webView.loadUrl(url, extraHeaders);
            return true;
        } else if (url.toLowerCase().startsWith("tel:")) {
            // For example, "tel:12345" gives "12345", which is shown in the confirmation dialog
            // before dialling.
            String phone = url.replace("tel:", "");
            AppUtils.showConfirm(activity.context, "是否拨打" + phone,
                    new DialPhoneConfirmListener(this, phone),
                    new CancelListener(this));
            return true;
        } else if (!url.startsWith("action://close")) {
            String complexUrl = url.trim();
            if ((complexUrl.startsWith("https:") || complexUrl.startsWith("http:"))
                    && ServerConfig.ssoHost.equalsIgnoreCase(Uri.parse(complexUrl).getEncodedAuthority())) {
                if (complexUrl.contains("?")) {
                    complexUrl = complexUrl + "&" + AppUtils.getSsoSuffix(AppContextHolder.appContext);
                } else {
                    complexUrl = complexUrl + "?" + AppUtils.getSsoSuffix(AppContextHolder.appContext);
                }
            }
            Log.e("url--->", "" + complexUrl);
            // The stored URL includes the SSO suffix when one was appended.
            activity.visitedUrls.add(complexUrl);
            Intent intent = new Intent(this.activity, OAWebActivity1.class);
            intent.putExtra("url", complexUrl);
            activity.startActivity(intent);
            return true;
        } else {
            // After finish, control falls through to the default return below.
            activity.finish();
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
