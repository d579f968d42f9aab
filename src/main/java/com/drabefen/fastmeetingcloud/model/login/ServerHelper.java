package com.drabefen.fastmeetingcloud.model.login;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的服务器列表，与 com.drabefen.manager.server.ServerHelper 存在同一处
 */
public class ServerHelper {

    public static void saveAddressAndPortToLocal(String serverAddress, String serverPort) {
        com.drabefen.manager.server.ServerHelper.saveAddressAndPortToLocal(serverAddress, serverPort);
    }

    public static void deleteServer(ServerParam param) {
        com.drabefen.manager.server.ServerHelper.deleteServer(
                new com.drabefen.manager.server.ServerParam(param.serverAddress, param.serverPort));
    }

    public static List<ServerParam> getSavedServers() {
        List<ServerParam> list = new ArrayList<>();
        for (com.drabefen.manager.server.ServerParam server : com.drabefen.manager.server.ServerHelper.getSavedServers()) {
            list.add(new ServerParam(server.mServerAddress, server.mServerPort));
        }
        return list;
    }

    public static boolean getUserServerSetting() {
        return com.drabefen.manager.server.ServerHelper.getUserServerSetting();
    }

    public static void setUserServerSetting(boolean userSettingServer) {
        com.drabefen.manager.server.ServerHelper.setUserServerSetting(userSettingServer);
    }
}
