package com.ixronix.jytusm.task;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import analytics.agent.AppUtils2;

/**
 * 清除缓存: deletes the files the app keeps under external storage's "jytusm" folder (the size the
 * settings screen shows); the folders stay. Runs on its own thread.
 */
public class ClearCacheTask implements Runnable {
    public final Activity activity;

    public ClearCacheTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/jytusm");
        if (dir.exists()) {
            AppUtils2.deleteFiles(dir);
        }
    }
}
