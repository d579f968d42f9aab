/*
 * Singleton that tracks the device network type from connectivity broadcasts. When the type
 * changes, it tells each listener the new type and whether video may be received on it under the
 * global receiveVideo setting. Listeners sit in a copy-on-write list, so they can be added or
 * removed while a broadcast is iterating over them.
 */
package meeting.ui.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.NetworkUtils;

import f.j.b.whiteboard.NetworkTypeListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 检测网络
 */
public class NetworkStateMonitor {

    public CopyOnWriteArrayList<NetworkTypeListener> listeners = new CopyOnWriteArrayList<>();
    public boolean registered;
    /**
     * The starting value -2 is never returned by the lookup, so the first real type counts as a
     * change. The value -1 is stored but never reported to listeners.
     */
    public int networkType = -2;

    private NetworkStateMonitor() {
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first loaded, which the JVM does lazily and
         * thread-safely.
         */
        public static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    }

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    int newNetworkType = NetworkUtils.getNetworkType(context);
                    // 网络类型有变化且不为 -1 时才通知监听者
                    if (networkType != newNetworkType && -1 != newNetworkType) {
                        networkType = newNetworkType;
                        // Read on each change, so the allowed flag reflects the setting at that
                        // moment, not at registration.
                        int receiveVideo = GlobalConfig.SingletonHolder.INSTANCE.receiveVideo;
                        for (NetworkTypeListener listener : listeners) {
                            listener.onReceiveVideoChanged(newNetworkType, NetworkUtils.isNetworkTypeAllowed(newNetworkType, receiveVideo));
                        }
                    } else {
                        // Storing -1 here makes a later return to the old type count as a change.
                        // For example, types 1, then -1, then 1 report 1 twice.
                        networkType = newNetworkType;
                    }
                }
            }
        }
    };

}
