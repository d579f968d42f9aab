/*
 * Drops null packets and packets under 3 bytes, passing each other packet unchanged to the next
 * handler, so its bytes 0 to 2 exist.
 */
package app.pen.handler.data;

import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class MinLengthHandler extends PacketHandler<byte[]> {

    public MinLengthHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;

        if (packet == null || packet.length < 3) {
            return;
        }

        if (nextHandler != null) {
            nextHandler.handle(packet);
        }
    }

}
