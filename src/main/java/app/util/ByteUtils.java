package app.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.util2.TextUtils2;

public class ByteUtils {
    public short packShort(byte paramByte1, byte paramByte2) {
        ByteBuffer localByteBuffer = ByteBuffer.allocate(2);
        localByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        localByteBuffer.put(paramByte1);
        localByteBuffer.put(paramByte2);
        return localByteBuffer.getShort(0);
    }

    public String toHexStringWithPrefix(byte... bytes) {
        StringBuffer localStringBuffer = new StringBuffer();
        for (Object x:bytes) {
            String str1 = Integer.toHexString(((byte) x) & 0xFF).toUpperCase();
            localStringBuffer.append(" 0x");
            if (str1.length() < 2) str1 = TextUtils2.concatStrings("0", str1);
            localStringBuffer.append(str1);
        }
        return localStringBuffer.toString();
    }

    public String toHexString(byte... bytes) {
        StringBuffer localStringBuffer = new StringBuffer();
        for (Object x:bytes) {
            String str = Integer.toHexString(((byte) x) & 0xFF).toUpperCase();
            if (str.length() < 2) str = TextUtils2.concatStrings("0", str);
            localStringBuffer.append(str);
        }
        return localStringBuffer.toString();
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
