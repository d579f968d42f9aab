/*
 * Process-wide entry point for plugin loading. load starts a LoadPluginTask, which later fills
 * resources and packageName, so read them only after the callback reports success.
 */
package com.ixronix.wzlib.wzcontact.apkloader;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

public class PluginLoader {
    private static PluginLoader instance;
    Context context;
    public Resources resources;
    public String packageName;

    private PluginLoader(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept, and later contexts are ignored.
     */
    public static PluginLoader getInstance(Context context) {
        if (instance==null) instance = new PluginLoader(context);
        return instance;
    }

    public void load(String apkFilePath, LoadCallback callback) {
        AsyncTask<String, Void, Resources> task = new LoadPluginTask(this, callback);
        task.execute(apkFilePath);
    }
}
