package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixronix.wzlib.wzweboa.NavIconIds;
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class CustomWebViewClient2 extends WebViewClient {

    private HashSet urls = new HashSet();
    /**
     * The owning activity, whose webView, nav buttons, context, visitedUrls and finish() this
     * client reads and changes.
     */
    final OAWebActivity1 activity;
    CustomWebViewClient2(OAWebActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {//界面加载完毕
        view.getSettings().setJavaScriptEnabled(true);
        // homeButton acts as the back indicator and refreshButton as the forward indicator, so
        // both icons reflect history only once a load has finished.
        if (activity.webView.canGoBack()) {
            activity.homeButton.setImageResource(NavIconIds.iconBack);
        } else {
            activity.homeButton.setImageResource(NavIconIds.iconBackDisabled);
        }
        if (activity.webView.canGoForward()) {
            activity.refreshButton.setImageResource(NavIconIds.iconForward);
        } else {
            activity.refreshButton.setImageResource(NavIconIds.iconForwardDisabled);
        }

        super.onPageFinished(view, url);
        Log.e("finish url", "url:" + url);

        // Only whether any cookie string exists for the URL is logged, never its value.
        String headerCookie = CookieManager.getInstance().getCookie(url);
        Log.e("devuser", "Cookies present = " + (headerCookie != null));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        Log.e("start url", "url:" + url);
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e("web errf-->", "errorCode:" + errorCode + " description:" + description + "  failingUrl:" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        Log.e("erro", "error:" + error.toString());

        super.onReceivedSslError(view, handler, error);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        android.util.Log.v("url--->", "" + url);

        // An empty URL skips all routing and falls through to the default handling at the end.
        if (!AppUtils.isEmpty(url)) {
            if(activity.shouldOverrideUrl(url)){
                try {
                    Uri intentUri = Uri.parse(url);
                    // URI_INTENT_SCHEME lets intent: URIs be read. Adding BROWSABLE and clearing
                    // the component and selector leaves the system to pick an activity that
                    // accepts browser-launched intents, not one the URL names.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // If parsing or launching throws, the exception is swallowed and control
                    // reaches the super call at the end.
                    activity.startActivity(intent);
                    return true;
                } catch (Exception ignore) {

                }
            }else {
                //处理微信支付
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                    return true;
                }
                //Referer 解析
                if (url.startsWith("https://wx.tenpay.com/") && url.contains("redirect_url=http")) {
                    // The matching URL is reloaded in this same view with an explicit Referer
                    // header instead of the default load.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.shop.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.toLowerCase().startsWith("tel:")) {
                    //拨打电话
                    final String phone = url.replace("tel:", "");
                    // The dialog shows the number with its prefix stripped; the call happens only
                    // through CallConfirmListener, and cancelling goes through
                    // CancelDialogListener.
                    AppUtils.showConfirmDialog(activity.context, "是否拨打" + phone,
                            new CallConfirmListener(this, phone),
                            new CancelDialogListener(this));
                    return true;
                } else if (url.startsWith("action://close")) {
                    //关闭当前界面
                    activity.finish();

                } else {

                    // 对微信支付和tel路径处理，其余本服务器的url尾部拼接用户信息
                    url = url.trim();
                    // getEncodedAuthority includes any port and user info, so ssoHost has to match
                    // in that form; letter case is ignored.
                    if ((url.startsWith("https:") || url.startsWith("http:"))
                            && ServerConfig.ssoHost.equalsIgnoreCase(Uri.parse(url).getEncodedAuthority())) {
                        if (url.contains("?")) {
                            url += "&" + AppUtils.buildUserParams(AppContextHolder.appContext);
                        } else {
                            url += "?" + AppUtils.buildUserParams(AppContextHolder.appContext);
                        }
                    }
                    Log.e("url--->", "" + url);
                    // Returning true after the VIEW intent stops this WebView from loading the URL
                    // itself.
                    activity.visitedUrls.add(url);
                    Intent routerIntent = new Intent();
                    routerIntent.setAction("android.intent.action.VIEW");
                    Uri routerUri = Uri.parse(url);
                    routerIntent.setData(routerUri);
                    activity.startActivity(routerIntent);
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
