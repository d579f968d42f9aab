/*
 * Decodes the little-endian action result buffer in four parts, in order: a detection block, a
 * fixed-size quality slot with one entry per detected face, the action fields (label, confidence
 * and count), and 16 reserved bytes. The buffer is laid out like
 * FaceResultConstant.createActionBytes, which sizes detect plus quality plus action.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceResultAction {
	// 动作检测结果: 人脸信息, 完美度结果, 活体结果与置信度, 动作次数

	// 单个人脸结果信息
	public FaceResultDetect detect;

	// 完美度信息
	public List<FaceResultQualityInfo> quality = new ArrayList<>();

	// 活体结果
	public int label;

	// 活体置信度
	public float confidence;

	// 动作次数
	public int count;

	// 保留字段
	public byte[] reserved = new byte[16];

	public static int toObject(final byte[] bytes, final FaceResultAction action) {
		final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		byteBuffer.order(FaceResultConstant.BYTE_ENDIAN);

		int code = 0;

		// detect
		action.detect = new FaceResultDetect();
		code = FaceResultDetect.toObject(byteBuffer, action.detect);

		// quality
		int curPos = byteBuffer.position();
		// Quality entries are read back to back, one for each face found in the detection block.
		// The position then moves to the end of the quality slot, so the action fields sit at a
		// fixed offset whatever the face count.
		for (int i = 0; i < action.detect.target.size(); i++) {
			final FaceResultQualityInfo info = new FaceResultQualityInfo();
			FaceResultQualityInfo.toObject(byteBuffer, info);
			action.quality.add(info);
		}
		((Buffer) byteBuffer).position(curPos + FaceResultConstant.qualityBytesSize);

		// label
		action.label = byteBuffer.getInt();

		// confidence
		action.confidence = byteBuffer.getFloat();

		// count
		action.count = byteBuffer.getInt();

		// reserved
		byteBuffer.get(action.reserved);

		// Only the detection parser's code is returned.
		return code;
	}

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.concatPair("{", "quality:");
		for (final FaceResultQualityInfo item : quality) {
			stringBuilder.append(item + ", ");
		}

		stringBuilder.append(TextUtils2.toBuilder("label:").append(label).append(", ").toString());
		stringBuilder.append(TextUtils2.appendFloatAndFlush(new StringBuilder().append("confidence:"), confidence, ", ", stringBuilder, "count:").append(count).append(", ").toString());
		stringBuilder.append("reserved:" + reserved + ", ");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
