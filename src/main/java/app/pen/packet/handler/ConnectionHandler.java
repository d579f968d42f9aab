/*
 * Calls the host's a method when the packet's type byte is 0xc9 and otherwise passes the packet to
 * the next handler; with no next handler it is dropped.
 */
package app.pen.packet.handler;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class ConnectionHandler extends PacketHandler<byte[]> {

    public ConnectionHandler(ExtendedPenServiceHost host) {
        super(host);
    }


    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if(packet[1] == (byte) 0xc9) {
            ((RobotRemotePenService)host).a();
        } else {
            if (nextHandler != null) {
                nextHandler.handle(packet);
            }
        }
    }
}
