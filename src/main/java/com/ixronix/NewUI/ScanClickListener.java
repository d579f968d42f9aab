/*
 * Opens the QR capture screen only for a logged-in session. Otherwise it shows a short toast
 * asking the user to log in.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.activity.CaptureActivity;

/**
 * ScanClickListener是扫一扫点击的响应。
 */
class ScanClickListener implements View.OnClickListener {
    final IndexActivity activity;

    ScanClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.session.isLoggedIn()) {
            activity.startActivity(new Intent(activity.context, CaptureActivity.class));
        } else {
            Toast.makeText(activity.context, "登录后才能使用扫一扫功能", Toast.LENGTH_SHORT).show();
        }
    }
}
