/*
 * Parses the detection block that opens every result buffer into a list of per-face records. The
 * block starts with a 4-byte header whose first byte is the face count, followed by that many
 * FaceResultInfo records. Parsing always ends detectBytesSize bytes after the block's start, so
 * the next block is found at a fixed offset.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceResultDetect implements Serializable {

	// 面部点识别参数
	public List<FaceResultInfo> target = new ArrayList<>();

	public static int toObject(byte[] bytes, FaceResultDetect detect) {
		final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		byteBuffer.order(FaceResultConstant.BYTE_ENDIAN);
		return toObject(byteBuffer, detect);
	}

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.toBuilder("target:{");
		for (final FaceResultInfo item : target) {
			stringBuilder.append(item + ", ");
		}

		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	public static int toObject(ByteBuffer byteBuffer, FaceResultDetect detect) {
		int code = 0;

		final int curPos = byteBuffer.position();

		// 有多少有效人脸
		byte detectSize = byteBuffer.get();

		// 跳过首4字节中剩余的保留字段
		((Buffer) byteBuffer).position(curPos + 4);

		// The count is read as a signed byte, so a value above 127 becomes negative and no faces
		// are added.
		for (int i = 0; i < detectSize; i++) {
			final FaceResultInfo info = FaceResultInfo.toObject(byteBuffer);
			detect.target.add(info);
		}
		((Buffer) byteBuffer).position(curPos + FaceResultConstant.detectBytesSize);

		return code;
	}

}
