// Stand-in for RongCloud RTC's RongRTCResultUICallBack: success or failure, on the main thread.
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class RongRTCResultUICallBack {
    public abstract void onUiSuccess();

    public abstract void onUiFailed(RTCErrorCode errorCode);
}
