/*
 * Decodes a liveness result buffer: the detection block, then one 8-byte liveness entry for each
 * detected face. The returned code comes from the last liveness entry read, or from the detection
 * parser when no face was found.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceResultLiveness {
	// 人脸检测结果
	public FaceResultDetect detect;

	// 活体结果
	public List<FaceResultLivenessInfo> liveConfList = new ArrayList<>();

	public static int toObject(final byte[] bytes, final FaceResultLiveness liveness) {
		final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		byteBuffer.order(FaceResultConstant.BYTE_ENDIAN);

		int code = 0;

		final int curPos = byteBuffer.position();

		// detect
		liveness.detect = new FaceResultDetect();
		code = FaceResultDetect.toObject(byteBuffer, liveness.detect);

		// liveConfList,liveness.detect.target.size()
		for (int i = 0; i < liveness.detect.target.size(); i++) {
			// Each entry is read directly after the previous one, and FaceResultLivenessInfo
			// consumes 8 bytes.
			final FaceResultLivenessInfo info = new FaceResultLivenessInfo();
			code = FaceResultLivenessInfo.toObject(byteBuffer, info);
			liveness.liveConfList.add(info);
		}
		((Buffer) byteBuffer).position(curPos + FaceResultConstant.livenessBytesSize);

		// The final position is curPos + livenessBytesSize, with curPos taken before the detection
		// block.
		return code;
	}

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.concatPair("{", "liveConfList:");
		for (final FaceResultLivenessInfo item : liveConfList) {
			stringBuilder.append(item + ", ");
		}
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
