/*
 * Carries the parameters for reaching a server (an app code, a check code, and device, node and
 * server strings) as a mutable bean with public fields plus getters and setters. equals and
 * hashCode both cover all five fields, so two instances with equal fields behave as the same key
 * in hash-based collections.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Objects;

public class ServerParam {
    /**
     * 程序ID 主席客户端（带录制功能）:216,摄像头服务器:232,音频混合转发服务器:68,
     * 视频混合服务器:200,录制服务器:104,
     * 与会者（带摄像头桌面共享功能）:1,大并发桌面服务器（自动升级）:2,普通桌面共享客户端:4
     * 桌面录制共享服务器:256
     */
    public int app;
    /**
     * 验证方式 1 Md5 sha 2 JWT
     */
    public int check;
    public String device;
    public String nodeID;
    public String server;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // ServerParam even with identical fields. String fields compare with Objects.equals, so
        // two nulls count as equal.
        if (o == null || ServerParam.class != o.getClass()) return false;
        ServerParam that = (ServerParam) o;
        return app == that.app &&
            check == that.check &&
            Objects.equals(device, that.device) &&
            Objects.equals(nodeID, that.nodeID) &&
            Objects.equals(server, that.server);
    }

    public int getApp() {
        return app;
    }

    public int getCheck() {
        return check;
    }

    public String getDevice() {
        return device;
    }

    public String getNodeID() {
        return nodeID;
    }

    public String getServer() {
        return server;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares; changing any of them after the object
        // is stored in a hash-based collection leaves it filed under its old hash.
        return Objects.hash(app, check, device, nodeID, server);
    }

    public void setApp(int app) {
        this.app = app;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
