package com.drabefen.manager.robotPen;

/**
 * 扫描到的智能笔：名称、蓝牙地址和连接状态（0 未连接，1 连接中，6 已连接）
 */
public class RobotPenDevice {

    public String name;

    public String address;

    public int connectState;

    public RobotPenDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }
}
