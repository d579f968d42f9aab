/*
 * Consumes command -92 without acting on it, so packets carrying it never reach later handlers.
 * Every other command goes to next when one is set.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;

public class ReservedCommandHandler extends PacketHandler<byte[]> {
    public ReservedCommandHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;

        if (data[1] == -92) {

            // 该指令不做处理，也不向下传递

        } else if (next != null) {
            next.handlePacket(data);
        }
    }
}
