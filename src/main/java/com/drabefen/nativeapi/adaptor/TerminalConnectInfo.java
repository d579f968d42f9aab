package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：TerminalConnectInfo
 * 功 能 描 述：连接信息
 */
public class TerminalConnectInfo {
    public String serverAddress;
    /**
     * Kept separate from serverAddress. serverLinkAddress is a distinct string.
     */
    public int serverPort;
    public String serverLinkAddress;
}
