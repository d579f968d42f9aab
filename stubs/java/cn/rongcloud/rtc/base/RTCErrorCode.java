// Stand-in for RongCloud RTC's RTCErrorCode: why an RTC call failed.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    NOT_IN_ROOM(1, "not in a room"),
    SERVER_UNAVAILABLE(2, "no RTC media server is reachable");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
