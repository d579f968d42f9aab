package com.drabefen.webview;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.drabefen.log.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 原生与 H5 页面之间的消息桥。
 * <p>
 * 打开 H5 页面前先注册页面对应的协议类（webinterface 的实现）并放入页面需要的参数。
 * 页面通过注入的 JS 对象 {@link #JS_OBJECT_NAME} 的 postMessage(json) 调用原生，json 为
 * {"page":..., "identity":方法名, "data":{...}}，桥调用已注册协议对象上与 identity 同名、
 * 参数个数与 data 项数相同的方法，data 的值按顺序作为字符串参数传入。
 * 只有与 WebView 打开时的页面同源的页面能调用原生方法。
 * 原生通过 callJavaScript 把 json 交给页面的 {@link #JS_RECEIVE_FUNCTION} 函数。
 */
public class JavaScriptBridge {

    public static final String TAG = "JavaScriptBridge";

    /**
     * 注入页面的 JS 对象名
     */
    public static final String JS_OBJECT_NAME = "JavaScriptBridge";

    /**
     * 页面接收原生消息的函数
     */
    public static final String JS_RECEIVE_FUNCTION = "onNativeMessage";

    public static final JavaScriptBridge instance = new JavaScriptBridge();

    public final Map<String, Object> params = new HashMap<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Object protocol;

    public WeakReference<WebView> webViewRef;

    public static JavaScriptBridge getInstance() {
        return instance;
    }

    /**
     * 注册接下来打开的页面使用的协议类
     */
    public void registerJavaScriptBridge(Class<?> protocolClass) {
        try {
            protocol = protocolClass.newInstance();
        } catch (Exception e) {
            Logger.error(TAG, "register " + protocolClass.getName(), e);
        }
    }

    public void putJsBridgeParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getJsBridgeParam(String key) {
        return params.get(key);
    }

    /**
     * 把桥接到页面
     */
    public void attach(WebView webView) {
        webViewRef = new WeakReference<>(webView);
        webView.addJavascriptInterface(this, JS_OBJECT_NAME);
    }

    public void detach(WebView webView) {
        if (webViewRef != null && webViewRef.get() == webView) {
            webViewRef = null;
        }
    }

    /**
     * 把消息交给页面
     */
    public void callJavaScript(String json) {
        final WebView webView = webViewRef == null ? null : webViewRef.get();
        if (webView == null) {
            Logger.warn(TAG, "no page for message " + json);
            return;
        }
        final String script = JS_RECEIVE_FUNCTION + "(" + new Gson().toJson(json) + ")";
        mainHandler.post(() -> webView.evaluateJavascript(script, null));
    }

    /**
     * 页面发来的消息
     */
    @JavascriptInterface
    public void postMessage(String json) {
        final Object target = protocol;
        if (target == null || json == null) {
            return;
        }
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        if (!message.has("identity")) {
            return;
        }
        final String identity = message.get("identity").getAsString();
        final List<String> args = new ArrayList<>();
        if (message.has("data") && message.get("data").isJsonObject()) {
            // Numbers keep their text: as doubles an id 42 would arrive as "42.0".
            LinkedHashMap<String, Object> data = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                    .fromJson(message.get("data"), new TypeToken<LinkedHashMap<String, Object>>() {
                    }.getType());
            for (Object value : data.values()) {
                args.add(value == null ? null : String.valueOf(value));
            }
        }
        mainHandler.post(() -> {
            // Only pages of the site the view was opened at may call native methods, not a page
            // the view was led to elsewhere.
            WebView webView = webViewRef == null ? null : webViewRef.get();
            WebBackForwardList history = webView == null ? null : webView.copyBackForwardList();
            if (history != null && history.getSize() > 0
                    && origin(webView.getUrl()).equals(origin(history.getItemAtIndex(0).getUrl()))) {
                invoke(target, identity, args);
            }
        });
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(String.valueOf(url));
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    private void invoke(Object target, String identity, List<String> args) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(identity) || method.getParameterTypes().length != args.size()) {
                continue;
            }
            boolean allString = true;
            for (Class<?> type : method.getParameterTypes()) {
                allString &= type == String.class;
            }
            if (!allString) {
                continue;
            }
            try {
                method.invoke(target, args.toArray());
            } catch (Exception e) {
                Logger.error(TAG, "call " + identity, e);
            }
            return;
        }
        Logger.warn(TAG, "no method " + identity + " with " + args.size() + " arguments");
    }
}
