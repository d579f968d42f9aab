package com.ixronix.wps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

import java.io.File;

import analytics.agent.AppUtils2;

/**
 * Closes the progress and opens the downloaded document in WPS Office.
 */
class DownloadSuccessListener implements ResultListener {
    final WpsActivity activity;
    final ProgressDialog dialog;

    DownloadSuccessListener(WpsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, Object result) {
        dialog.dismiss();
        if (!success || !(result instanceof File)) {
            return;
        }
        Intent open = AppUtils2.buildOpenIntent(activity, ((File) result).getPath(), false);
        if (open == null) {
            Toast.makeText(activity.context, "请先安装WPS Office", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(open);
        }
    }
}
