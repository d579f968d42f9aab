package com.drabefen.manager.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server the user sets is used for the next login, kept on the device and restored from there. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    @Test
    public void setsKeepsAndRestoresTheServer() {
        MeetingRooms.awaitSdkStart();
        ApplicationInstance.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ServerManager servers = ServerManager.getInstance();
        // as the server settings screen does; a port that is not a number falls back to the default
        servers.saveServerToGlobalAndLocal("127.0.0.1", "abc");
        servers.setIsUserSetServer(true);
        LoginParam login = ConfDataContainer.getInstance().getLoginInfoFromCache();
        assertTrue(login.isSetServerAddr);
        assertEquals("127.0.0.1", login.strLastServerAddr);
        assertEquals(1089, ConfDataContainer.getInstance().getLoginNetworkParamFromCache().dwServerPort);
        assertFalse(servers.isCurFMServer());
        ServerParam saved = ServerHelper.getLocalServer().getFirst();
        assertEquals("127.0.0.1", saved.mServerAddress);
        assertEquals("1089", saved.mServerPort);

        // back to the public server, then the loading screen restores the user's last server
        servers.setCurDefaultFmServer();
        assertTrue(servers.isCurFMServer());
        servers.resetServerByLastConfig();
        assertEquals("127.0.0.1", ConfDataContainer.getInstance().getLoginInfoFromCache().strLastServerAddr);
    }

    @Test
    public void keepsTheThreeLatestServersNewestFirst() {
        MeetingRooms.awaitSdkStart();
        ApplicationInstance.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ServerHelper.serverParams.clear();
        for (String host : new String[]{"10.0.0.1", "10.0.0.2", "10.0.0.3", "10.0.0.4"}) {
            ServerManager.getInstance().saveServerToGlobalAndLocal(host, "1089");
        }
        // saving a known server again moves it to the front instead of adding it twice
        ServerManager.getInstance().saveServerToGlobalAndLocal("10.0.0.2", "1089");
        assertEquals("[10.0.0.2, 10.0.0.4, 10.0.0.3]", addresses(ServerHelper.getLocalServer()));
        ServerManager.getInstance().saveServerToGlobalAndLocal("10.0.0.3", "1089");
        assertEquals("[10.0.0.3, 10.0.0.2, 10.0.0.4]", addresses(ServerManager.getInstance().getSavedServers()));
    }

    @Test
    public void aDeletedServerStaysDeletedAfterReload() {
        MeetingRooms.awaitSdkStart();
        ApplicationInstance.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ServerHelper.serverParams.clear();
        ServerManager.getInstance().saveServerToGlobalAndLocal("10.0.0.1", "1089");
        ServerManager.getInstance().saveServerToGlobalAndLocal("10.0.0.2", "1089");
        // as the server settings list does when the user deletes an entry
        ServerManager.getInstance().deleteSavedServer(new ServerParam("10.0.0.2", "1089"));
        assertEquals("[10.0.0.1]", addresses(ServerHelper.getLocalServer()));
    }

    private static String addresses(java.util.List<ServerParam> servers) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (ServerParam server : servers) {
            list.add(server.mServerAddress);
        }
        return list.toString();
    }
}
