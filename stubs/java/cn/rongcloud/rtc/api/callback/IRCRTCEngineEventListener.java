// Stand-in for RongCloud RTC's IRCRTCEngineEventListener: engine-wide events (errors).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCEngineEventListener {
    void onError(RTCErrorCode errorCode);
}
