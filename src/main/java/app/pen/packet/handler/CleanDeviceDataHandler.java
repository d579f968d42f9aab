/*
 * Handles packets with type byte 0xcb by reading a clean type and sending it to every registered
 * receiver; other packets go to the next handler, or are dropped when there is none.
 */
package app.pen.packet.handler;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class CleanDeviceDataHandler extends PacketHandler<byte[]> {

    public CleanDeviceDataHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[1] == (byte) 0xcb) {

            // Byte 3 is read unsigned, so the type is 0 to 255; byte 2 is not used here.
            int type = packet[3] & 0xff;
            int i = ((RobotRemotePenService)host).h.beginBroadcast();
            while (--i >= 0) {
                try {
                    ((RobotRemotePenService)host).h.getBroadcastItem(i)
                            .onCleanDeviceDataWithType(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((RobotRemotePenService)host).h.finishBroadcast();

        } else {
            if (nextHandler != null) {
                nextHandler.handle(packet);
            }
        }
    }
}
