/*
 * Shared layout constants for decoding the engine's result buffers, plus helpers that size the
 * byte arrays those parsers read. The per-block byte sizes start at 0 and are not assigned here,
 * so something must set them before any create method or toObject parser relies on them. Until
 * then the create methods return arrays sized only by the blocks already set, or empty ones.
 */
package hik.common.ebg.facedetect.data.result;

import java.nio.ByteOrder;

// 一些常量信息, 包括最大人脸数量和各结果的字节大小
public class FaceResultConstant {
	// 结果数据为小端模式
	public static ByteOrder BYTE_ENDIAN = ByteOrder.LITTLE_ENDIAN;

	// 单帧最大人脸数量
	public static int FACE_MAX_COUNT = 30;

	// 注册人脸模型数据大小
	public static int FACE_MODEL_LEN = 2048;

	// 只有人脸级联模型和landmask
	public static int ENGINE_TYPE_DETECT_LANDMASK = 1;

	// 完美度结果;
	public static int ENGINE_TYPE_QUALITY = 1 << 1;

	// 活检结果;
	public static int ENGINE_TYPE_LIVENESS = 1 << 2;

	/**
	 * The engine type flags are distinct powers of two (1, 2, 4, 8, 16), so they can be combined
	 * with |; for example, quality plus liveness is 6.
	 */
	public static int ENGINE_TYPE_MODE = 1 << 3;

	// 返回人脸动作
	public static int ENGINE_TYPE_ACTION = 1 << 4;

	// 眨眼
	public static int ENGINE_ACTION_EYE_BLINK = 0;
	// 张嘴
	public static int ENGINE_ACTION_MOUTH_OPEN = 1;
	// 摇头
	public static int ENGINE_ACTION_HEAD_SHAKE = 2;
	// 点头
	public static int ENGINE_ACTION_HEAD_NOD = 3;
	// 动作个数
	public static int ENGINE_ACTION_COUNT = 4;

	// 人脸选择方式：
	//中心人脸
	public static int ENGINE_FACE_SELECT_CENTER = 0;
	//最大人脸
	public static int ENGINE_FACE_SELECT_BIGGEST = 1;
	//最高人脸
	public static int ENGINE_FACE_SELECT_HIGHEST = 2;
	//全部人脸
	public static int ENGINE_FACE_SELECT_ALL = 3;

	// 各结果的字节大小
	public static int detectBytesSize;                    // 基本面部点识别参数
	public static int qualityBytesSize;    //  完美度结果
	public static int livenessBytesSize;    // 活检结果
	public static int modelBytesSize;    // 人脸注册参数
	public static int actionBytesSize;    //  活动结果

	/**
	 * Each create method allocates the detection block plus the block that its result type
	 * appends, in the same order that its parser reads them.
	 */
	public byte[] createActionBytes() {
		return new byte[detectBytesSize + qualityBytesSize + actionBytesSize];
	}

	public byte[] createDetectBytes() {
		return new byte[detectBytesSize];
	}

	public byte[] createLivenessBytes() {
		return new byte[detectBytesSize + livenessBytesSize];
	}

	public byte[] createModelBytes() {
		return new byte[detectBytesSize + modelBytesSize];
	}

	public byte[] createQualityBytes() {
		return new byte[detectBytesSize + qualityBytesSize];
	}
}
