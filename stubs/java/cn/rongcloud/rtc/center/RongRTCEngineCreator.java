// Stand-in for RongCloud RTC's RongRTCEngineCreator: makes the engine instance.
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.api.RCRTCEngine;

public abstract class RongRTCEngineCreator {
    public abstract RCRTCEngine create();
}
