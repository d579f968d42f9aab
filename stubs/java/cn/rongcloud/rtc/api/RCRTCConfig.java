// Stand-in for RongCloud RTC's RCRTCConfig: the engine settings the app passes to init.
package cn.rongcloud.rtc.api;

public interface RCRTCConfig {

    enum VideoBitrateMode {
        CQ, VBR, CBR;

        /** The mode's name, as the older config's VideoBitrateMode names it. */
        public String getValue() {
            return name();
        }
    }
}
