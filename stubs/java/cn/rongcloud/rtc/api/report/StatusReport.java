// Stand-in for RongCloud RTC's StatusReport: one connection statistics sample.
package cn.rongcloud.rtc.api.report;

public class StatusReport {
    public long bitRateSend;
    public long bitRateRcv;
    public long rtt;
}
