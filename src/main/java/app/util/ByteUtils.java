package app.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.util2.TextUtils2;

public class ByteUtils {
    public short packShort(byte low, byte high) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(low);
        buffer.put(high);
        return buffer.getShort(0);
    }

    public String toHexStringWithPrefix(byte... bytes) {
        StringBuffer sb = new StringBuffer();
        for (Object x:bytes) {
            String hex = Integer.toHexString(((byte) x) & 0xFF).toUpperCase();
            sb.append(" 0x");
            if (hex.length() < 2) hex = TextUtils2.concatStrings("0", hex);
            sb.append(hex);
        }
        return sb.toString();
    }

    public String toHexString(byte... bytes) {
        StringBuffer sb = new StringBuffer();
        for (Object x:bytes) {
            String hex = Integer.toHexString(((byte) x) & 0xFF).toUpperCase();
            if (hex.length() < 2) hex = TextUtils2.concatStrings("0", hex);
            sb.append(hex);
        }
        return sb.toString();
    }

    // Big-endian value of the last (at most) four bytes
    public int toInt(byte... bytes) {
        int start = bytes.length - 4;
        int result = 0;
        for (int idx = Math.max(start, 0); idx < bytes.length; idx++) {
           int shift =(bytes.length - idx - 1) * 8;
           result |= (bytes[idx] & 0x000000FF) << shift;
        }
        return result;
    }

    // Little-endian byte order
    public byte[] toBytes(int value) {
        byte[] result = new byte[]{(byte) (value & 0x000000FF),
                (byte) ((value & 0x0000FF00) >> 8),
                (byte) ((value & 0x00FF0000) >> 16),
                (byte) ((value & 0xFF000000) >> 24)};
        return result;
    }

}
