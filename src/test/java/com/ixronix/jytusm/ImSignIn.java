package com.ixronix.jytusm;

import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.LoginActivity;
import com.wizhe.jytusm.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import org.robolectric.Robolectric;
import standin.server.OaServer;

/** What the collaboration tests share: a user logged in by SMS code on the login screen, IM connected. */
public final class ImSignIn {
    private ImSignIn() {
    }

    /** Logs the mobile in and opens the main tabs, which connect IM; returns them. */
    public static IndexTabActivity signIn(OaServer server, String mobile) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.tv_getSMS).performClick();
        OaScreens.await(() -> server.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_verify)).setText(server.smsCode(mobile));
        ((CheckBox) login.findViewById(R.id.cb_isRead)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        OaScreens.await(login::isFinishing);
        IndexTabActivity index = Robolectric.buildActivity(IndexTabActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return index;
    }
}
