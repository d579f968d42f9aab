// Stand-in for RongCloud RTC's (WebRTC-derived) MediaConstraints: key/value constraints.
package cn.rongcloud.rtc.core;

public class MediaConstraints {

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return key + ": " + value;
        }
    }
}
