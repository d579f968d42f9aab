package com.ixronix.config;

import org.robolectric.RuntimeEnvironment;

import standin.server.LegacyServer;

/** The older generation's session as its login leaves it, for the user of this mobile the stand-in holds. */
public final class SignedIn {
    private SignedIn() {
    }

    public static UserSession as(LegacyServer server, String mobile) {
        LegacyServer.Member m = server.members.get(mobile);
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        session.init();
        session.setPhoneNumber(m.sjhm);
        session.setUid(m.userid);
        session.setRealName(m.xm);
        session.setGroupCode(m.jtbm);
        session.setOrgCode(m.orgcode);
        session.setBmmc(m.bmmc);
        return session;
    }
}
