/*
 * Runs on the UI thread, posted there by JsInterface.getInfo, and calls a named page function with
 * a JSON payload through a javascript: URL.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.util.Log;

import org.json.JSONObject;

class JsCallbackRunnable implements Runnable {
    final JsInterface jsInterface;
    final String functionName;
    final JSONObject data;

    JsCallbackRunnable(JsInterface jsInterface, String functionName, JSONObject data) {
        this.jsInterface = jsInterface;
        this.functionName = functionName;
        this.data = data;
    }

    @Override
    public void run() {
        Log.v("webview--->", "getInfo" + "----" + "javascript:" + functionName + "(" + data.toString() + ")");
        // The payload is passed as a quoted JSON string, so the page function receives text to
        // parse, not an object; the log line above shows it unquoted.
        jsInterface.activity.webView.loadUrl("javascript:" + functionName + "(" + JSONObject.quote(data.toString()) + ")");
    }
}
