/*
 * Handles command -76, whose status byte is data[3]: zero calls the host's h with -75, and any
 * other value calls q with an error message. Other commands go to the next handler when one is
 * set.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class FirmwareTransferHandler extends PacketHandler<byte[]> {
    public FirmwareTransferHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -76) {
            if ((data[3] & 0xff) == 0) {
                //成功
                ((RobotRemotePenService) host).h((byte) -75);
            } else {
                ((RobotRemotePenService) host).q("固件传输数据不一致");
            }
        } else if (next != null) {
            next.handlePacket(data);
        }
    }
}
