package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：TerminalDeviceInfo
 * 功 能 描 述：初始化 终端 参数对象
 */
public class TerminalDeviceInfo {
    ///终端名称
    public String terminalName;
    ///终端ID
    public String terminalID;
    ///服务器连接地址
    public String terminalLinkServerAddress;
    /// 房间号
    public long roomID;
    /// 用户ID
    public long userID;
}
