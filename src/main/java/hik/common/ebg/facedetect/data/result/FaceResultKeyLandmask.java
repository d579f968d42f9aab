/*
 * Decodes a fixed key-point record: an int count followed by five x/y float pairs for the eyes,
 * the nose tip and the mouth corners, 44 bytes in all. The stored count is kept as read, and all
 * five points are always read whatever it holds.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.ByteBuffer;

public class FaceResultKeyLandmask {
	// 眼睛,鼻子,嘴巴五个点的坐标
	public int KeyLandmaskNum;
	public FaceResultPoint leftEye = new FaceResultPoint();
	public FaceResultPoint rightEye = new FaceResultPoint();
	public FaceResultPoint noseTip = new FaceResultPoint();
	public FaceResultPoint leftMouth = new FaceResultPoint();
	public FaceResultPoint rightMouth = new FaceResultPoint();

	/**
	 * Leaves the buffer 44 bytes further on: 4 for the count plus 5 points × 2 floats × 4 bytes.
	 */
	public static FaceResultKeyLandmask toObject(final ByteBuffer byteBuffer) {
		final FaceResultKeyLandmask mask = new FaceResultKeyLandmask();

		// KeyLandmaskNum
		mask.KeyLandmaskNum = byteBuffer.getInt();

		// leftEye
		mask.leftEye.x = byteBuffer.getFloat();
		mask.leftEye.y = byteBuffer.getFloat();

		// rightEye
		mask.rightEye.x = byteBuffer.getFloat();
		mask.rightEye.y = byteBuffer.getFloat();

		// noseTip
		mask.noseTip.x = byteBuffer.getFloat();
		mask.noseTip.y = byteBuffer.getFloat();

		// leftMouth
		mask.leftMouth.x = byteBuffer.getFloat();
		mask.leftMouth.y = byteBuffer.getFloat();

		// rightMouth
		mask.rightMouth.x = byteBuffer.getFloat();
		mask.rightMouth.y = byteBuffer.getFloat();

		return mask;
	}

	@Override
	public String toString() {
		// Prints the points in read order, with no separator after rightMouth.
		final StringBuilder stringBuilder = TextUtils2.toBuilder("{");
		stringBuilder.append(TextUtils2.toBuilder("KeyLandmaskNum:").append(KeyLandmaskNum).append(", ").toString());
		stringBuilder.append("leftEye:" + leftEye + ", ");
		stringBuilder.append("rightEye:" + rightEye + ", ");
		stringBuilder.append("noseTip:" + noseTip + ", ");
		stringBuilder.append("leftMouth:" + leftMouth + ", ");
		stringBuilder.append("rightMouth:" + rightMouth);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
