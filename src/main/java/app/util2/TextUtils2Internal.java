package app.util2;

import com.alibaba.fastjson.parser.deserializer.ASMDeserializerFactory;
import com.google.protobuf.BinaryWriter;

/**
 * Statics moved out of TextUtils2 that reach package-private library classes (fastjson's
 * ASMDeserializerFactory.Context, protobuf's BinaryWriter). Nothing calls them and no public API
 * does their work, so this file stays out of the build (see README).
 */
public class TextUtils2Internal {

    public static int appendContextVar(StringBuilder stringBuilder, String s1, String s2, ASMDeserializerFactory.Context context) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        return context.var(stringBuilder.toString());
    }

    /**
     * The length is the bytes written since mark n. This writer fills from the end, so writing the
     * length after the payload and the tag after that gives tag, length, payload in the output.
     * Swapping the two calls would corrupt the field.
     */
    public static void writeLengthPrefixed(BinaryWriter binaryWriter, int n, int n2, int n3) {
        int length = binaryWriter.getTotalBytesWritten() - n;
        binaryWriter.writeVarint32(length);
        binaryWriter.writeTag(n2, n3);
    }
}
