/*
 * Startup settings for a client. They cover type codes, app and product IDs, a default server
 * list, room config and capability, the initial window layout and the split count. Switches
 * control name overlays on local and remote video, full-screen data mode, screen device support
 * and the user tree. The fields have no defaults here, so booleans start false and numbers start
 * at 0.
 */
package com.drabefen.nativeapi.adaptor;

public class ClientConfig {

    public int clientType;

    public int terminalType;

    public long frontSrvAppID;

    public long roomAppID;

    public String[] lsDefServer;

    public RoomConfig config;

    public String strProductID;

    public String strProductName;

    public String strClientVersion;

    public String strAdConfigLink;

    public String strGroupName;

    public int series;

    public ClientCapability clientCapa;
    //WindowLayout Parameters
    public int initWndMode;
    public int initWndVideoRelayID;
    public int initWndDataActive;

    public int maxVideoSplitCount;

    public boolean useVirtualChannel;
    /**
     * 是否数据全屏显示模式
     */
    public boolean dataFullMode;

    /**
     * 是否支持屏幕设备（获取显示器列表信息）
     */
    public boolean supportScreenDevice;

    /**
     * 是否在远端视频显示用户名
     */
    public boolean overlayNameOnRemote;

    /**
     * 是否在本地视频显示用户名
     */
    public boolean overlayNameOnLocal;

    /**
     * 是否需要显示UserListTree
     */
    public boolean showUserListTree;

}
