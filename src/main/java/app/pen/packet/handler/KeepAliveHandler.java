/*
 * Answers packets with type byte 0xd1 and forwards all others to the next handler.
 */
package app.pen.packet.handler;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class KeepAliveHandler extends PacketHandler<byte[]> {

    public int failCount = 0;

    public KeepAliveHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[1] == (byte) 0xd1) {
            // after more than 3 replies, send 0xd6 and start counting again
            if (failCount > 3) {
                ((RobotRemotePenService)host).h((byte) 0xd6, new byte[0]);

                failCount = 0;
            }else {
                ((RobotRemotePenService)host).g(5);
            }
            // The increment also follows a reset, so from 0 the first four replies call g(5), the
            // fifth sends 0xd6, and after that every fourth reply sends it.
            failCount ++;
        }else {

            if (nextHandler != null) {
                nextHandler.handle(packet);
            }
        }


    }
}
