// Stand-in for RongCloud RTC's IRCRTCResultDataCallback: the result of an RTC call, or why it failed.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCResultDataCallback<T> {
    void onSuccess(T data);

    void onFailed(RTCErrorCode errorCode);
}
