/*
 * Runs on the web view's thread to call the page function named by getInfo with the collected
 * info. JSONObject.quote wraps the JSON text, so the function receives a string that it must
 * parse, not an object.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.util.Log;

import org.json.JSONObject;

class JsCallbackRunnable2 implements Runnable {

    final JsBridge bridge;
    final String callback;
    final JSONObject info;

    JsCallbackRunnable2(JsBridge bridge1, String callback1, JSONObject info1) {
        this.bridge = bridge1;
        this.callback = callback1;
        this.info = info1;
    }

    @Override
    public void run() {
        android.util.Log.v("webview--->", "getInfo----"+"javascript:"+callback+"("+info.toString()+")");
        bridge.activity.webView.loadUrl("javascript:"+callback+"("+JSONObject.quote(info.toString())+")");
    }
}
