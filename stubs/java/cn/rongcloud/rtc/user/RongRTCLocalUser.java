// Stand-in for RongCloud RTC's RongRTCLocalUser: this device's user in the joined room, with the
// streams it publishes (kept in memory; no media server receives them).
package cn.rongcloud.rtc.user;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongRTCLocalUser {
    private final String userId;
    private final List<RongRTCAVOutputStream> published = new CopyOnWriteArrayList<>();

    public RongRTCLocalUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void publishAVStream(RongRTCAVOutputStream stream, final RongRTCResultUICallBack callBack) {
        published.add(stream);
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(callBack::onUiSuccess);
        }
    }

    public void unpublishAVStream(RongRTCAVOutputStream stream, final RongRTCResultUICallBack callBack) {
        published.remove(stream);
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(callBack::onUiSuccess);
        }
    }
}
