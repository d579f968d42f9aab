package com.ixronix.jytusm.bean;

/**
 * Posted on the event bus when the IM connection state is known: 1 connected, 0 not connected.
 */
public class IMConnectEvent {
    public final int status;

    public IMConnectEvent(int status) {
        this.status = status;
    }
}
