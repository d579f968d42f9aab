/*
 * Process-wide access point to terminal connection and device data held in native code. Every
 * getter and setter is native, and this class only supplies the shared instance.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.TerminalConnectInfo;
import com.drabefen.nativeapi.adaptor.TerminalDeviceInfo;

public class TerminalOnlineDataContainer {
    /**
     * Created when the class loads and returned by getInstance.
     */
    public static TerminalOnlineDataContainer s_Container = new TerminalOnlineDataContainer();

    public static TerminalOnlineDataContainer getInstance() {
        return s_Container;
    }

    /**
     * 初始化连接信息
     * @param  connectInfo
     * @return boolean
     */
    public native boolean init(TerminalConnectInfo connectInfo);

    /**
     * 设置连接信息
     * @param connectInfo
     */
    public native void setTerminalConnectInfo(final TerminalConnectInfo connectInfo);

    /**
     * 设置设备信息
     * @param deviceInfo
     */
    public native void setTerminalDeviceInfo(final TerminalDeviceInfo deviceInfo);

    /**
     * 获取连接信息
     * @return connectInfo
     */
    public native TerminalConnectInfo getTerminalConnectInfo();

    /**
     * 获取设备信息
     * @return deviceInfo
     */
    public native TerminalDeviceInfo getTerminalDeviceInfo();
}
