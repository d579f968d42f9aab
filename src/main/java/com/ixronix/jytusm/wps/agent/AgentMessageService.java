package com.ixronix.jytusm.wps.agent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import agent.connection.AgentConnection;

/**
 * The agent WPS Office binds under the open intent's "agentClassName": it tells WPS which client
 * service of this app to bind next.
 */
public class AgentMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AgentConnection(this);
    }
}
