// Stand-in for LeanCloud 8.x's PushService: subscribing adds the channel to this device's
// installation and remembers which screen a push on that channel opens; the default screen is
// kept for pushes without one.
package cn.leancloud.push;

import android.app.Activity;
import android.content.Context;

import cn.leancloud.LCInstallation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushService {
    private static final Map<String, Class<? extends Activity>> channelScreens = new ConcurrentHashMap<>();
    private static Class<? extends Activity> defaultScreen;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultScreen = cls;
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        channelScreens.put(channel, cls);
        LCInstallation.getCurrentInstallation().addChannel(channel);
    }
}
