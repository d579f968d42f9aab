package com.ixronix.jytusm;

import com.ixronix.jytusm.activity.IndexTabActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import standin.server.OaServer;

/** What the collaboration tests share: a user logged in by SMS code on the login screen, IM connected. */
public final class ImSignIn {
    private ImSignIn() {
    }

    /** Logs the mobile in and opens the main tabs, which connect IM; returns them. */
    public static IndexTabActivity signIn(OaServer server, String mobile) throws InterruptedException {
        IndexTabActivity index = OaScreens.login(server, mobile);
        OaScreens.await(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return index;
    }
}
