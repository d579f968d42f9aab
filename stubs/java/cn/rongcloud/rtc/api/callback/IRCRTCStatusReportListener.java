// Stand-in for RongCloud RTC's IRCRTCStatusReportListener: audio levels and connection statistics.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

public interface IRCRTCStatusReportListener {
    void onAudioInputLevel(String level);

    void onAudioReceivedLevel(HashMap<String, String> levels);

    void onConnectionStats(StatusReport statusReport);
}
