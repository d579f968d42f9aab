/* Stand-in for the RobotPen SDK's byte helper (cn.robotpen.pen.utils, not served by any registry):
 * the pen sends numbers low byte first; d(...) takes the bytes high byte first and gives the
 * unsigned number, e(...) gives a number's bytes low byte first; a(...) and d(byte[]) take them
 * low byte first as the pen sends them. */
package cn.robotpen.pen.utils;

public class BytesHelper {

    public int d(byte b) {
        return b & 0xff;
    }

    public int d(byte high, byte low) {
        return (high & 0xff) << 8 | (low & 0xff);
    }

    public int d(byte b2, byte b1, byte b0) {
        return (b2 & 0xff) << 16 | (b1 & 0xff) << 8 | (b0 & 0xff);
    }

    public int d(byte b3, byte b2, byte b1, byte b0) {
        return (b3 & 0xff) << 24 | (b2 & 0xff) << 16 | (b1 & 0xff) << 8 | (b0 & 0xff);
    }

    /** Two bytes, low byte first, as a short. */
    public short a(byte low, byte high) {
        return (short) ((high & 0xff) << 8 | (low & 0xff));
    }

    /** The number a frame (0xAA, command, length, payload) carries in its payload; bytes that are
     * no frame are read whole. Low byte first, at most 4 bytes. */
    public int d(byte[] data) {
        int from = 0;
        int length = data.length;
        if (data.length >= 3 && data[0] == (byte) 0xaa) {
            from = 3;
            length = Math.min(data[2] & 0xff, data.length - 3);
        }
        int value = 0;
        for (int i = Math.min(length, 4) - 1; i >= 0; i--) {
            value = value << 8 | (data[from + i] & 0xff);
        }
        return value;
    }

    public byte[] e(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
