// Stand-in for RongCloud RTC's RCEngineEventListenerWrapper: passes engine events (errors) on to
// the app's listener while one is set.
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.base.RTCErrorCode;

public class RCEngineEventListenerWrapper {
    private RCRTCRoom room;
    private IRCRTCEngineEventListener eventsListener;

    public RCEngineEventListenerWrapper(RCRTCRoom room, IRCRTCEngineEventListener eventsListener) {
        this.room = room;
        this.eventsListener = eventsListener;
    }

    public void setEventsListener(IRCRTCEngineEventListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public void onError(RTCErrorCode errorCode) {
        if (eventsListener != null) {
            eventsListener.onError(errorCode);
        }
    }

    public void release() {
        room = null;
        eventsListener = null;
    }
}
