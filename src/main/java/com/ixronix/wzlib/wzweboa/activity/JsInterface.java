/*
 * Methods exposed to page JavaScript for the OAWebActivity: placing calls and SMS, taking a photo,
 * returning user profile data to a page callback, opening links in other apps and closing the
 * activity. The WebView calls these methods on its own background thread. For that reason getInfo
 * hands its result to the UI thread with webView.post instead of touching the view directly.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInterface {

    private Context context;
    final OAWebActivity activity;

    public JsInterface(OAWebActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void call(String phone) {
        try {
            Uri dialUrl = Uri.fromParts("tel", phone, null);
            // ACTION_CALL dials at once with no dialer screen and needs the call permission;
            // without it startActivity throws the SecurityException caught below.
            Intent myIntentDial = new Intent("android.intent.action.CALL", dialUrl);
            activity.startActivity(myIntentDial);
        } catch (SecurityException e) {
            Toast.makeText(context, "应用没有获取拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void camera(String url) {
        activity.lastLoadedUrl = url;
        // The name carries a timestamp down to the second, so two shots taken in the same second
        // get the same file name.
        String fileName = "image_" + ((String) DateFormat.format("yyyyMMddkkmmss", new Date().getTime())) + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera app writes the full image to this file, and the path is kept in photoPath
        // because the result for request code 88 may not carry it.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/", fileName)));
        activity.photoPath = Environment.getExternalStorageDirectory() + "/jiaoyuting/" + fileName;
        activity.startActivityForResult(intent, 88);
    }

    @JavascriptInterface
    public void getInfo(String jscallback) {
        Log.v("webview--->", "getInfo----" + jscallback);
        JSONObject json = new JSONObject();
        try {
            json.put("ch", activity.prefStore.getPhone());
            json.put("name", activity.prefStore.getName());
            json.put("jtbm", activity.prefStore.getJtbm());
            json.put("jtmc", activity.prefStore.getJtmc());
            json.put("jgbm", activity.prefStore.getJgbm());
            json.put("jgmc", activity.prefStore.getJgmc());
            // The keys bmmc and qy carry the current URL and the page title.
            json.put("bmmc", activity.currentUrl);
            json.put("qy", activity.title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted because loadUrl must run on the UI thread; a put failure above is only logged, so
        // the page still gets the fields added before it.
        activity.webView.post(new JsCallbackRunnable(this, jscallback, json));
    }

    @JavascriptInterface
    public void openByweb(String JsonStr) {
        Log.v("webview--->", "openByweb");
        Intent in = new Intent();
        in.setAction("android.intent.action.VIEW");
        // The argument is used directly as the URI to view, so any scheme that an installed app
        // handles can be opened.
        in.setData(Uri.parse(JsonStr));
        activity.startActivity(in);
    }

    @JavascriptInterface
    public void resp(String msg) {
        // Closes the activity; the message argument is ignored.
        activity.finish();
    }

    @JavascriptInterface
    public void sendMsg(String number, String smsbody) {
        try {
            Uri smsToUri = Uri.parse("smsto:" + number);
            Intent mIntent = new Intent("android.intent.action.SENDTO", smsToUri);
            mIntent.putExtra("sms_body", smsbody);
            // SENDTO with an smsto URI opens a composer filled in with the number and body instead
            // of sending the message directly.
            context.startActivity(mIntent);
        } catch (SecurityException e) {
            Toast.makeText(context, "应用没有获取短信权限", Toast.LENGTH_SHORT).show();
        }
    }
}
