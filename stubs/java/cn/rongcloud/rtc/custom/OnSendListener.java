// Stand-in for RongCloud RTC's OnSendListener: the life of a file stream that is being sent.
package cn.rongcloud.rtc.custom;

import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;

public interface OnSendListener {
    void onSendStart(RongRTCAVOutputStream stream);

    void onSendComplete(RongRTCAVOutputStream stream);

    void onSendFailed();
}
