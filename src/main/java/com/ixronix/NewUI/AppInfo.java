/*
 * Plain data holder for one downloadable app entry. Other classes in this package read title as
 * the download file name and label, url as the download source, and iconUrl for the row icon. They
 * check localPath for an existing file and filePath after a download finishes. Every field starts
 * as null until set.
 */
package com.ixronix.NewUI;

public class AppInfo {

    private String title;
    private String url;
    private String version;
    private String iconUrl;
    private String sysId;
    private String filePath;
    private String localPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
