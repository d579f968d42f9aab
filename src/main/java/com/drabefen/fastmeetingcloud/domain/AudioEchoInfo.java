/*
 * Carries an echo-delay record: the device fields that DeviceInfo collects, plus app key, version,
 * timestamp, delay and sign, all public and also reachable through plain getters and setters.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.fastmeetingcloud.util.UmsUtils;

public class AudioEchoInfo extends DeviceInfo {


    public String appkey;
    public String version;
    public long timestamp;
    public String echoDelay;
    public String sign;

    /**
     * The DeviceInfo constructor runs first and fills the device fields. Only app key and version
     * are set here, so timestamp stays 0 and echoDelay and sign stay null until their setters are
     * called.
     */
    public AudioEchoInfo() {
        setAppkey(UmsUtils.getAppKey());
        setVersion(UmsUtils.getVersionName());

    }

    public String getAppkey() {
        return appkey;
    }

    public String getVersion() {
        return version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEchoDelay() {
        return echoDelay;
    }

    public String getSign() {
        return sign;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEchoDelay(String echoDelay) {
        this.echoDelay = echoDelay;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
