/*
 * Handles command -91, sent at the end of an offline note transfer. Status 0 calls h with -91 and
 * payload 3, and status 1 calls it with -91 and payload 2. Any other status finishes the current
 * note: C gets j().i minus one, every callback receives the note under the service lock, and l and
 * k are cleared. Then h is called with -94 when more remain, or with -95, and B is cleared.
 */
package app.pen.packet.handler;

import app.log.ExtendedPenServiceHost;
import app.log.LogWriter;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class OfflineSyncFinishHandler extends PacketHandler<byte[]> {
    public OfflineSyncFinishHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -91) {
            // Read unsigned, so a byte like 0xFF becomes 255 and takes the finishing branch rather
            // than a negative value.
            final int result = data[3] & 0xff;
            if (result == 0) {
                ((RobotRemotePenService) host).h((byte) -91,
                        new byte[]{0x03});
            } else if (result == 1) {
                ((RobotRemotePenService) host).h((byte) -91,
                        new byte[]{0x02});
            } else {
                boolean needGetNext = false;
                int llsys = ((RobotRemotePenService) host).j().i;
                // For example, i=3 gives 2, so needGetNext is true and h later gets -94; i=1 gives
                // 0, which ends the sync with -95.
                int deletedFile = llsys - 1;
                ((RobotRemotePenService) host).C(deletedFile);
                if (deletedFile > 0) {
                    needGetNext = true;
                }
                //处理笔记
                RobotRemotePenService service = (RobotRemotePenService) host;
                // Holding the service's monitor keeps k and l consistent, for other code
                // synchronized on the service, between reading them for the callbacks and clearing
                // them.
                synchronized (service) {
                    String dataPath;
                    String headPath;
                    // When z is set, the header k.a() is written through LogWriter under number A,
                    // and callbacks get head and data paths in directory number A. Incrementing A
                    // makes the next note use a fresh directory. Otherwise both paths stay null.
                    if (service.z) {
                        LogWriter.writeHead(service.k.a(), String.valueOf(service.A));
                        String dir = "/storage/emulated/0/Android/data/robotsyc/files/penLogs/syc" + service.A;
                        headPath = dir + "/head";
                        dataPath = dir + "/data";
                        service.A++;
                    } else {
                        dataPath = null;
                        headPath = null;
                    }
                    int beginBroadcast = service.h.beginBroadcast();
                    while (--beginBroadcast >= 0) {
                        try {
                            if (service.z) {
                                service.h.getBroadcastItem(beginBroadcast)
                                        .onRemoteLargeOffLineNoteSyncFinished(headPath, dataPath);
                                // Skips the in-memory callback, so each item receives exactly one
                                // of the two calls.
                                continue;
                            }
                            service.h.getBroadcastItem(beginBroadcast)
                                    .onRemoteOffLineNoteSyncFinished(service.k.a(), service.l.toByteArray());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    service.h.finishBroadcast();
                    // Runs after the broadcast. k stays null until OfflineNoteSyncHandler stores a
                    // new header, so anything reading k.a() before then fails.
                    service.l.reset();
                    service.k = null;
                }

                if (needGetNext) {
                    ((RobotRemotePenService) host).h((byte) -94,
                            new byte[0]);
                } else {
                    ((RobotRemotePenService) host).h((byte) -95,
                            new byte[0]);
                    ((RobotRemotePenService) host).B = false;
                }
            }

        } else if (next != null) {
            next.handlePacket(data);
        }
    }
}
