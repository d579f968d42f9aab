/*
 * A plain holder of ten public String fields, named for an FTP crash upload and for the user, room
 * and company it belongs to. Nothing here validates or defaults them, so any of them may be null.
 */
package com.drabefen.manager.crash;

public class CrashUploadParam {
    public String ftpServer;
    public String ftpUserName;
    public String ftpUserPwd;
    public String ftpCrashDir;
    public String ftpReportName;
    public String appkey;
    public String userId;
    public String roomId;
    public String companyId;
    public String analysisBaseUrl;

    @Override
    public String toString() {
        // Prints every field in single quotes, with ftpReportName moved to the end; a null field
        // prints as null.
        return "CrashUploadParam{" +
                "ftpServer='" + ftpServer + '\'' +
                ", ftpUserName='" + ftpUserName + '\'' +
                ", ftpUserPwd='" + ftpUserPwd + '\'' +
                ", ftpCrashDir='" + ftpCrashDir + '\'' +
                ", appkey='" + appkey + '\'' +
                ", userId='" + userId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", analysisBaseUrl='" + analysisBaseUrl + '\'' +
                ", ftpReportName='" + ftpReportName + '\'' +
                '}';
    }
}
