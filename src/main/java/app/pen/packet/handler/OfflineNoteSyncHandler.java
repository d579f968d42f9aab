/*
 * Handles command -94, which carries one offline note header, and forwards other commands down the
 * chain. The payload after the three-byte prefix is copied into noteInfo, and the pen model code
 * j.a_4 selects how it is read. Some models hand the raw payload to n. The others decode a
 * minute-precision creation time and a note id, store a new OffLineNoteHead in k, pass k.a() to u
 * and call h with -93. When the packet is too short for its layout, q gets a message and k is left
 * as it was.
 */
package app.pen.packet.handler;

import app.config.PenModel;
import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.model.OffLineNoteHead;
import cn.robotpen.pen.service.RobotRemotePenService;

import java.util.Calendar;

public class OfflineNoteSyncHandler extends PacketHandler<byte[]> {
    public OfflineNoteSyncHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        if (data[1] == -94) {
            // The copy length is data[2] read unsigned, clipped to the bytes actually present
            // after index 2 and never negative. For example, data[2]=20 on a 15-byte array gives
            // min(20, 12)=12.
            int length = Math.max(0, Math.min(data[2] & 0xff, data.length - 3));
            byte[] noteInfo = new byte[length];
            System.arraycopy(data, 3, noteInfo, 0, length);

            // Models in this first group never have their payload decoded here; n receives the
            // clipped copy as is.
            if (((RobotRemotePenService) host).j.a_4 == PenModel.ELITE_PLUS.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.ELITE_PLUS_NEW.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.J0_A5.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.J0_A4.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.J0_A4_P.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9_J0.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.J0_T9.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9_YD.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T8A.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T8B.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T8C.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9E.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9A.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9W_WX.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9A_EN.code) {
                ((RobotRemotePenService) host).n(noteInfo);
            } else if (((RobotRemotePenService) host).j.a_4 == PenModel.T9B_YD2.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9W_TY.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9W_H.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9W_YJ.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.W9_XF.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.Y9W_A_XF.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9W_A_TY.code) {
                // Both start at -1, so a version array j.e shorter than two bytes can never match
                // 2.4 or 2.5 below; the loop only reads e[0] and e[1] when they exist.
                int major = -1;
                int minor = -1;
                for (int i = 0; i < ((RobotRemotePenService) host).j.e.length; i++) {
                    if (i == 0) {
                        major = ((RobotRemotePenService) host).j().e[i] & 0xff;
                    } else if (i == 1) {
                        minor = ((RobotRemotePenService) host).j().e[i] & 0xff;
                    }
                }
                // Version 2.4 or 2.5 is treated like the first group. Any other version is decoded
                // from absolute positions in the whole packet, not from noteInfo.
                if (major == 2 && (minor == 4 || minor == 5)) {
                    ((RobotRemotePenService) host).n(noteInfo);
                } else {
                    // Index 17 is the highest byte read. Year is an offset from 2000 (24 gives
                    // 2024), and the month is 1-based, hence the minus 1 for Calendar's 0-based
                    // months.
                    if (data.length >= 18) {
                        byte _y = data[13];
                        byte _mo1 = data[14];
                        byte _day1 = data[15];
                        byte _hour1 = data[16];
                        byte _min1 = data[17];
                        // set(y, mo, d, h, min) leaves seconds and milliseconds at the current
                        // time, and dividing by 1000 truncates to whole seconds.
                        Calendar cal = Calendar.getInstance();
                        cal.set((_y & 0xff) + 2000, (_mo1 & 0xff) - 1, (_day1 & 0xff), (_hour1 & 0xff), (_min1 & 0xff));
                        // The note id is built by u.d from four bytes passed from data[12] down to
                        // data[9].
                        int nid = ((RobotRemotePenService) host).u
                                .d(data[12], data[11], data[10],
                                        data[9]);
                        ((RobotRemotePenService) host).k = new OffLineNoteHead(
                                (int) (cal.getTimeInMillis() / 1000L), ((RobotRemotePenService) host)
                                .j.a_4, nid);

                        // Only the low bit of data[7] is kept, giving 0 or 1. It goes to u.d
                        // together with data[6] and data[5], and k.d is set before k.a() is handed
                        // to u.
                        int resync = 0 + ((data[7] & 0x01) == 1 ? 1 : 0);
                        ((RobotRemotePenService) host).k.d = ((RobotRemotePenService) host).u.d(((byte) resync),
                                data[6],
                                data[5]);

                        ((RobotRemotePenService) host)
                                .u(((RobotRemotePenService) host).k.a());
                        ((RobotRemotePenService) host)
                                .h((byte) -93);
                    } else {
                        ((RobotRemotePenService) host)
                                .q("数据长度<19");
                    }
                }
            } else if (((RobotRemotePenService) host).j.a_4 == PenModel.T9W_B.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9B_ZXB.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.T9W_TAL.code
                    || ((RobotRemotePenService) host).j.a_4 == PenModel.X9_TAL.code) {
                // This group reads offsets within noteInfo, i.e. packet index minus 3, so 17 bytes
                // are needed to reach noteInfo[16]. The time sits at [12..16], the id at [11] down
                // to [8], and k.d comes from [4], [3], [2].
                if (length >= 17) {
                    int year = (noteInfo[12] & 0xff) + 2000;
                    int month = (noteInfo[13] & 0xff);
                    int day = (noteInfo[14] & 0xff);
                    int hour = (noteInfo[15] & 0xff);
                    int minute = (noteInfo[16] & 0xff);
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month - 1, day, hour, minute);
                    int nid = ((RobotRemotePenService) host).u
                            .d(
                                    noteInfo[11],
                                    noteInfo[10],
                                    noteInfo[9],
                                    noteInfo[8]);
                    ((RobotRemotePenService) host).k = new OffLineNoteHead(
                            (int) (cal.getTimeInMillis() / 1000L),
                            ((RobotRemotePenService) host).j.a_4, nid);
                    ((RobotRemotePenService) host).k.d = ((RobotRemotePenService) host).u
                            .d(noteInfo[4],
                                    noteInfo[3],
                                    noteInfo[2]);
                    ((RobotRemotePenService) host).u(
                            ((RobotRemotePenService) host).k.a());
                    ((RobotRemotePenService) host).h((byte) -93);
                } else {
                    ((RobotRemotePenService) host).q("数据长度<17");
                }
            } else if (((RobotRemotePenService) host).j.a_4 == PenModel.T9W_B_KZ.code) {
                // Same minimum length but a different layout: the time is at [10..14] and the id
                // at [7] down to [4]. A two-byte value from [16] and [15] goes to k.h, and single
                // unsigned bytes [8] and [9] go to k.g and k.f.
                if (length >= 17) {
                    int year = (noteInfo[10] & 0xff) + 2000;
                    int month = (noteInfo[11] & 0xff);
                    int day = (noteInfo[12] & 0xff);
                    int hour = (noteInfo[13] & 0xff);
                    int minute = (noteInfo[14] & 0xff);
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month - 1, day, hour, minute);
                    int nid = ((RobotRemotePenService) host).u
                            .d(
                                    noteInfo[7],
                                    noteInfo[6],
                                    noteInfo[5],
                                    noteInfo[4]);
                    ((RobotRemotePenService) host).k = new OffLineNoteHead(
                            (int) (cal.getTimeInMillis() / 1000L),
                            ((RobotRemotePenService) host).j.a_4, nid);
                    ((RobotRemotePenService) host).k.h = ((RobotRemotePenService) host).u
                            .d(noteInfo[16],
                                    noteInfo[15]);
                    ((RobotRemotePenService) host).k.g = (noteInfo[8] & 0xff);
                    ((RobotRemotePenService) host).k.f = (noteInfo[9] & 0xff);
                    ((RobotRemotePenService) host).u(
                            ((RobotRemotePenService) host).k.a());
                    ((RobotRemotePenService) host).h((byte) -93);
                } else {
                    ((RobotRemotePenService) host).q("数据长度<18");
                }
            } else {
                // Any model code not listed above lands here. Fifteen bytes reach noteInfo[14];
                // the time is at [10..14] and the id at [9] down to [6]. No further fields of k
                // are set before u is called.
                if (length >= 15) {
                    int year = (noteInfo[10] & 0xff) + 2000;
                    int month = (noteInfo[11] & 0xff);
                    int day = (noteInfo[12] & 0xff);
                    int hour = (noteInfo[13] & 0xff);
                    int minute = (noteInfo[14] & 0xff);
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month - 1, day, hour, minute);
                    int nid = ((RobotRemotePenService) host).u
                            .d(noteInfo[9], noteInfo[8],
                                    noteInfo[7],
                                    noteInfo[6]);
                    ((RobotRemotePenService) host).k = new OffLineNoteHead(
                            (int) (cal.getTimeInMillis() / 1000L),
                            ((RobotRemotePenService) host).j.a_4, nid);
                    ((RobotRemotePenService) host).u(
                            ((RobotRemotePenService) host).k.a());
                    ((RobotRemotePenService) host).h((byte) -93);
                } else {
                    ((RobotRemotePenService) host).q("数据长度<15");
                }
            }

        } else if (next != null) {
            // Packets for other commands continue to the next handler only when one is set.
            next.handlePacket(data);
        }
    }
}
