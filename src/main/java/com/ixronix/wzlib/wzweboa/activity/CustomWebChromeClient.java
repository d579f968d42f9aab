/*
 * Chrome client that feeds page load progress into the OAWebActivity's progress bars, asks the
 * user before a page gets the location, and answers file-input requests with a camera, gallery or
 * file picker. For file input it stores the WebView's callback in activity.filePathCallback and
 * hands the user's choice to FileChooserDialogListener. The callback is therefore completed later
 * from the activity's result handling, not in this class.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.Toast;

public class CustomWebChromeClient extends WebChromeClient {
    final OAWebActivity activity;

    public CustomWebChromeClient(OAWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 both bars are hidden, and this is the only place loadProgress is touched; for
        // example, 40 shows pageProgress at 40 and leaves loadProgress as it was.
        if (newProgress == 100) {
            activity.pageProgress.setVisibility(View.GONE);
            activity.loadProgress.setVisibility(View.GONE);
        } else {
            // Re-shows the bar when a new load starts after an earlier load finished and hid it.
            if (activity.pageProgress.getVisibility() == View.GONE) {
                activity.pageProgress.setVisibility(View.VISIBLE);
            }
            activity.pageProgress.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        askForLocation(activity.context, origin, callback);
    }

    /** Asks the user before a page gets the location; CustomWebChromeClient2 asks the same way. */
    static void askForLocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means the grant is not remembered, so the
                        // prompt appears again on the next request.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                }).create().show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only one file request can be pending, so an earlier unanswered callback is given null to
        // stop the WebView waiting on it before the new one replaces it.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;
        // Intent built from the page's accepted types; it is used only if the user picks the
        // second item.
        Intent i = fileChooserParams.createIntent();
        try {
            String[] strings = {"相机", "相册", "文件"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setItems(strings, new FileChooserDialogListener(this, i));
            builder.create().show();
            // Returning true tells the WebView that this client will deliver the result through
            // filePathCallback.
            return true;
        } catch (ActivityNotFoundException e) {
            // If an exception is caught, the stored callback is dropped and false is returned, so
            // the WebView treats the request as not handled.
            activity.filePathCallback = null;
            Toast.makeText(activity.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
