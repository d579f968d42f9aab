/*
 * Decodes a 12-byte packet with type byte 0x80 into x and y values and reports them to every
 * registered receiver with a fixed first argument of 1, pressure 1000 and type 0x11. Packets of
 * any other size or type go down the handler chain.
 */
package app.pen.handler.data;

import android.widget.Toast;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class PenPositionHandler extends PacketHandler<byte[]> {

    public PenPositionHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;

        if (packet.length == 12 && packet[1] == (byte) 0x80) {

            // repack the coordinate bits of bytes 4..7 into two byte pairs (x, y)
             byte[] cData = new byte[4];

            // x comes from byte 7 and the low six bits of byte 6; y from the top two bits of byte
            // 6, all of byte 5 and the low four bits of byte 4. A byte 6 of 0xC5 gives 0x05 in
            // cData[1] and 3 in the low two bits of cData[2].
            cData[0] = packet[7];

            cData[1] =(byte) (packet[6] & 0x3f &0xff);

            cData[2] =(byte) ((packet[6] &0xff) >>> 6  | ((packet[5] ) << 2 ));

            cData[3] = (byte) ((((packet[5]& 0xff) >>> 6 )) | (packet[4] << 2 & 0x3f));

            int i = ((RobotRemotePenService)host).h.beginBroadcast();

            while (--i >= 0) {

                // The single-pass loop lets break end the attempt for the current receiver after
                // an exception; later receivers are still called.
                for (int check = 0; check < 1; check++) {

                    try {
                        int mouseX = ((RobotRemotePenService)host).u.d(cData[1], cData[0]);
                        // y is decoded the same way as x, so a negative d() result stays
                        // negative.
                        int mouseY = ((RobotRemotePenService)host).u.d(cData[3], cData[2]);


                        if (((RobotRemotePenService)host).h == null
                                || ((RobotRemotePenService)host).j == null) {
                            Toast.makeText(((RobotRemotePenService)host), "连接已断开，请重新连接", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            ((RobotRemotePenService)host).h.getBroadcastItem(i)
                                    .onRemotePenPositionChanged(1,
                                            mouseX, mouseY, 1000, (byte) 0x11);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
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
