/*
 * Checks the RongIM connection and, only when it is CONNECTED, asks the IM server for friend
 * requests, so that UnreadCountCallback can update the contacts tab's badge. Otherwise it does
 * nothing.
 */
package app.contacts.callback;

import app.net.ImApi;

import com.ixronix.jytusm.fragment.Contacts2TabFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 联系人界面，检测连接状态回调
 */
public class ConnectionCheckTask implements Runnable {

    private final Contacts2TabFragment fragment;

    public ConnectionCheckTask(Contacts2TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
        if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            // A new ImApi is built on each connected run and kept on the fragment.
            fragment.imApi = new ImApi(fragment.context);
            fragment.imApi.getFriendRequests(new UnreadCountCallback(fragment));
        }
    }
}
