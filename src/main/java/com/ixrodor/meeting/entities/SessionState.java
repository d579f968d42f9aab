/*
 * Session connection states with int codes 1 to 3.
 */
package com.ixrodor.meeting.entities;

public enum SessionState {
    /**
     * 重连中
     */
    RECONNECTING(1),

    /**
     * 重连成功
     */
    RECONNECTED(2),

    /**
     * 连接关闭
     */
    CLOSED(3);

    public int value;

    SessionState(int value) {
        this.value = value;
    }

    /**
     * Returns null for an unknown code such as 0, so callers must check the result before using
     * it.
     */
    public static SessionState setValue(int value) {
        for (SessionState type : SessionState.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
