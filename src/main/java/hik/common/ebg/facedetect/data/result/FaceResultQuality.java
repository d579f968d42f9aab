/*
 * Decodes a quality result buffer: the detection block, then one FaceResultQualityInfo for each
 * detected face, read back to back. The position is then set qualityBytesSize past the point where
 * parsing began, and the returned code is the detection parser's. The buffer matches
 * createQualityBytes, which sizes detect plus quality.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceResultQuality {
	// 人脸检测结果
	public FaceResultDetect detect;

	// 单个人脸对应的人脸完美度信息
	public List<FaceResultQualityInfo> quality = new ArrayList<>();

	public static int toObject(final byte[] bytes, final FaceResultQuality mQuality) {
		final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		byteBuffer.order(FaceResultConstant.BYTE_ENDIAN);

		int code = 0;

		final int curPos = byteBuffer.position();

		// detect
		mQuality.detect = new FaceResultDetect();
		code = FaceResultDetect.toObject(byteBuffer, mQuality.detect);

		// quality,detect.target.size()
		for (int i = 0; i < mQuality.detect.target.size(); i++) {
			final FaceResultQualityInfo info = new FaceResultQualityInfo();
			FaceResultQualityInfo.toObject(byteBuffer, info);
			mQuality.quality.add(info);
		}
		((Buffer) byteBuffer).position(curPos + FaceResultConstant.qualityBytesSize);

		return code;
	}

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.concatPair("{", "quality:");
		// Lists each quality entry followed by a comma separator, including after the last.
		for (final FaceResultQualityInfo item : quality) {
			stringBuilder.append(item + ", ");
		}
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
