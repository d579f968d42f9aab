/*
 * Decodes a model result buffer: the detection block, then one FaceResultModelInfo for each
 * detected face, each in a fixed FACE_MODEL_LEN slot. The returned code is the last model entry's,
 * which is always 0, or the detection code when no face was found. The final position is
 * modelBytesSize past the buffer start.
 */
package hik.common.ebg.facedetect.data.result;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceResultModel {
	// 人脸检测结果
	public FaceResultDetect detect;

	// 模型化结果
	public List<FaceResultModelInfo> model = new ArrayList<>();

	public static int toObject(final byte[] bytes, final FaceResultModel mModel) {
		final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
		byteBuffer.order(FaceResultConstant.BYTE_ENDIAN);

		int code = 0;

		final int curPos = byteBuffer.position();

		// detect
		mModel.detect = new FaceResultDetect();
		code = FaceResultDetect.toObject(byteBuffer, mModel.detect);

		// model,detect.target.size()
		for (int i = 0; i < mModel.detect.target.size(); i++) {
			final FaceResultModelInfo info = new FaceResultModelInfo();
			code = FaceResultModelInfo.toObject(byteBuffer, info);
			mModel.model.add(info);
		}
		((Buffer) byteBuffer).position(curPos + FaceResultConstant.modelBytesSize);

		return code;
	}
}
