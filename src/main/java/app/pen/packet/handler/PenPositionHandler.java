/*
 * Handles command -118 and hands other commands to next. The pen model j().a_4 chooses between a
 * short form, which reads data[3] and data[4], and a long form, which also reads data[5]. T9B_YD2
 * always uses the long form, the listed models use it only for packets longer than five bytes, and
 * all others use the short form. Both forms pass values to the host's w, v and x.
 */
package app.pen.packet.handler;

import app.config.PenModel;
import app.log.ExtendedPenServiceHost;
import app.pen.core.packet.PacketHandler;
import cn.robotpen.pen.service.RobotRemotePenService;

public class PenPositionHandler extends PacketHandler<byte[]> {
    public PenPositionHandler(ExtendedPenServiceHost host) {
        super(host);
    }

    @Override
    public void handlePacket(Object msg) {
        byte[] data = (byte[]) msg;
        byte subCommand = data[1];
        if (data[1] == -118) {
            if (((RobotRemotePenService) host).j().a_4 == PenModel.T9B_YD2.code) {
                handleLongPacket(data);
            } else if (((RobotRemotePenService) host).j().a_4 == PenModel.T9W_TY.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.Y9W_A_XF.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.T9W_H.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.W9_XF.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.T9W_TAL.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.X9_TAL.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.T9W_A_TY.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.T9W_B.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.T9B_ZXB.code
                    || ((RobotRemotePenService) host).j().a_4 == PenModel.T9W_YJ.code) {

                // 读取版本字节，结果未使用
                int major = 0;
                int minor = 0;
                for (int i = 0; i < ((RobotRemotePenService) host).j().e.length; i++) {
                    if (i == 0) {
                        major = ((RobotRemotePenService) host).j().e[i] & 0xff;
                    } else if (i == 1) {
                        minor = ((RobotRemotePenService) host).j().e[i] & 0xff;
                    }
                }

                // A length above 5 guarantees data[5] exists for handleLongPacket; shorter packets
                // fall back to the short form instead of failing on the array bounds.
                if (data.length > 5) {
                    handleLongPacket(data);
                } else {
                    handleShortPacket(data);
                }
            } else {
                handleShortPacket(data);
            }
        } else {
            next.handlePacket(data);
        }
    }

    /**
     * w gets data[3] and data[4] as unsigned ints, v gets data[3] and 0, and x gets util.a of the
     * same two bytes as a short. Here w is called before v.
     */
    public void handleShortPacket(byte[] data) {
        ((RobotRemotePenService) host).w(data[3] & 0xff, data[4] & 0xff);
        ((RobotRemotePenService) host).v(data[3] & 0xff, 0);
        short penX = util.a(data[3], data[4]);
        ((RobotRemotePenService) host).x(penX);
    }

    /**
     * Unlike the short form, v is called before w, and w's second argument is util.a(data[4],
     * data[5]). x gets util.d over three bytes, passed from data[5] down to data[3].
     */
    public void handleLongPacket(byte[] data) {
        ((RobotRemotePenService) host).v(data[3] & 0xff, 0);
        ((RobotRemotePenService) host).w(data[3] & 0xff,
                util.a(data[4], data[5]));
        ((RobotRemotePenService) host).x(util.d(data[5], data[4], data[3]));
    }
}
