/*
 * Loads a plugin APK's resources off the main thread and publishes them on the PluginLoader that
 * started the task. The LoadCallback gets onStart before the work begins. When the work ends, it
 * gets onSuccess or onFailure, depending on whether the loader's resources field is non-null.
 * While loading, the task also writes the loader's package name and the path saved in
 * AccountStore.
 */
package com.ixronix.wzlib.wzcontact.apkloader;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.lang.reflect.Method;

class LoadPluginTask extends AsyncTask<String, Void, Resources> {
    final PluginLoader loader;
    final LoadCallback callback;

    LoadPluginTask(PluginLoader loader, LoadCallback loadCallback) {
        this.loader = loader;
        this.callback = loadCallback;
    }

    protected Resources loadPlugin(String... apkFiles) {
        Resources resources = null;
        try {
            // Only exactly one path is handled; zero or several paths leave the result null, so
            // the callback gets onFailure.
            if (apkFiles.length==1) {
                String apkFilePath = apkFiles[0];
                // 获取插件(apk)的包名
                PackageManager pm = loader.context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,PackageManager.GET_ACTIVITIES);
                // This is written before the resources are built, so a later failure still leaves
                // this package name on the loader.
                loader.packageName = info.packageName;

                // 获取加载资源
                AssetManager assetManager = AssetManager.class.newInstance();
                // addAssetPath is a hidden method, so it is reached by reflection. Any exception
                // in this block, including one from a null PackageInfo for an unreadable archive,
                // turns into a null result.
                Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, apkFilePath);
                Resources oldResources = loader.context.getResources();
                // Display metrics and configuration are taken from the host app, so plugin
                // resources resolve for the same screen and locale.
                resources = new Resources(assetManager, oldResources.getDisplayMetrics(), oldResources.getConfiguration());

                AccountStore.getInstance(loader.context).setAccount(apkFilePath);
            }
        } catch (Exception e) {
            resources = null;
        }
        return resources;
    }

    protected void applyResources(Resources resources) {
        // Runs on the main thread, and the field is set before the callback fires so listeners can
        // read it.
        loader.resources = resources;
        if (callback!=null) {
            if (loader.resources!=null) {
                callback.onSuccess();
            }
            else {
                callback.onFailure();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback!=null) {
            callback.onStart();
        }
    }

    @Override
    protected Resources doInBackground(String... apkFiles) {
        return loadPlugin(apkFiles);
    }

    @Override
    protected void onPostExecute(Resources resources) {
        applyResources(resources);
    }
}
