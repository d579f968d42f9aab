// Stand-in for RongCloud CallLib's RongCallCommon: why a call ended, with its numeric code.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallDisconnectedReason {
        CANCEL(0), REJECT(1), HANGUP(2), NO_RESPONSE(3), REMOTE_CANCEL(10), REMOTE_REJECT(11), REMOTE_HANGUP(12);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
