/*
 * Handles command -116 by combining data[4] and data[3] through util.d into a sleep time. It
 * delivers that value to each callback's onSleeptimeCallBack, and other commands fall through to
 * the next handler.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class SleepTimeHandler extends PacketHandler<byte[]> {
    public SleepTimeHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;

        if (data[1] == -116) {
            int sleepTime = util.d(data[4], data[3]);
            RobotRemotePenService service = (RobotRemotePenService) host;
            int beginBroadcast = service.h.beginBroadcast();
            // Counts down so every index from count-1 to 0 is visited once; any exception from a
            // callback is printed, the rest still run, and finishBroadcast is always reached.
            while (--beginBroadcast >= 0) {
                try {
                    service.h.getBroadcastItem(beginBroadcast).onSleeptimeCallBack(sleepTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            service.h.finishBroadcast();
        } else if (next != null) {
            next.handlePacket(data);
        }

    }
}
