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
        // the IM stand-in stays connected from the last test: the wait below is for this sign-in
        RongIM.getInstance().logout();
        IndexTabActivity index = OaScreens.login(server, mobile);
        OaScreens.await(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return index;
    }
}
