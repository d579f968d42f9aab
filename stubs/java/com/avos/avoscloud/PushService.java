// Stand-in for the old AVOS SDK's PushService: subscribing adds the channel to this device's
// installation and remembers the screen a push on it opens; the default screen and notification
// icon are kept for pushes without one.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushService {
    private static final Map<String, Class<? extends Activity>> channelScreens = new ConcurrentHashMap<>();
    private static Class<? extends Activity> defaultScreen;
    private static int notificationIcon;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        AVOSCloud.setContext(context);
        defaultScreen = cls;
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        AVOSCloud.setContext(context);
        channelScreens.put(channel, cls);
        AVInstallation.getCurrentInstallation().addChannel(channel);
    }

    public static void setNotificationIcon(int icon) {
        notificationIcon = icon;
    }
}
