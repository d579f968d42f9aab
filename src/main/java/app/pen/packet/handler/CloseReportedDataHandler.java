/*
 * Handles packets with type byte 0xca: a result number read by PacketUtil.readInt from the whole
 * packet is sent to each registered receiver, while other packets go to the next handler, if any.
 */
package app.pen.packet.handler;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class CloseReportedDataHandler extends PacketHandler<byte[]> {


    public CloseReportedDataHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[1] == (byte) 0xca) {
            int result = PacketUtil.readInt(packet);
            // Receivers are walked from the count beginBroadcast returns down to zero; a failing
            // receiver is only printed, and finishBroadcast follows.
            int i = ((RobotRemotePenService)host).h.beginBroadcast();
            while (--i >= 0) {
                try {
                    ((RobotRemotePenService)host).h.getBroadcastItem(i)
                            .onCloseReportedData(result);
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
