// Stand-in for RongCloud RTC's RongRTCEngine. There is no RTC media server here: joining a room
// makes this device's user the room's only member (kept in memory) and leaving drops it; live
// streams can only come from a server, so subscribing to one fails. Callbacks run on the main
// thread.
package cn.rongcloud.rtc;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.JoinLiveUICallBack;
import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.room.RongRTCRoomConfig;
import cn.rongcloud.rtc.user.RongRTCLocalUser;

public class RongRTCEngine {
    private static final RongRTCEngine INSTANCE = new RongRTCEngine();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String mediaServerUrl;
    private RongRTCRoom room;

    public static RongRTCEngine getInstance() {
        return INSTANCE;
    }

    public void setMediaServerUrl(String url) {
        mediaServerUrl = url;
    }

    public void joinRoom(String roomId, JoinRoomUICallBack callBack) {
        joinRoom(roomId, new RongRTCRoomConfig.Builder().build(), callBack);
    }

    public void joinRoom(String roomId, RongRTCRoomConfig config, final JoinRoomUICallBack callBack) {
        final RongRTCRoom joined = new RongRTCRoom(roomId);
        synchronized (this) {
            room = joined;
        }
        CenterManager.getInstance().setLocalUser(new RongRTCLocalUser(CenterManager.getInstance().getUserId()));
        mainHandler.post(() -> callBack.onUiSuccess(joined));
    }

    public void quitRoom(String roomId, final RongRTCResultUICallBack callBack) {
        final boolean wasIn;
        synchronized (this) {
            wasIn = room != null && room.getRoomId().equals(roomId);
            if (wasIn) {
                room = null;
            }
        }
        if (wasIn) {
            CenterManager.getInstance().setLocalUser(null);
        }
        mainHandler.post(() -> {
            if (wasIn) {
                callBack.onUiSuccess();
            } else {
                callBack.onUiFailed(RTCErrorCode.NOT_IN_ROOM);
            }
        });
    }

    public void subscribeLiveAVStream(String liveUrl, RongRTCRoomConfig.LiveType liveType, final JoinLiveUICallBack callBack) {
        mainHandler.post(() -> callBack.onUiFailed(RTCErrorCode.SERVER_UNAVAILABLE));
    }

    public void unsubscribeLiveAVStream(String liveUrl, final RongRTCResultUICallBack callBack) {
        mainHandler.post(() -> callBack.onUiFailed(RTCErrorCode.SERVER_UNAVAILABLE));
    }
}
