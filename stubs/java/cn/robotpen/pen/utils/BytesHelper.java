/* Stand-in for the RobotPen SDK's byte helper (cn.robotpen.pen.utils, not served by any registry):
 * the pen sends numbers low byte first; d(...) takes the bytes high byte first and gives the
 * unsigned number, e(...) gives a number's bytes low byte first. */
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

    public byte[] e(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
