/*
 * Decodes pen packets whose type byte is 0x81 or 0x85 and forwards any other type down the handler
 * chain. For 0x81 the payload after the three-byte header goes whole to the host's z method. For
 * 0x85 the payload is split into 5-byte points, and each point becomes coordinates, a pressure
 * level and a type code sent to every registered receiver.
 */
package app.pen.handler.data;

import android.widget.Toast;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class PenPointHandler extends PacketHandler<byte[]> {

    public PenPointHandler(ExtendedPenServiceHost host) {
        super(host);
    }


    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[1] == (byte) 0x81) {
             // The length in byte 2 is read unsigned (0 to 255); a 13-byte packet allows at most
             // 10, and any larger value drops the packet.
             int len = packet[2] & 0xff;
            if (len > packet.length - 3) {
                return;
            }
             byte[] b = new byte[len];
            System.arraycopy(packet, 3, b, 0, len);

            ((RobotRemotePenService)host).z(b);

        } else if (packet[1] == (byte) 0x85) {
            int len = packet[2] & 0xff;
            if (len > packet.length - 3) {
                return;
            }
             byte[] b = new byte[len];
            System.arraycopy(packet, 3, b, 0, len);

            // each point takes 5 bytes: x (2), y (2), pressure and state (1)
            if (len % 5 == 0) {
                // A payload whose length is not a multiple of 5 sends nothing. Receivers are
                // visited from the count beginBroadcast returns down to zero, and each gets every
                // point in order.
                int i = ((RobotRemotePenService)host).h.beginBroadcast();
                while (--i >= 0) {
                    try {
                        for (int m = 0; m < len / 5; m++) {
                            // Each coordinate passes the pair's second byte to d first, then its
                            // first byte.
                            int mouseX = ((RobotRemotePenService)host).u.d(b[m * 5 + 1], b[m * 5 + 0]);
                            int mouseY = ((RobotRemotePenService)host).u.d(b[m * 5 + 3], b[m * 5 + 2]);
                            // Pressure is the top five bits of the point's fifth byte, 0 to 31,
                            // scaled by 32 to 0 to 992; a fifth byte of 0xF9 gives 31, so 992.
                            int silage = ((b[m*5+1+3]&0xff)&0xf8)>>>3;
                            int pStage = silage * 32;


                            byte type;
                            // The low three bits pick the type: 1 to 0x10, 2 to 0x11, 3 to 0x20, 4
                            // to 0x21, 5 to 0x30, 6 to 0x31, and 0 or 7 to 0; 0xF9 gives 0x10.
                            switch (b[4+m*5] & 0x7){

                                case 0x03:
                                    type = 0x20;
                                    break;
                                case 0x02:

                                    type = 0x11;
                                    break;
                                case 0x05:

                                    type = 0x30;
                                    break;
                                case 0x04:

                                    type = 0x21;

                                    break;
                                case 0x01:

                                    type = 0x10;
                                    break;
                                case 0x06:
                                    type = 0x31;

                                    break;

                                default:
                                    type =0;
                            }

                            if (((RobotRemotePenService)host).h == null || ((RobotRemotePenService)host).j == null) {
                                Toast.makeText(((RobotRemotePenService)host), "连接已断开，请重新连接", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                ((RobotRemotePenService)host).h.getBroadcastItem(i)
                                        .onRemotePenPositionChanged(((RobotRemotePenService)host).j.a_4, mouseX, mouseY,
                                                pStage, type);
                            }
                        }
                    } catch (Exception e) {
                        // An exception skips the remaining points for this receiver only, and the
                        // loop goes on to the next one.
                        e.printStackTrace();
                    }
                }
                ((RobotRemotePenService)host).h.finishBroadcast();
            }

        } else {
            if (nextHandler != null) {
                nextHandler.handle(packet);
            }
        }
    }
}
