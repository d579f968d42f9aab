/*
 * Eagerly created singleton that chooses the server the login will use. The current address is
 * written into the cached LoginParam and the port into the cached NetworkParam in
 * ConfDataContainer, and both are then persisted. The history of saved servers lives in
 * ServerHelper. Choosing the public cloud clears the "set" flags on both caches; choosing a
 * private server sets them. resetServerByLastConfig and setServerToLatest pick the newest history
 * entry or fall back to the public cloud.
 */
package com.drabefen.manager.server;

import android.text.TextUtils;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.List;

/**
 * 服务器设置管理
 */

public class ServerManager {

    public static ServerManager instance = new ServerManager();

    /**
     * Fallback used when the port text does not parse as an integer.
     */
    public static final String DEFAULT_PORT = "1089";

    public static ServerManager getInstance() {
        return instance;
    }

    /**
     * Changed only through setPrivateLinkAccountServer; this class never reads it.
     */
    public boolean privateLinkAccountServer = false;


    /**
     * 获取之前保存的服务器
     */
    public List<ServerParam> getSavedServers() {
        return ServerHelper.getSavedServers();
    }

    /**
     * 删除该服务器数据
     *
     * @param server
     */
    public void deleteSavedServer(ServerParam server) {

        ServerHelper.deleteServer(server);
    }


    /**
     * 判断是否为公共服务器
     */
    public boolean isCurFMServer() {

        // No custom address counts as public. Otherwise the last address must appear in
        // ServerConfig's public-cloud set.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();

        if (!loginParam.isSetServerAddr) {
            return true;
        }

        return ServerConfig.getPublicCloudSet(ApplicationInstance.getInstance().getApplication()
                .getApplicationContext()).contains(loginParam.strLastServerAddr);
    }

    /**
     * 判断是否曾有旧的私有服务器
     */
    public boolean isOldPrivateServer() {

        return ServerHelper.getOldPrivateServer();
    }

    /**
     * 判断用户是否手动设置过服务器
     */
    public boolean isUserServerSetting() {

        return ServerHelper.getUserServerSetting();
    }


    /**
     * 根据上一次的设置还原当前服务器
     */
    public void resetServerByLastConfig() {
        // Index 0 is the newest entry, because saveServerToList inserts at the front.
        if (isUserServerSetting() && getSavedServers().size() != 0) {
            ServerParam server = getSavedServers().get(0);
            setCurServer(server.mServerAddress, server.mServerPort);
        } else {
            setCurDefaultFmServer();
        }
    }


    /**
     * 设置当前服务器
     *
     * @param serverAddress 服务器地址
     * @param serverPort    服务器端口
     */
    public void setCurServer(String serverAddress, String serverPort) {
        // Updates the login caches but leaves the saved history unchanged.
        setServer(serverAddress, serverPort, false);
    }

    /**
     * 设置当前服务器并保存至本地
     *
     * @param serverAddress 服务器地址
     * @param serverPort    服务器端口
     */
    public void saveServerToGlobalAndLocal(String serverAddress, String serverPort) {
        // Updates the login caches and also moves the pair to the front of the saved history.
        setServer(serverAddress, serverPort, true);
    }



    /**
     * 将上次服务器地址存入
     *
     * @param lastServerAddress 服务器地址
     * @param serverPort        服务器端口
     */
    private void saveServerToGlobalLoginParam(String lastServerAddress, int serverPort) {

        // Out-of-range or empty input returns without writing anything, so the caches keep the
        // previous server. Example: port 70000 parses but stops here.
        if (TextUtils.isEmpty(lastServerAddress) || serverPort < 0 || serverPort > 65535) {
            return;
        }

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();

        // isCurFMServer reads this flag to decide between public and private.
        loginParam.isSetServerAddr = true;
        // 只是因为此处没有连接地址，所以强制输入空串
        loginParam.strLoginAddrLink = "";
        loginParam.strLastServerAddr = lastServerAddress;

        // 将服务器地址设置到登录相关信息中
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        // The port lives in a separate cached object from the address, so both must be written
        // back.
        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();

        // 把端口号添加到缓存
        networkParam.isSetServerPort = true;
        networkParam.dwServerPort = serverPort;

        // 将登录网络相关的信息保存到缓存中，目的是为了保存端口
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        // 持久化，使用户下次登录能够设置上次的服务器
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 设置当前服务器
     *
     * @param serverAddress 服务器地址
     * @param serverPort    服务器端口
     * @param save          是否保存
     */
    private void setServer(String serverAddress, String serverPort, boolean save) {

        // An empty address or port leaves every cache and the history as they were.
        if (TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(serverPort)) {
            return;
        }

        int port = 0;
        try {
            // Example: "80a" or " 8080" fails to parse and becomes 1089.
            port = Integer.parseInt(serverPort);
        } catch (NumberFormatException exception) {
            port = Integer.parseInt(DEFAULT_PORT);
        }
        // 将设置的地址保存到loginParam中，以便登录时使用
        saveServerToGlobalLoginParam(serverAddress, port);

        // 若save为true,则保存至本地
        if (save) {
            // 保存地址与端口号,持久化
            ServerHelper.saveAddressAndPortToLocal(serverAddress, String.valueOf(port));
        }

    }

    /**
     * 设置是否是用户指定的服务器
     *
     * @param isUserSettingServer
     */
    public void setIsUserSetServer(boolean isUserSettingServer) {
        ServerHelper.setUserServerSetting(isUserSettingServer);
    }

    /**
     * Goes by the server currently in the login cache. If that server is private but the history
     * is empty, nothing changes.
     */
    public void setServerToLatest() {

        // 是否为fm
        if (isCurFMServer()) {
            // 切换到fm后，清除掉原来的地址信息
            setCurDefaultFmServer();
        } else {
            // 切换到私有服务器后，默认选择最新一次
            List<ServerParam> servers = getSavedServers();
            if (!servers.isEmpty()) {
                ServerParam server = servers.get(0);
                setCurServer(server.mServerAddress, server.mServerPort);
            }
        }
    }


    /**
     * Reverses saveServerToGlobalLoginParam. Only the port flag is cleared; dwServerPort keeps its
     * old value.
     */
    public void setCurDefaultFmServer() {

        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();

        loginParam.isSetServerAddr = false;
        // 只是因为此处没有连接地址，所以强制输入空串
        loginParam.strLoginAddrLink = "";
        loginParam.strLastServerAddr = "";

        // 将服务器地址设置到登录相关信息中
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfDataContainer.getInstance().getLoginNetworkParamFromCache();

        // 清除端口设置标志
        networkParam.isSetServerPort = false;

        // 将登录网络相关的信息保存到缓存中
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        // 持久化
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }


    public void setPrivateLinkAccountServer(boolean privateLinkAccountServer) {
        this.privateLinkAccountServer = privateLinkAccountServer;
    }

}
