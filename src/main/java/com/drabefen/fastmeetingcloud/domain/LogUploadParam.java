/*
 * Holds the metadata sent with an uploaded log file. getFieldMap flattens it into a string map
 * whose keys are the field names.
 */
package com.drabefen.fastmeetingcloud.domain;

import java.util.HashMap;
import java.util.Map;

public class LogUploadParam {

    /**
     * 产品名称
     */
    public String productName;

    /**
     * 产品版本号
     */
    public String productVersion;

    /**
     * 设备id
     */
    public String devId;

    /**
     * 用户id
     */
    public long userId;

    /**
     * 用户名字
     */
    public String userName;

    /**
     * 用户昵称
     */
    public String displayName;

    /**
     * 房间id
     */
    public long roomId;

    /**
     * 文件下载链接
     */
    public String downloadUrl;

    /**
     * 日志文件名称
     */
    public String logName;

    /**
     * 日志类型
     */
    public int logType;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * Builds a new map on each call. The numeric fields go through String.valueOf, so a userId of
     * 0 becomes "0". Unset String fields are stored as null values, which HashMap accepts. A
     * capacity of 11 holds all eleven entries without resizing.
     */
    public Map<String, String> getFieldMap() {
        HashMap<String, String> lowerMap = new HashMap<>(11);
        lowerMap.put("productName", productName);
        lowerMap.put("productVersion", productVersion);
        lowerMap.put("devId", devId);
        lowerMap.put("userId", String.valueOf(userId));
        lowerMap.put("userName", userName);
        lowerMap.put("displayName", displayName);
        lowerMap.put("roomId", String.valueOf(roomId));
        lowerMap.put("downloadUrl", downloadUrl);
        lowerMap.put("logName", logName);
        lowerMap.put("logType", String.valueOf(logType));
        lowerMap.put("createTime", createTime);
        return lowerMap;
    }

}
