/*
 * Holds one face-quality result and decodes it from a native result buffer, with readable dumps
 * for logging. toObject copies values out of a ByteBuffer into a caller-supplied instance in a
 * fixed read order, which differs from the field declaration order. toChineseString and toString
 * then print the same fields in that read order, with Chinese or field-name labels. A new instance
 * carries a zeroed 32-int reserved block, and toObject must run before the other fields hold
 * anything but zero.
 */
package hik.common.ebg.facedetect.data.result;

import static app.util2.TextUtils2.appendFloatAndFlush;
import static app.util2.TextUtils2.toBuilder;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 质量检测结果信息
 */
public class FaceResultQualityInfo {

    /**
     * 人脸受遮挡类型
     */
    public int     invisibleCls;
    /**
     * 人脸类型
     */
    public int     faceCls;
    /**
     * 光照种类
     */
    public float   illuminationCls;
    /**
     * 光照评分
     */
    public float   illuminationScore;
    /**
     * 左眼睁闭状态
     */
    public float   leftEyeOpen;
    /**
     * 右眼睁闭状态
     */
    public float   rightEyeOpen;
    /**
     * 嘴巴张闭状态
     */
    public float   mouthOpen;
    /**
     * 模糊类型
     */
    public float   blurringCls;
    /**
     * 人脸完整程度
     */
    public float   faceCompleteScore;
    /**
     * 人脸不完整类型
     */
    public float   faceImcompleteCls;

    /**
     * The length of this array decides how many ints toObject reads between visibleScore and
     * faceScore: 32 ints, so 128 bytes. A different length shifts every field read after the
     * block.
     */
    public int[] reseved = new int[32];

    /**
     * Read right after the reserved block, before the classification fields.
     */
    public float faceScore;
    public float detectConfidence;

    /**
     * 特征点置信度
     */
    public float landmarkConfidence;
    /**
     * 人脸姿态
     */
    public int   detectOrientation;

    /**
     * 两眼间距
     */
    public float eyeDistance;
    /**
     * 彩色置信度
     */
    public float colorConfidence;
    /**
     * 图像灰阶数
     */
    public int   grayScale;
    /**
     * 灰阶均值
     */
    public float grayMean;
    /**
     * 灰阶均方差
     */
    public float grayVariance;
    /**
     * 清晰度评分
     */
    public float clearityScore;
    /**
     * 上下俯仰角
     */
    public float posePitch;
    /**
     * 左右偏转角
     */
    public float poseYaw;
    /**
     * 内旋转角
     */
    public float poseRoll;
    /**
     * 姿态置信度
     */
    public float poseConfidence;
    /**
     * 正面程度评分
     */
    public float frontalScore;
    /**
     * 可见性评分
     */
    public float visibleScore;


    /**
     * Decodes in place from the buffer's current position with relative gets, so the position
     * advances. It consumes 14×4 + 32×4 + 12×4 = 232 bytes, and the byte order is whatever the
     * caller set on the buffer.
     */
    public static int toObject(ByteBuffer byteBuffer, FaceResultQualityInfo qualityInfo) {
        // The read order is the binary layout. Reordering these lines or the fields below
        // misassigns every later value.
        qualityInfo.landmarkConfidence = byteBuffer.getFloat();
        qualityInfo.detectOrientation = byteBuffer.getInt();
        qualityInfo.eyeDistance = byteBuffer.getFloat();
        qualityInfo.colorConfidence = byteBuffer.getFloat();
        qualityInfo.grayScale = byteBuffer.getInt();
        qualityInfo.grayMean = byteBuffer.getFloat();
        qualityInfo.grayVariance = byteBuffer.getFloat();
        qualityInfo.clearityScore = byteBuffer.getFloat();
        qualityInfo.posePitch = byteBuffer.getFloat();
        qualityInfo.poseYaw = byteBuffer.getFloat();
        qualityInfo.poseRoll = byteBuffer.getFloat();
        qualityInfo.poseConfidence = byteBuffer.getFloat();
        qualityInfo.frontalScore = byteBuffer.getFloat();
        qualityInfo.visibleScore = byteBuffer.getFloat();
        // Fills the reserved block one int at a time, so this block's size follows reseved.length
        // and not a constant here.
        for (int i = 0; i < qualityInfo.reseved.length; i++) {
            qualityInfo.reseved[i] = byteBuffer.getInt();
        }
        // These twelve fields follow the reserved block. invisibleCls and faceCls are read as
        // ints, and the rest of these are floats, despite their Cls names.
        qualityInfo.faceScore             = byteBuffer.getFloat();
        qualityInfo.detectConfidence      = byteBuffer.getFloat();
        qualityInfo.invisibleCls          = byteBuffer.getInt();
        qualityInfo.faceCls               = byteBuffer.getInt();
        qualityInfo.illuminationCls       = byteBuffer.getFloat();
        qualityInfo.illuminationScore     = byteBuffer.getFloat();
        qualityInfo.leftEyeOpen           = byteBuffer.getFloat();
        qualityInfo.rightEyeOpen          = byteBuffer.getFloat();
        qualityInfo.mouthOpen             = byteBuffer.getFloat();
        qualityInfo.blurringCls           = byteBuffer.getFloat();
        qualityInfo.faceCompleteScore     = byteBuffer.getFloat();
        qualityInfo.faceImcompleteCls     = byteBuffer.getFloat();
        // Always returns 0. A short buffer surfaces as the ByteBuffer's BufferUnderflowException,
        // and fields read before it keep their new values.
        return 0;
    }


    /**
     * Lists fields in the same order toObject reads them. Each nested appendFloatAndFlush call
     * takes one value plus the next label, so the innermost call handles the first label of each
     * group.
     */
    public String toChineseString() {
        StringBuilder stringBuilder = toBuilder("{");
        // Ints such as detectOrientation are appended directly after the helper chain, because the
        // helper takes float values.
        stringBuilder.append(appendFloatAndFlush(toBuilder("特征点置信度:"), landmarkConfidence, ", ", stringBuilder, "姿态:").append(detectOrientation).append(", "));
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(toBuilder("两眼间距:"), eyeDistance, ", ", stringBuilder, "彩色置信度:"), colorConfidence, ", ", stringBuilder, "灰阶数:").append(grayScale).append(", "));
        // The reserved block is rendered by Arrays.toString and joined with string concatenation,
        // so the chain's result becomes a String before it is appended.
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(toBuilder("灰阶均值:"), grayMean, ", ", stringBuilder, "灰阶均方差:"), grayVariance, ", ", stringBuilder, "清晰度评分:"), clearityScore, ", ", stringBuilder, "上下俯仰角:"), posePitch, ", ", stringBuilder, "左右偏转角:"), poseYaw, ", ", stringBuilder, "内旋转角:"), poseRoll, ", ", stringBuilder, "姿态置信度:"), poseConfidence, ", ", stringBuilder, "正面程度评分:"), frontalScore, ", ", stringBuilder, "可见性评分:"), visibleScore, ", ", stringBuilder, "保留字节:") + Arrays.toString(reseved) + ", ");
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(toBuilder("人脸评分:"), faceScore, ", ", stringBuilder, "检测框置信度:"), detectConfidence, ", ", stringBuilder, "人脸受遮挡类型:").append(invisibleCls).append(", "));
        // faceCls is an int with no float beside it, so it skips the helper entirely.
        stringBuilder.append("人脸类型:" + faceCls + ", ");
        // The chain ends with faceImcompleteCls plus a separator, so the text closes as ", }".
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(toBuilder("光照种类:"), illuminationCls, ", ", stringBuilder, "光照评分:"), illuminationScore, ", ", stringBuilder, "左眼睁闭状态:"), leftEyeOpen, ", ", stringBuilder, "右眼睁闭状态:"), rightEyeOpen, ", ", stringBuilder, "嘴巴张闭状态:"), mouthOpen, ", ", stringBuilder, "模糊类型:"), blurringCls, ", ", stringBuilder, "人脸完整程度:"), faceCompleteScore, ", ", stringBuilder, "人脸不完整类型:").append(faceImcompleteCls).append(", "));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Mirrors toChineseString line for line, with field names as labels. A field added to one
     * method needs the same place in the other.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = toBuilder("{");
        stringBuilder.append(appendFloatAndFlush(toBuilder("landmarkConfidence:"), landmarkConfidence, ", ", stringBuilder, "detectOrientation:").append(detectOrientation).append(", "));
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(toBuilder("eyeDistance:"), eyeDistance, ", ", stringBuilder, "colorConfidence:"), colorConfidence, ", ", stringBuilder, "grayScale:").append(grayScale).append(", "));
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(toBuilder("grayMean:"), grayMean, ", ", stringBuilder, "grayVariance:"), grayVariance, ", ", stringBuilder, "clearityScore:"), clearityScore, ", ", stringBuilder, "posePitch:"), posePitch, ", ", stringBuilder, "poseYaw:"), poseYaw, ", ", stringBuilder, "poseRoll:"), poseRoll, ", ", stringBuilder, "poseConfidence:"), poseConfidence, ", ", stringBuilder, "frontalScore:"), frontalScore, ", ", stringBuilder, "visibleScore:"), visibleScore, ", ", stringBuilder, "reseved:") + Arrays.toString(reseved) + ", ");
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(toBuilder("faceScore:"), faceScore, ", ", stringBuilder, "detectConfidence:"), detectConfidence, ", ", stringBuilder, "invisibleCls:").append(invisibleCls).append(", "));
        stringBuilder.append("faceCls:" + faceCls + ", ");
        stringBuilder.append(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(appendFloatAndFlush(toBuilder("illuminationCls:"), illuminationCls, ", ", stringBuilder, "illuminationScore:"), illuminationScore, ", ", stringBuilder, "leftEyeOpen:"), leftEyeOpen, ", ", stringBuilder, "rightEyeOpen:"), rightEyeOpen, ", ", stringBuilder, "mouthOpen:"), mouthOpen, ", ", stringBuilder, "blurringCls:"), blurringCls, ", ", stringBuilder, "faceCompleteScore:"), faceCompleteScore, ", ", stringBuilder, "faceImcompleteCls:").append(faceImcompleteCls).append(", "));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
