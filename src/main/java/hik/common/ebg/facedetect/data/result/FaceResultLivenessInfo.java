/*
 * Reads one face's liveness entry, an int label followed by a float confidence, which advances the
 * buffer 8 bytes; the returned code is always 0.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.ByteBuffer;

public class FaceResultLivenessInfo {
	// 活体标签
	public int liveLabel;

	// 活体置信度
	public float liveConfidence;

	public static int toObject(final ByteBuffer byteBuffer, final FaceResultLivenessInfo info) {
		int code = 0;

		// liveLabel
		info.liveLabel = byteBuffer.getInt();

		// liveConfidence
		info.liveConfidence = byteBuffer.getFloat();

		return code;
	}

	@Override
	public String toString() {
		// Formats the two values as a brace-wrapped pair, each followed by a comma.
		final StringBuilder stringBuilder = TextUtils2.toBuilder("{");
		stringBuilder.append(TextUtils2.toBuilder("liveLabel:").append(liveLabel).append(", ").toString());
		stringBuilder.append("liveConfidence:" + liveConfidence + ", ");
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
