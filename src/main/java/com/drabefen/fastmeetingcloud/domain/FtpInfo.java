/*
 * Plain holder for an FTP server address and credentials, plus directory fields for crash,
 * feedback and report files and a report name.
 */
package com.drabefen.fastmeetingcloud.domain;

public class FtpInfo {

    public String ftpServer;
    public String ftpUsername;
    public String ftpPassword;
    /**
     * crash 上报目录
     */
    public String crashDir;
    /**
     * 用户反馈目录
     */
    public String feedbackDir;
    /**
     * 测试报告目录
     */
    public String reportDir;
    /**
     * 报告名称
     */
    public String ftpReportName;
    public String rootDir;
}
