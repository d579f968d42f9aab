package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixronix.qrcode.android.sample.zxing.ZxingSacnnerActivity;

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
            activity.startActivity(new Intent(activity.context, ZxingSacnnerActivity.class));
        } else {
            Toast.makeText(activity.context, "登录后才能使用扫一扫功能", Toast.LENGTH_SHORT).show();
        }
    }
}
