// Stand-in for RongCloud RTC's RongRTCStatusReportListener: the older status-report listener the
// center reports to.
package cn.rongcloud.rtc.events;

import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

public interface RongRTCStatusReportListener {
    void onAudioInputLevel(String level);

    void onAudioReceivedLevel(HashMap<String, String> levels);

    void onConnectionStats(StatusReport statusReport);
}
