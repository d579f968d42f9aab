/*
 * Builds notifications that share one high-importance channel and open the caller's class when
 * tapped. startNotification builds an auto-cancelling notification with sound, vibration and
 * lights and posts it under id 106, and stopNotification cancels that same id. buildNotify builds
 * an ongoing notification with sound only and returns it unposted, so the caller decides how it is
 * shown. On API 26 and above both builders register the channel before attaching its id, because a
 * notification without a channel is not shown there.
 */
package com.drabefen.manager.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

public class ServiceNotificationUtils {

    /**
     * 启动通知
     * @param context
     * @param largeIconId //通知图标
     * @param smallIconId
     * @param tickerText        // 通知栏标题
     * @param contentText        // 下拉菜单名字
     */
    public static void startNotification(Context context, int largeIconId, int smallIconId, String tickerText, String contentText) {

        Notification.Builder weiXinBuilder = new Notification.Builder(context);
        // Creating a channel whose id already exists keeps the user's importance setting and only
        // updates its name, so running this on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.drabefen.fastmeetingcloud.share.screen", "FastMeetingCloud",
                    NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            weiXinBuilder.setChannelId(channel.getId());
        }
        // The tap intent names context.getClass() as its component, so the context passed in must
        // be the activity that a tap should reopen.
        Intent i = new Intent(context, context.getClass());
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the PendingIntent start an activity from outside an activity task.
        // RESET_TASK_IF_NEEDED and REORDER_TO_FRONT bring an existing task and instance forward,
        // as a launcher tap would.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        //通知默认效果:1,声音;2,手机震动;4,灯光闪烁;7,全部执行
        Notification notification = weiXinBuilder.setContentTitle(tickerText).setContentText(contentText) //下拉菜单标题、内容
                .setWhen(System.currentTimeMillis()).setSmallIcon(smallIconId)
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)//实现震动，需要添加权限
                .setPriority(Notification.PRIORITY_MAX).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId))//通知图标
                .setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 106 ties this post to stopNotification. Posting again with the same id replaces the
        // shown notification instead of adding a second one.
        notificationManager.notify(106, notification);
    }

    /**
     * 清除通知栏
     *
     * @param context
     */
    public static void stopNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the notification posted under id 106; a notification from buildNotify is
        // affected only if its caller posted it under that id.
        notificationManager.cancel(106);
    }

    /**
     * Uses the same channel and tap intent as startNotification, but the result is ongoing, so it
     * cannot be swiped away; it carries only the default sound, is not auto-cancelled, and is
     * returned without being posted.
     */
    public static Notification buildNotify(Context context, int largeIconId, int smallIconId, String tickerText, String contentText) {
        Notification.Builder weiXinBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.drabefen.fastmeetingcloud.share.screen";
            String CHANNEL_NAME = "FastMeetingCloud";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            weiXinBuilder.setChannelId(CHANNEL_ID);
        }

        // Both methods build an equal intent with request code 0, so they get the same
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it rather than creating another.
        Intent i = new Intent(context, context.getClass());
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        //通知默认效果:1,声音;2,手机震动;4,灯光闪烁;7,全部执行
        return weiXinBuilder.setContentTitle(tickerText).setContentText(contentText) //下拉菜单标题、内容
                .setWhen(System.currentTimeMillis()).setSmallIcon(smallIconId)
                .setOngoing(true).setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_MAX).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId))//通知图标
                .setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)).build();
    }
}
