// Stand-in for RongCloud RTC's JoinLiveUICallBack: the outcome of subscribing to a live stream
// and each audio or video stream that arrives, on the main thread.
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.stream.remote.RongRTCLiveAVInputStream;

public abstract class JoinLiveUICallBack {
    public abstract void onUiSuccess();

    public abstract void onUiFailed(RTCErrorCode errorCode);

    public abstract void onUiAudioStreamReceived(RongRTCLiveAVInputStream stream);

    public abstract void onUiVideoStreamReceived(RongRTCLiveAVInputStream stream);
}
