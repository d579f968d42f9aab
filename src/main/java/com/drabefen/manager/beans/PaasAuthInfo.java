/*
 * Holds an app id, a token and an exclusionGroup of per-terminal-type integers, all parsed from
 * JSON by Gson. The terminal group is a nested class with getters only, so its values change only
 * through parsing or direct writes to its public fields.
 */
package com.drabefen.manager.beans;

import com.google.gson.annotations.SerializedName;

public class PaasAuthInfo {

    /**
     * Each field takes its value from the JSON key named in its annotation, which differs from the
     * Java name; for example, key A2 fills terminalMeetingBox. Any key missing from the response
     * leaves its field at 0.
     */
    public class MutexTerminalType{

        @SerializedName("PC")
        public int terminalMeetingPC;

        @SerializedName("X3")
        public int terminalMeetingX3;

        @SerializedName("V5")
        public int terminalMeetingV5;

        @SerializedName("MAC")
        public int terminalMeetingMac;

        @SerializedName("A2")
        public int terminalMeetingBox;

        @SerializedName("A3")
        public int terminalMeetingBoxPro;

        @SerializedName("TV")
        public int terminalMeetingTv;

        @SerializedName("D1")
        public int terminalDone;

        @SerializedName("Android")
        public int terminalAndroid;

        @SerializedName("iOS")
        public int terminalIos;

        public int getTerminalAndroid() {
            return terminalAndroid;
        }

        public int getTerminalDone() {
            return terminalDone;
        }

        public int getTerminalIos() {
            return terminalIos;
        }

        public int getTerminalMeetingBox() {
            return terminalMeetingBox;
        }

        public int getTerminalMeetingBoxPro() {
            return terminalMeetingBoxPro;
        }

        public int getTerminalMeetingMac() {
            return terminalMeetingMac;
        }

        public int getTerminalMeetingPC() {
            return terminalMeetingPC;
        }

        public int getTerminalMeetingTv() {
            return terminalMeetingTv;
        }

        public int getTerminalMeetingV5() {
            return terminalMeetingV5;
        }

        public int getTerminalMeetingX3() {
            return terminalMeetingX3;
        }
    }

    public String appId;

    public String token;

    /**
     * Unlike appId and token, this field has no setter, so it is set only by parsing or by writing
     * the public field.
     */
    public MutexTerminalType exclusionGroup;

    public String getAppId() {
        return appId;
    }

    public MutexTerminalType getExclusionGroup() {
        return exclusionGroup;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
