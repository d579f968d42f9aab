/*
 * WebChromeClient for WebAppActivity that asks the user before sharing location and drives the
 * page progress bar. It also turns WebView file-upload requests into a camera, gallery or file
 * choice. The upload callback is kept in activity.filePathCallback, where the activity can reach
 * it after the pick that FileChooserClickListener starts.
 */
package com.ixronix;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHandler extends WebChromeClient {

    final WebAppActivity activity;

    public WebChromeHandler(WebAppActivity activity){
        this.activity=activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // These are copied into final locals so the anonymous button listeners can capture them.
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback requestCallback = callback;
        new AlertDialog.Builder(activity.appContext)
                .setMessage(requestOrigin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means the choice is not remembered, so the next
                        // request from this origin prompts again.
                        requestCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCallback.invoke(requestOrigin, false, false);
                    }
                }).create().show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. A lower value shows it again if hidden and sets its position,
        // so a new load after a finished one brings the bar back.
        if (newProgress == 100) {
            activity.processBar.setVisibility(View.GONE);
        } else {
            if (activity.processBar.getVisibility() == View.GONE)
                activity.processBar.setVisibility(View.VISIBLE);
            activity.processBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }



    // 上传文件
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    // >=5.0的回调
    @SuppressWarnings("all")
    @Override
    public boolean onShowFileChooser(WebView mWebView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A callback still waiting from an earlier request is answered with null, which cancels it
        // before the new one takes its place.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;
        // The intent is built from the page's accept settings and is used as-is for the gallery
        // item.
        Intent intent = fileChooserParams.createIntent();
        try {
            // 去打开希望用户选择文件的activity
            String[] upImgMBtnStrS = {"相机","相册","文件"};
            // The item order sets the indexes FileChooserClickListener switches on: 0 camera, 1
            // gallery, 2 file.
            new AlertDialog.Builder(activity.appContext)
                    .setItems(upImgMBtnStrS,new FileChooserClickListener(this,intent)).create().show();
        } catch (ActivityNotFoundException e) {
            // On failure the stored callback is cleared, and false tells WebView no chooser was
            // opened.
            activity.filePathCallback = null;
            return false;
        }
        // True tells WebView that the callback will be answered later.
        return true;
    }
}
