/*
 * Handles command -113 by combining data[4] and data[3] through util.d into one int. It delivers
 * that int to each registered callback's onMemorySizeCallBack. Other commands fall through to the
 * next handler, if any.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class MemorySizeHandler extends PacketHandler<byte[]> {
    public MemorySizeHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -113) {
            int memorySize = util.d(data[4], data[3]);
            RobotRemotePenService service = (RobotRemotePenService) host;
            int beginBroadcast = service.h.beginBroadcast();
            // Counts down from the broadcast count, so indices count-1 through 0 are each visited
            // once; an exception from one callback is printed and does not skip the rest.
            while (--beginBroadcast >= 0) {
                try {
                    service.h.getBroadcastItem(beginBroadcast).onMemorySizeCallBack(memorySize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Always reached after the loop, because every callback exception is caught inside it,
            // so the broadcast opened above is always closed.
            service.h.finishBroadcast();
        } else if (next != null) {
            next.handlePacket(data);
        }

    }
}
