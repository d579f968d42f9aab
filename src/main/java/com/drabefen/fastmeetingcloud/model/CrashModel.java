/*
 * Plain data holder for one crash report and the locations of its file and download, with every
 * value kept as a String. Fields are public and also exposed through getters and setters that
 * neither validate nor convert, and nothing is set by default, so unset values are null.
 */
package com.drabefen.fastmeetingcloud.model;

public class CrashModel {

    public String appKey ;
    public String deviceId ;
    public String version ;
    /**
     * Held as text; no time format is enforced here.
     */
    public String time;
    public String crashDesc ;
    public String  crashFile;
    public String crashAddress ;
    public String downloadURL ;

    public String getAppKey() {
        return appKey;
    }

    public String getCrashAddress() {
        return crashAddress;
    }

    public String getCrashDesc() {
        return crashDesc;
    }

    public String getCrashFile() {
        return crashFile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCrashAddress(String crashAddress) {
        this.crashAddress = crashAddress;
    }

    public void setCrashDesc(String crashDesc) {
        this.crashDesc = crashDesc;
    }

    public void setCrashFile(String crashFile) {
        this.crashFile = crashFile;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
