/*
 * Helpers for the capture flow: launching the system screen-capture consent screen, reading full
 * physical display metrics and building an ongoing notification for a foreground capture service.
 * They also choose a capture size capped by video quality. captureSize keeps the screen's aspect
 * ratio and only scales down.
 */
package com.ixrodor.meeting.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;

import com.ixrodor.meeting.annotation.VideoQuality;

public class ScreenUtils {
    public ScreenUtils() {
        // Always throws, so the class is used only through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns false when the projection service is missing. Otherwise the user's answer arrives in
     * onActivityResult under requestCode, and that result code and data are what
     * startScreenCapture takes.
     */
    public static boolean requestScreenCapturePermission(Activity context, int requestCode) {
        MediaProjectionManager projectionManager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (null == projectionManager) {
            return false;
        }
        Intent permissionIntent = projectionManager.createScreenCaptureIntent();
        context.startActivityForResult(permissionIntent, requestCode);
        return true;
    }

    public static int getScreenRealLongSideLength(Context context){
        DisplayMetrics realMetrics = getRealMetrics(context);
        int height = realMetrics.heightPixels;
        int width = realMetrics.widthPixels;
        return Math.max(height, width);
    }

    public static int getScreenRealShortSideLength(Context context){
        DisplayMetrics realMetrics = getRealMetrics(context);
        int height = realMetrics.heightPixels;
        int width = realMetrics.widthPixels;
        return Math.min(height, width);
    }

    /**
     * Real metrics span the whole display, including system bar areas; without a WindowManager
     * every field stays zero.
     */
    public static DisplayMetrics getRealMetrics(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager ws = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null == ws) return metrics;
        ws.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * create notification
     *
     * @param context     上下文
     * @param largeIconId 大图标ID
     * @param smallIconId 小图标ID
     * @param title       应用title
     * @param content     应用内容
     * @return notification
     */
    public static Notification buildNotify(Context context, int largeIconId,int smallIconId, String title, String content) {
        Notification.Builder builder = new Notification.Builder(context);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel with this id is created again on each call; the system keeps the first
            // one's settings.
            NotificationChannel notificationChannel = new NotificationChannel("com.drabefen.fastmeetingcloud.share.screen", "FastMeetingCloud",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager m = (NotificationManager) context.getSystemService("notification");
            m.createNotificationChannel(notificationChannel);
            builder.setChannelId("com.drabefen.fastmeetingcloud.share.screen");

        }
        // Targets the context's own class with the launcher action; the flags bring an existing
        // task to the front rather than stacking a new copy.
        Intent notificationIntent = new Intent(context, context.getClass());
        notificationIntent.setAction("android.intent.action.MAIN");
        notificationIntent.addCategory("android.intent.category.LAUNCHER");
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        notificationIntent.addFlags(flags);

        // FLAG_IMMUTABLE is required on Android 12 and later and is added from API 23, where it
        // first exists.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        builder
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconId)
                .setOngoing(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId))
                .setContentIntent(contentIntent);

        return builder.build();
    }


    /**
     * Quality 1 caps at 720 by 1280, any other value at 1080 by 1920. The short side is capped
     * first, and the long side only if the short side already fits; the other side scales by the
     * same ratio with integer division.
     */
    public static Size captureSize(Context context, @VideoQuality int videoQuality) {
        DisplayMetrics displayMetrics = getRealMetrics(context);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int shortSide = 720;
        int longSide = 1280;
        if (width > height) {
            if (videoQuality != 1) {
                shortSide = 1080;
                longSide = 1920;
            }
            // A 2400 by 1080 landscape screen at quality 1 has height above 720, so width becomes
            // 720*2400/1080 = 1600, giving 1600 by 720.
            if (height > shortSide) {
                width = shortSide * width / height;
                height = shortSide;
            } else if (width > longSide) {
                height = longSide * height / width;
                width = longSide;
            }
        } else {
            if (videoQuality != 1) {
                shortSide = 1080;
                longSide = 1920;
            }
            if (width > shortSide) {
                height = shortSide * height / width;
                width = shortSide;
            } else if (height > longSide) {
                // A 1080 by 2400 portrait screen at another quality keeps width 1080, but height
                // exceeds 1920, so width becomes 1920*1080/2400 = 864, giving 864 by 1920.
                width = longSide * width / height;
                height = longSide;
            }
        }
        return new Size(width, height);
    }
}
