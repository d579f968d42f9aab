/*
 * Keeps the login server choice: either a custom address and port written into the cached login
 * and network parameters, or the default state where both "is set" flags are cleared. The public
 * setters go through setServer, which parses the port, writes the cache and, when asked, also
 * records the pair in the local saved list through ServerHelper. resetServerByLastConfig and
 * setServerToLatest choose between the first saved entry and the default. One shared object is
 * reached through instance or getInstance.
 */
package com.drabefen.fastmeetingcloud.model.login;

import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.List;
import java.util.Set;

public class ServerManager {

    /**
     * Same value as the literal that setServer falls back to when the port string cannot be
     * parsed.
     */
    public static final String DEFAULT_PORT = "1089";

    /**
     * 标记是否为私有链接账号服务器
     */
    public boolean privateLinkAccountServer = false;

    /**
     * Created eagerly when the class loads, and getInstance returns this same object.
     */
    public static ServerManager instance = new ServerManager();

    public static ServerManager getInstance() {
        return instance;
    }

    /**
     * 将数据信息保存到GlobalLoginParam 里
     *
     * @param serverAddr 服务器地址
     * @param serverPort 服务器端口号
     */
    private void saveServerToGlobalLoginParam(String serverAddr, int serverPort) {
        // Empty addresses and ports outside 0..65535 are refused before any cache is touched. For
        // example, port 70000 only logs a warning and returns.
        if (TextUtils.isEmpty(serverAddr) || serverPort < 0 || serverPort > 65535) {
            Logger.warn("ServerManager", "The parameter is invalid");
            return;
        }
        // Each cached object is read, changed and written back. saveLoginParamFromCache then
        // persists both at once, so both setter calls must come before that save.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.isSetServerAddr = true;
        // The link field is blanked whenever an explicit address is stored, as it is in
        // setCurDefaultFmServer.
        loginParam.strLoginAddrLink = "";
        loginParam.strLastServerAddr = serverAddr;
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.isSetServerPort = true;
        networkParam.dwServerPort = serverPort;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 设置服务器地址，按需保存到本地
     *
     * @param serverAddr 服务器地址
     * @param serverPort 服务器端口
     * @param isSaveLocal 是否保存到本地
     */
    private void setServer(String serverAddr, String serverPort, boolean isSaveLocal) {
        // An empty address or port makes the call a no-op: no cache change, no serverIp update and
        // no local save.
        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(serverPort)) {
            return;
        }
        int port;
        try {
            port = Integer.parseInt(serverPort);
        } catch (NumberFormatException e) {
            // An unparsable port such as "80a" becomes 1089. A parsable one such as "70000" is
            // kept here and then refused by saveServerToGlobalLoginParam.
            port = 1089;
        }
        saveServerToGlobalLoginParam(serverAddr, port);
        // The config entity's serverIp mirrors the chosen address, and setCurDefaultFmServer
        // blanks it again.
        ConfigService.getConfigEntityInstance().serverIp = serverAddr;
        if (isSaveLocal) {
            // The port is saved in its parsed form, so "0080" is stored as "80" and "abc" is
            // stored as "1089".
            ServerHelper.saveAddressAndPortToLocal(serverAddr, String.valueOf(port));
        }
    }

    /**
     * 删除保存在本地的服务器地址
     *
     * @param param 要删除的服务器地址参数
     */
    public void deleteSavedServer(ServerParam param) {
        ServerHelper.deleteServer(param);
    }

    /**
     * 获取本地保存的服务器列表
     *
     * @return 返回服务器列表
     */
    public List<ServerParam> getSavedServers() {
        return ServerHelper.getSavedServers();
    }

    public boolean isCurFMServer() {
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        if (!loginParam.isSetServerAddr) {
            //没有设置服务器地址，也是使用的飞会云服务器
            return true;
        }
        // 判断是否为飞会云服务器
        String server = loginParam.strLastServerAddr;
        // The last stored address is looked up in the public cloud address set that ServerConfig
        // returns for the application context. Any address not in that set counts as a custom
        // server.
        Set<String> publicServerSet = ServerConfig.getPublicCloudSet(ApplicationInstance.getInstance().getApplicationContext());
        if (publicServerSet.contains(server)) {
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否有修改过服务器设置
     */
    public boolean isUserServerSetting() {
        return ServerHelper.getUserServerSetting();
    }

    public void resetServerByLastConfig() {
        // A saved server is restored only when the user has changed the setting and the saved list
        // is non-empty. Index 0 is treated as the latest entry, as in setServerToLatest, and it is
        // applied to the cache only. Otherwise the default server is used.
        if (ServerHelper.getUserServerSetting() && ServerHelper.getSavedServers().size() != 0) {
            ServerParam param = ServerHelper.getSavedServers().get(0);
            setCurServer(param.serverAddress, param.serverPort);
            return;
        }
        setCurDefaultFmServer();
    }

    /**
     * 将服务器地址设置到GlobalLoginParam里，同时保存到本地
     *
     * @param serverAddr 服务器地址
     * @param serverPort 服务器端口
     */
    public void saveServerToGlobalAndLocal(String serverAddr, String serverPort) {
        setServer(serverAddr, serverPort, true);
    }

    public void setCurDefaultFmServer() {
        // Clears the address flag and fields, serverIp and the port flag, then persists once at
        // the end. dwServerPort keeps its old value, but with isSetServerPort false.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        loginParam.isSetServerAddr = false;
        loginParam.strLoginAddrLink = "";
        loginParam.strLastServerAddr = "";
        ConfigService.getConfigEntityInstance().serverIp = "";
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();
        networkParam.isSetServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 设置当前服务器地址，仅保存在GlobalLoginParam里
     *
     * @param serverAddr 服务器地址
     * @param serverPort 服务器端口
     */
    public void setCurServer(String serverAddr, String serverPort) {
        // Writes to the cache only and leaves the local saved list alone, unlike
        // saveServerToGlobalAndLocal.
        setServer(serverAddr, serverPort, false);
    }

    /**
     * 设置用户是否有设置过服务器地址
     *
     * @param isSetServer true:有；false:没有
     */
    public void setIsUserSetServer(boolean isSetServer) {
        // resetServerByLastConfig and isUserServerSetting read this flag back through
        // ServerHelper.
        ServerHelper.setUserServerSetting(isSetServer);
    }

    public void setPrivateLinkAccountServer(boolean privateLinkAccountServer) {
        this.privateLinkAccountServer = privateLinkAccountServer;
    }

    /**
     * 将当前服务器地址设置为最新一次编辑的服务器地址
     */
    public void setServerToLatest() {
        // The default state is restored when the current server is unset or public. Otherwise the
        // first saved entry is applied again through the cache-only path.
        if (isCurFMServer()) {
            setCurDefaultFmServer();
        } else {
            // 获取最新的服务器配置
            ServerParam serverParam = getSavedServers().get(0);
            setCurServer(serverParam.serverAddress, serverParam.serverPort);
        }
    }
}
