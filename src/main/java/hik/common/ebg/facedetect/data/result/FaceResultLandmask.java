/*
 * Decodes a landmark block with room for up to MAXCOUNT points. It reads an int point count, then
 * a fixed slot of MAXCOUNT x/y float pairs of which only the first count are read, then a float
 * confidence. The block therefore always spans 4 + 800 + 4 = 808 bytes.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceResultLandmask {

	// 所有点的坐标
	public List<FaceResultPoint> landmarks = new ArrayList<>();

	// 置信度
	public float confidence;

	public static final int MAXCOUNT = 100;

	public static FaceResultLandmask toObject(final ByteBuffer byteBuffer) {
		final FaceResultLandmask mask = new FaceResultLandmask();

		final int landLen = byteBuffer.getInt();

		// landmarks
		final int curPos = byteBuffer.position();
		// The skip that follows assumes landLen is at most MAXCOUNT; a zero or negative value
		// reads no points.
		for (int i = 0; i < landLen; i++) {
			final FaceResultPoint point = new FaceResultPoint();
			point.x = byteBuffer.getFloat();
			point.y = byteBuffer.getFloat();
			mask.landmarks.add(point);
		}
		((Buffer) byteBuffer).position(curPos + MAXCOUNT * 4 * 2);

		// confidence
		mask.confidence = byteBuffer.getFloat();

		return mask;
	}

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.concatPair("{", "landmarks:");
		for (final FaceResultPoint item : landmarks) {
			stringBuilder.append(item + ", ");
		}
		stringBuilder.append(TextUtils2.toBuilder("confidence:").append(confidence).toString());
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
