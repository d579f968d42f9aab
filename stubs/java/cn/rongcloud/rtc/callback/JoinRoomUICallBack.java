// Stand-in for RongCloud RTC's JoinRoomUICallBack: the joined room, or why joining failed, on the
// main thread.
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.room.RongRTCRoom;

public abstract class JoinRoomUICallBack {
    public abstract void onUiSuccess(RongRTCRoom room);

    public abstract void onUiFailed(RTCErrorCode errorCode);
}
