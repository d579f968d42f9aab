/*
 * Answers command -77 by calling the host's h with -77 and the result of u.e applied to the host's
 * q. The packet's own payload is never read. Other commands pass to next when it is set.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class StatusQueryHandler extends PacketHandler<byte[]> {
    public StatusQueryHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;

        if (data[1] == -77) {
            ((RobotRemotePenService) host).h((byte) -77,
                    ((RobotRemotePenService) host).u.e(((RobotRemotePenService) host)
                            .q));
        } else if (next != null) {
            next.handlePacket(data);
        }
    }
}
