/*
 * Keeps a most-recent-first history of up to three server address/port pairs in memory and mirrors
 * it into shared preferences as one "address,port;" string. The list is read from that string
 * once, when the class initialises. Saving and deleting change the in-memory list, then rewrite
 * the whole string. Two boolean preference flags, for an earlier private server and for a
 * user-chosen server, are also read and written here. Callers get copies of the list, never the
 * live one.
 */
package com.drabefen.manager.server;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.util.ShareUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 获取服务器地址和端口的帮助类
 */

public class ServerHelper {
    /**
     * 不可实例化
     */
    public ServerHelper() {
        // Always throws, so the class is used only through its static members.
        throw new RuntimeException("do not allow to create ServerHelper instance");
    }

    public static final String TAG = "ServerHelper";

    /**
     * Cap on history length, enforced in saveServerToList by dropping the oldest entry.
     */
    public static final int MAX_SAVE_SERVER = 3;

    public static String XML_SERVER_PRIVATE_SETTING = "server_private_setting";
    public static String XML_SERVER_ADDRESS_AND_PORT = "server_address_and_port";
    public static String XML_USER_SERVER_SETTING = "server_auto_server_setting";

    /**
     * Filled during class initialisation, so ApplicationInstance must already hold the application
     * before ServerHelper is first touched.
     */
    public static LinkedList<ServerParam> serverParams = getLocalServer();

    /**
     * 删除该服务器
     *
     * @param server
     */
    public static void deleteServer(ServerParam server) {
        // Matching uses ServerParam.equals, so address case is ignored; storage is rewritten even
        // when nothing was removed.
        serverParams.remove(server);
        saveServerToLocal();
    }

    /**
     * 判断是否曾经设置过私有服务器
     */
    public static boolean getOldPrivateServer() {
        return ShareUtil.getBoolean(ApplicationInstance.getInstance().getApplication().getApplicationContext(),
                XML_SERVER_PRIVATE_SETTING, false);
    }


    /**
     * 获取之前保存的服务器
     */
    public static List<ServerParam> getSavedServers() {

        // A new ArrayList, so changes made by callers do not reach the shared history.
        return new ArrayList<>(serverParams);
    }


    /**
     * 判断用户是否手动设置过服务器
     */
    public static boolean getUserServerSetting() {

        return ShareUtil.getBoolean(ApplicationInstance.getInstance().getApplication().getApplicationContext(),
                XML_USER_SERVER_SETTING, false);
    }

    /**
     * 将数据保存到内存和本地存储中
     *
     * @param serverAddress 服务器地址
     * @param serverPort    服务器端口
     */
    public static void saveAddressAndPortToLocal(String serverAddress, String serverPort) {
        // 保存服务器
        saveServerToList(serverAddress, serverPort);
        // 持久化数据
        saveServerToLocal();
    }

    /**
     * Example: with [A,B,C], saving B gives [B,A,C]; saving D then gives [D,B,A,C], and C is
     * dropped. Changes memory only; saveServerToLocal persists.
     */
    public static void saveServerToList(String serverAddress, String serverPort) {
        ServerParam server = new ServerParam(serverAddress, serverPort);
        serverParams.remove(server);
        serverParams.offerFirst(server);
        if (serverParams.size() > MAX_SAVE_SERVER) {
            serverParams.pollLast();
        }
    }

    /**
     * 获取本地的服务器地址和端口信息
     */
    public static LinkedList<ServerParam> getLocalServer() {
        String serverAddressAndPort = ShareUtil.getString(
                ApplicationInstance.getInstance().getApplication().getApplicationContext(),
                XML_SERVER_ADDRESS_AND_PORT, "");
        Logger.info("ServerHelper", serverAddressAndPort);
        // An empty stored string yields one empty entry with fewer than two fields, which is
        // skipped, so the result is an empty list. Fields after the second are ignored.
        String[] servers = serverAddressAndPort.split(";");
        LinkedList<ServerParam> list = new LinkedList<>();
        for (String server : servers) {
            String[] info = server.split(",");
            if (info.length >= 2) {
                list.add(new ServerParam(info[0], info[1]));
            }
        }
        return list;
    }

    public static void saveServerToLocal() {
        // Writes entries in list order, so the newest stays first when reloaded.
        StringBuilder builder = new StringBuilder(256);
        for (ServerParam server : serverParams) {
            builder.append(server.mServerAddress).append(",")
                    .append(server.mServerPort).append(";");
        }
        // 保存到local
        ShareUtil.setShare(ApplicationInstance.getInstance().getApplication().getApplicationContext(),
                XML_SERVER_ADDRESS_AND_PORT, builder.toString());
    }

    /**
     * 设置成用户自定义服务器
     *
     * @param userSettingServer
     */
    public static void setUserServerSetting(boolean userSettingServer) {
        ShareUtil.setShare(ApplicationInstance.getInstance().getApplication().getApplicationContext(),
                XML_USER_SERVER_SETTING, userSettingServer);
    }

}
