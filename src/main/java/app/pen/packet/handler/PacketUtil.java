package app.pen.packet.handler;

import cn.robotpen.pen.utils.BytesHelper;

/**
 * 读取智能笔数据包里的数字
 */
public class PacketUtil {

    private static final BytesHelper HELPER = new BytesHelper();

    /**
     * 数据包（0xaa、命令、长度、数据）取其数据部分，其余字节整体读取；低字节在前
     */
    public static int readInt(byte[] data) {
        return HELPER.d(data);
    }
}
