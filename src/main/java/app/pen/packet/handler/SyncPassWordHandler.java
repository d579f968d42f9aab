/*
 * Handles packets with type byte 0xc8 by reading a number with PacketUtil.readInt and passing it
 * to each registered receiver as the old sync password; other packets go to the next handler.
 */
package app.pen.packet.handler;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class SyncPassWordHandler extends PacketHandler<byte[]> {

    public SyncPassWordHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[1] == (byte) 0xc8) {
            int passWord = PacketUtil.readInt(packet);
            // The loop counts down from the size beginBroadcast returns; an exception from one
            // receiver is printed and the rest are still called before finishBroadcast.
            int i = ((RobotRemotePenService)host).h.beginBroadcast();
            while (--i >= 0) {
                try {
                    ((RobotRemotePenService)host).h.getBroadcastItem(i)
                            .onSetSyncPassWordWithOldPassWord(passWord);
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
