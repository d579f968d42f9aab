/*
 * Methods exposed to page JavaScript that act on OAWebActivity1: dialing, sending SMS, opening a
 * URL externally, taking a photo, returning user info and finishing the activity. Photo capture
 * records the page URL and the target path on the activity before it starts the camera with
 * request code 88. getInfo gathers prefStore values and activity fields into JSON and posts a
 * JsCallbackRunnable2 to the web view. JavaScript interface methods run off the UI thread, while
 * loadUrl must run on it.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    final OAWebActivity1 activity;
    /**
     * Used for toasts and for starting the SMS activity, while the other intents go through the
     * activity.
     */
    private Context context;

    public JsBridge(OAWebActivity1 activity1, Context c) {
        this.activity = activity1;
        this.context = c;
    }

    @JavascriptInterface
    public void call(String number) {
        //用intent启动拨打电话
        Intent intent;
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call.
            Uri data = Uri.fromParts("tel", number, null);
            intent = new Intent(Intent.ACTION_DIAL, data);
            activity.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(context, "应用没有获取拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }


    @JavascriptInterface
    public void camera(String url) {
        //用intent启动相机拍摄
        activity.lastLoadedUrl = url;
        // Names are built from a timestamp to the second, so two captures in the same second get
        // the same file.
        String photoName = "image_" + (String) DateFormat.format("yyyyMMddkkmmss", new Date().getTime()) + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //根据文件地址创建文件
        File file = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/", photoName);
        //把文件地址转换成Uri格式
        Uri uri = Uri.fromFile(file);
        //设置系统相机拍摄照片完成后图片文件的存放地址
        activity.photoPath = Environment.getExternalStorageDirectory() + "/jiaoyuting/" + photoName;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 88);
    }

    @JavascriptInterface
    public void getInfo(String jscallback) {
        android.util.Log.v("webview--->", "getInfo----" + jscallback);
        JSONObject data = new JSONObject();
        try {
            data.put("ch", activity.prefStore.getPhone());
            data.put("name", activity.prefStore.getName());
            data.put("jtbm", activity.prefStore.getJtbm());
            data.put("jtmc", activity.prefStore.getJtmc());
            data.put("jgbm", activity.prefStore.getJgbm());
            data.put("jgmc", activity.prefStore.getJgmc());
            data.put("bmmc", activity.currentUrl);
            data.put("qy", activity.title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.webView.post(new JsCallbackRunnable2(this, jscallback, data));
    }

    @JavascriptInterface
    public void sendMsg(String number, String smsbody) {
        //用intent启动系统短信发送
        try {
            // The number goes unescaped into an smsto URI, and the message text goes in the
            // sms_body extra.
            Uri smsToUri = Uri.parse("smsto:" + number);
            Intent mmsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            //短信内容
            mmsIntent.putExtra("sms_body", smsbody);
            context.startActivity(mmsIntent);
        } catch (SecurityException e) {
            Toast.makeText(context, "应用没有获取短信权限", Toast.LENGTH_SHORT).show();
        }
    }


    @JavascriptInterface
    public void openByweb(String url) {
        android.util.Log.v("webview--->", "openByweb");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector leaves the system free to resolve the VIEW intent to
        // any browsable handler.
        intent.setComponent(null);
        intent.setSelector(null);
        activity.startActivity(intent);
    }


    @JavascriptInterface
    public void resp(String msg) {
        // The msg argument is not read, so any call closes the web activity.
        activity.finish();
    }
}
