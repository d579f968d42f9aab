package com.ixronix;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.ixronix.http.ErrorCallback;
import com.ixronix.http.HttpDownloader;
import com.ixronix.http.ResultCallback;

import java.io.File;

/**
 * Downloads the new version's package ("url", "version") to the app's apk folder, under the name
 * UpdateManager looks for, and then opens it to be installed; one download at a time.
 */
public class DownloadService extends Service {
	static volatile boolean downloading = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || downloading) {
			return START_NOT_STICKY;
		}
		final String url = intent.getStringExtra("url");
		String[] names = getPackageName().split("\\.");
		final File apk = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.apk/",
				intent.getIntExtra("version", 0) + names[names.length - 1] + ".apk");
		downloading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				apk.getParentFile().mkdirs();
				new HttpDownloader().setResultCallback(new ResultCallback() {
					@Override
					public void onResult(Object result) {
						downloading = false;
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						startActivity(install);
						stopSelf();
					}
				}).setErrorCallback(new ErrorCallback() {
					@Override
					public void onError(Exception e) {
						downloading = false;
						stopSelf();
					}
				}).downloadToFile(url, apk);
			}
		}).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
