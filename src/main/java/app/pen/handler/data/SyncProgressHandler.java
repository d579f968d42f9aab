/*
 * Treats every packet whose first byte is not 0xaa as sync data: it is optionally logged, written
 * through the host's l, and a progress report of scene id, total count and current size is sent to
 * each registered receiver. Packets starting with 0xaa go down the handler chain.
 */
package app.pen.handler.data;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.log.LogWriter;
import app.pen.packet.PacketHandler;

import java.io.IOException;

public class SyncProgressHandler extends PacketHandler<byte[]> {

    public SyncProgressHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[0] != (byte) 0xaa) {

            // Logging happens only when the host's z flag is set, with the host's A value passed
            // as text.
            if(((RobotRemotePenService)host).z){
                LogWriter.writeData(packet, String.valueOf(((RobotRemotePenService)host).A));
            }

            // A failed write is only printed, and the progress report is still sent.
            try {
                ((RobotRemotePenService)host).l.write(packet);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String currentSceneUid = ((RobotRemotePenService)host).j.c;
            int totalCount = ((RobotRemotePenService)host).k.c;
            // Read after the write.
            int currentCount = ((RobotRemotePenService)host).l.size();

            int i = ((RobotRemotePenService)host).h.beginBroadcast();
            while (--i >= 0) {
                try {
                    ((RobotRemotePenService)host).h.getBroadcastItem(i)
                            .onRemoteSyncProgress(currentSceneUid,
                                    totalCount, currentCount);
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
