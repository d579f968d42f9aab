/*
 * Handles command -114 by storing five values from the packet in fields of j() via util.d. m takes
 * data[3], k takes data[5] and data[4], j takes data[7] and data[6], l takes data[9] and data[8],
 * and n takes data[10]. It then reports a width and height to every registered callback.
 */
package app.pen.packet.handler;

import android.os.RemoteException;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class ScreenSizeHandler extends PacketHandler<byte[]> {
    public ScreenSizeHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -114) {
            ((RobotRemotePenService) host).j().m = util.d(data[3]);
            ((RobotRemotePenService) host).j().k = util
                    .d(data[5], data[4]);
            ((RobotRemotePenService) host).j().j = util
                    .d(data[7], data[6]);
            ((RobotRemotePenService) host).j().l = util
                    .d(data[9], data[8]);
            ((RobotRemotePenService) host).j().n = util.d(data[10]);
            // These repeat the util.d pairs stored above, so width matches j().j and height
            // matches j().k. For example, data[6..7] feed width while data[4..5] feed height.
            int width = util.d(data[7], data[6]);
            int height = util.d(data[5], data[4]);
            RobotRemotePenService service = (RobotRemotePenService) host;
            int beginBroadcast = service.h.beginBroadcast();
            // Visits each callback index once from the highest down; a RemoteException from one
            // callback is printed and the loop continues.
            while (--beginBroadcast >= 0) {
                try {
                    service.h.getBroadcastItem(beginBroadcast).onWidthAndHeight(width, height);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            service.h.finishBroadcast();
        } else {
            next.handlePacket(data);
        }
    }
}
