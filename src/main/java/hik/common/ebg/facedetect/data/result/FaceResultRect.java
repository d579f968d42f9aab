/*
 * Holds a face box as x, y, width and height floats. toObject builds a fresh instance from four
 * consecutive floats at the buffer's position, and toString prints them in braces with no trailing
 * separator.
 */
package hik.common.ebg.facedetect.data.result;

import static app.util2.TextUtils2.appendFloatAndFlush;
import static app.util2.TextUtils2.toBuilder;

import java.nio.ByteBuffer;

/**
 * 人脸MBR坐标  返回人脸MBR的坐标描述
 */
public class FaceResultRect {

    /**
     * 人脸框左顶点的x轴坐标
     */
    public float x;
    /**
     * 人脸框左顶点的y轴坐标
     */
    public float y;
    /**
     * 人脸框的宽度
     */
    public float width;
    /**
     * 人脸框的高度
     */
    public float height;

    /**
     * Reads 16 bytes and advances the buffer. With fewer than 16 remaining, the ByteBuffer throws
     * BufferUnderflowException, and no instance is returned.
     */
    public static FaceResultRect toObject(ByteBuffer byteBuffer) {
        FaceResultRect faceResultRect = new FaceResultRect();
        faceResultRect.x = byteBuffer.getFloat();
        faceResultRect.y = byteBuffer.getFloat();
        faceResultRect.width = byteBuffer.getFloat();
        faceResultRect.height = byteBuffer.getFloat();
        return faceResultRect;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = toBuilder("{");
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(toBuilder("x:"), x, ", ", stringBuilder, "y:"), y, ", ", stringBuilder, "width:"), width, ", ", stringBuilder, "height:").append(height));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

}
