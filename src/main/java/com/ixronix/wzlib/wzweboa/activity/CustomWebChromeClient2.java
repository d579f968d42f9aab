/*
 * Chrome client for OAWebActivity1 that drives the page progress bars, passes geolocation prompts
 * to CustomWebChromeClient.askForLocation, and handles file inputs on the page. A file request
 * stores the page's callback on the activity and then shows a camera, gallery and files dialog.
 * FileChooserDialogListener2 handles the choice made in that dialog.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 支持js,文件，地址上传的WebChromeClient
 */
public class CustomWebChromeClient2 extends WebChromeClient {
    final OAWebActivity1 activity;
    public CustomWebChromeClient2(OAWebActivity1 activity1) {
        this.activity = activity1;
    }
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        CustomWebChromeClient.askForLocation(activity.context, origin, callback);
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 both bars are hidden. For a reading of 40, the page bar is shown if it was hidden
        // and set to 40, while loadProgress is left unchanged.
        if (newProgress == 100) {
            activity.pageProgress.setVisibility(View.GONE);
            activity.loadProgress.setVisibility(View.GONE);
        } else {
            if (activity.pageProgress.getVisibility() == View.GONE) {
                activity.pageProgress.setVisibility(View.VISIBLE);
            }
            activity.pageProgress.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only one file request is kept: an earlier pending callback is answered with null and
        // dropped before the new one replaces it.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;
        // The platform intent built from the page's accept settings is used only by the gallery
        // choice in the dialog.
        Intent intent = fileChooserParams.createIntent();
        try {
            String[] items = new String[]{"相机", "相册", "文件"};
            AlertDialog chooser = new AlertDialog.Builder(activity.context).setItems(items, new FileChooserDialogListener2(this, intent)).create();
            chooser.show();
        } catch (ActivityNotFoundException e) {
            activity.filePathCallback = null;
            Toast.makeText(activity.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            // After the stored callback is cleared, returning false tells WebView that no chooser
            // was shown.
            return false;
        }
        return true;
    }
}
