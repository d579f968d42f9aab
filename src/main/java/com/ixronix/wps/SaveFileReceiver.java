package com.ixronix.wps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When WPS has saved the document, uploads the file saved (its "path").
 */
class SaveFileReceiver extends BroadcastReceiver {
    final WpsActivity activity;

    SaveFileReceiver(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("path");
        if (path != null) {
            activity.upload(path);
        }
    }
}
