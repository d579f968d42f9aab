/*
 * Handles command -79 by passing one int to the host's g. When data[2] is non-zero that int is
 * data[3] read unsigned (0 to 255); otherwise it is -1, so an empty reply stays distinguishable
 * from a real zero. Other commands are forwarded.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class PenSelectHandler extends PacketHandler<byte[]> {
    public PenSelectHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -79) {
            int i = -1;
            if (data[2] != 0x00) {
                i = data[3] & 0xff;
            }
            ((RobotRemotePenService) host).g(i);
        } else if (next != null) {
            next.handlePacket(data);
        }
    }
}
