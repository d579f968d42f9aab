/*
 * Handles packets with type byte 0xb5: it updates host state, calls the host's p method, then
 * sends the firmware-finished callback to every registered receiver. Any other packet goes to the
 * next handler.
 */
package app.pen.packet.handler;

import android.os.RemoteException;

import cn.robotpen.pen.service.RobotRemotePenService;

import app.config.PenModel;
import app.log.ExtendedPenServiceHost;
import app.pen.packet.PacketHandler;

public class FirmwareUpdateHandler extends PacketHandler<byte[]> {

    public FirmwareUpdateHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handle(Object data) {
        byte[] packet = (byte[]) data;
        if (packet[1] == (byte) 0xb5) {

            // The model code is read from the host's j().d; for any of the nine listed models the
            // host's d is set to 4, otherwise d keeps its value.
            int modelCode = PacketUtil.readInt(((RobotRemotePenService)host).j().d);

            if (modelCode == PenModel.T8A.code || modelCode == PenModel.T8B.code ||
                    modelCode == PenModel.T8C.code || modelCode == PenModel.T9A.code ||
                    modelCode == PenModel.T9W_B_KZ.code || modelCode == PenModel.T9W_WX.code||
                    modelCode == PenModel.T9E.code || modelCode == PenModel.X8.code||
                    modelCode == PenModel.X8E_A5.code) {
                ((RobotRemotePenService)host).d = 4;
            }

            ((RobotRemotePenService)host).j().r = 0;

            ((RobotRemotePenService)host).p();

            // All state changes happen before receivers are notified; only RemoteException is
            // caught per receiver.
            int i = ((RobotRemotePenService)host).h.beginBroadcast();
            while (--i >= 0) {
                try {
                    ((RobotRemotePenService)host).h.getBroadcastItem(i)
                            .onRemoteUpdateFirmwareFinished();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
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
