/*
 * Holds the values of one crash report. AnalysisCrashInfoUpload.getCrashInfo fills it through the
 * setters, and buildCrashJson reads it back through the getters, placing each value under its own
 * JSON key. Nothing here checks or defaults a value, so any field can stay null.
 */
package com.drabefen.manager.crash;

public class AnalysisCrashInfo {

    /**
     * Copied from the uploader's appKey, which comes either from CrashUploadParam or from the
     * crash config XML asset.
     */
    public String appKey;

    /**
     * 版本号
     */
    public String version;

    /**
     * 设备号
     */
    public String deviceId;

    /**
     * 错误发生时间
     */
    public String time;

    /**
     * 错误地址
     */
    public String crashAddress;

    /**
     * 崩溃文件
     */
    public String crashFile;

    /**
     * 崩溃描述
     */
    public String crashDesc;

    /**
     * 崩溃文件下载地址
     */
    public String downloadURL;


    /**
     * Each getter and setter only reads or assigns the matching public field, so direct field
     * access behaves the same.
     */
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
