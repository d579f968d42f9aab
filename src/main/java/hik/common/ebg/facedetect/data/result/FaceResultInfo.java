/*
 * Reads one face record from the current buffer position: an int id, the rectangle, a float
 * confidence, an int orientation and the landmark block, in that order. The buffer is left just
 * after the landmarks, which lets FaceResultDetect read the next face directly.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.ByteBuffer;

public class FaceResultInfo {

	// 人脸ID
	public int id;

	// 最小矩形人脸框
	public FaceResultRect rect;

	// 置信度 0-1的数
	public float conf;

	// 方向
	public int orientation;

	// 关键点结构体
	public FaceResultLandmask landmarks;

	/**
	 * The reading order must match the record layout; swapping any two reads shifts every later
	 * field.
	 */
	public static FaceResultInfo toObject(final ByteBuffer byteBuffer) {
		final FaceResultInfo info = new FaceResultInfo();

		// id
		info.id = byteBuffer.getInt();

		// rect
		info.rect = FaceResultRect.toObject(byteBuffer);

		// conf
		info.conf = byteBuffer.getFloat();

		// orientation
		info.orientation = byteBuffer.getInt();

		// landmarks, 这个很大
		info.landmarks = FaceResultLandmask.toObject(byteBuffer);

		return info;
	}

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.toBuilder("{");
		stringBuilder.append(TextUtils2.toBuilder("id:").append(id).append(", ").toString());
		stringBuilder.append("rect:" + rect + ", ");
		stringBuilder.append(TextUtils2.appendFloatAndFlush(new StringBuilder().append("conf:"), conf, ", ", stringBuilder, "orientation:").append(orientation).append(", ").toString());
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
