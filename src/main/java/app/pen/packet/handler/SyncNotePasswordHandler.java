/*
 * Handles command -96 by reducing the packet to one int with util.d and broadcasting it to each
 * callback's onStartSyncNoteWithPassWord. Other commands go to the next handler, if any.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class SyncNotePasswordHandler extends PacketHandler<byte[]> {
    public SyncNotePasswordHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;

        if (data[1] == -96) {
            // Unlike the sibling handlers, which pass selected bytes, util.d receives the whole
            // packet array here, prefix bytes included.
            int value = util.d(data);
            RobotRemotePenService service = (RobotRemotePenService) host;
            int beginBroadcast = service.h.beginBroadcast();
            // Counts down over every callback index once; one callback's exception is printed
            // without stopping the others.
            while (--beginBroadcast >= 0) {
                try {
                    service.h.getBroadcastItem(beginBroadcast).onStartSyncNoteWithPassWord(value);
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
