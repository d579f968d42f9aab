/*
 * Copies one face's model bytes: an int size, then that many bytes, after which the buffer jumps
 * to the end of the 2048-byte FACE_MODEL_LEN slot.
 */
package hik.common.ebg.facedetect.data.result;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FaceResultModelInfo {

	// 注册模型缓存
	public byte[] model;

	public static int toObject(final ByteBuffer byteBuffer, final FaceResultModelInfo info) {
		final int curPos = byteBuffer.position();

		// 模型数据的实际大小
		final int modelSize = byteBuffer.getInt();
		// A negative size throws NegativeArraySizeException, and a size larger than the remaining
		// bytes throws BufferUnderflowException.
		info.model = new byte[modelSize];
		byteBuffer.get(info.model);
		((Buffer) byteBuffer).position(curPos + FaceResultConstant.FACE_MODEL_LEN);

		return 0;
	}
}
