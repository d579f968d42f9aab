/*
 * Handles packets whose command byte data[1] is -78 and passes every other packet to the next
 * handler, if one is set. For -78 it calls the host's h with -78 and k(data[3]), then calls r with
 * f_4, the length of p, and a type label.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class ConnectionTypeHandler extends PacketHandler<byte[]> {
    public ConnectionTypeHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -78) {
            ((RobotRemotePenService) host).h((byte) -78,
                    ((RobotRemotePenService) host).k(data[3]));
            String type = "BLE";
            // This is a reference comparison: the label is "BLE" only when p and m are the same
            // object, and "MCU" otherwise.
            if (((RobotRemotePenService) host).p == ((RobotRemotePenService) host).m) {
                type = "BLE";
            } else {
                type = "MCU";
            }
            ((RobotRemotePenService) host).r(((RobotRemotePenService) host)
                    .f_4, ((RobotRemotePenService) host).p.length, type);
        } else if (next != null) {
            next.handlePacket(data);
        }
    }
}
