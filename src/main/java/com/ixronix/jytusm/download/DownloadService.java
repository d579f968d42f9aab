package com.ixronix.jytusm.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.wizhe.jytusm.R;

import app.download.ApkDownloadTask;
import app.download.DownloadListener;

/**
 * 版本更新下载服务: downloads the new APK in an ApkDownloadTask while showing its progress in a
 * notification; screens bind to it and drive it through DownloadBinder.
 */
public class DownloadService extends Service {
    public static final String CHANNEL_ID = "download";

    public ApkDownloadTask downloadTask;
    public String versionName = "";
    public String apkPath = "";
    public final DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder implements DownloadListener {
        public DownloadService getService() {
            return DownloadService.this;
        }

        /** Starts downloading the APK of this version, unless a download is running. */
        public void startDownload(String url, String version) {
            if (downloadTask == null) {
                versionName = version;
                apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                        + "/云南教育(v" + version + ").apk";
                downloadTask = new ApkDownloadTask(this);
                downloadTask.execute(url, version);
                startForeground(1, buildNotification(DownloadService.this, "正在下载 云南教育", "", 0));
            }
        }

        public void cancel() {
            if (downloadTask != null) {
                downloadTask.cancelled = true;
            }
            stopForeground(true);
            getNotificationManager(DownloadService.this).cancel(1);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    /**
     * The download notification: progress 0-100 shows a bar, a negative progress none (-1 done,
     * -2 failed); tapping it opens the app.
     */
    public static Notification buildNotification(Context context, String title, String text, int progress) {
        getNotificationManager(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setOnlyAlertOnce(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        if (progress >= 0) {
            builder.setContentText(progress + "%").setProgress(100, progress, false);
        } else {
            builder.setContentText(text).setAutoCancel(true);
        }
        return builder.build();
    }
}
