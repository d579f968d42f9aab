// Stand-in for the Hikvision face engine (the native libraries behind DetectionFaceSDK's native
// methods), a plain stand-in that lets the SDK run: the engine starts with the model paths it is
// given, checks that each frame is an NV21 frame of the size given, and fills the results from the
// face in view. A camera picture shows it no face: only a test's own call puts one in view
// (showFace, with the measures the engine would report) or has it perform an action (perform).
package faceengine;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.FaceDetectErrors;
import hik.common.ebg.facedetect.data.bean.FaceInformation;
import hik.common.ebg.facedetect.data.result.FaceResultConstant;
import hik.common.ebg.facedetect.data.result.FaceResultLandmask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Implements(value = DetectionFaceSDK.class, isInAndroidSdk = false)
public class ShadowDetectionFaceSDK {
    public static final int ENGINE_VERSION = 40603;
    private static final int OK = FaceDetectErrors.ARM_FACE_STS_SUCCESS;
    /** One face record: id, rect, confidence, orientation, landmark count, points and confidence. */
    private static final int FACE_BYTES = 4 + 16 + 4 + 4 + 4 + FaceResultLandmask.MAXCOUNT * 8 + 4;
    /** One quality record: 14 measures, 32 reserved ints, 12 more measures. */
    private static final int QUALITY_BYTES = (14 + 32 + 12) * 4;

    private static FaceInformation face;
    private static final int[] performed = new int[FaceResultConstant.ENGINE_ACTION_COUNT];

    private boolean handler;
    private int debug;
    private int selectType;
    private int actionType = -1;

    /** Puts a face in front of the camera (null: none); the engine reports these measures for it. */
    public static synchronized void showFace(FaceInformation shown) {
        face = shown;
    }

    /** The face in view performs the action (a FaceResultConstant.ENGINE_ACTION_* type) once. */
    public static synchronized void perform(int action) {
        performed[action]++;
    }

    @Implementation
    protected int getHikEngineVersion() {
        return ENGINE_VERSION;
    }

    @Implementation
    protected int setDebug(int debug) {
        this.debug = debug;
        return OK;
    }

    @Implementation
    protected int getHikFaceSelectType() {
        return selectType;
    }

    @Implementation
    protected int setHikFaceSelectType(int type) {
        selectType = type;
        return OK;
    }

    @Implementation
    protected int createFaceDetectHandler(String[] modelsPath) {
        if (modelsPath == null) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_MODEL_PATH;
        }
        for (String path : modelsPath) {
            if (path == null) {
                return FaceDetectErrors.ERROR_ARM_FACE_STS_MODEL_PATH;
            }
        }
        handler = true;
        return OK;
    }

    @Implementation
    protected int destroyFaceDetectHandler() {
        handler = false;
        return OK;
    }

    @Implementation
    protected int jniGetStructSize(FaceResultConstant sizes) {
        FaceResultConstant.detectBytesSize = 4 + FaceResultConstant.FACE_MAX_COUNT * FACE_BYTES;
        FaceResultConstant.qualityBytesSize = FaceResultConstant.FACE_MAX_COUNT * QUALITY_BYTES;
        FaceResultConstant.livenessBytesSize = FaceResultConstant.FACE_MAX_COUNT * 8;
        FaceResultConstant.modelBytesSize = FaceResultConstant.FACE_MAX_COUNT * FaceResultConstant.FACE_MODEL_LEN;
        FaceResultConstant.actionBytesSize = 4 + 4 + 4 + 16;
        return OK;
    }

    /** A frame the engine takes: NV21 of width x height, chroma planes rounded up to even sizes. */
    private int checkFrame(byte[] data, int width, int height) {
        if (!handler) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_NULL;
        }
        if (data == null || width <= 0 || height <= 0
                || data.length != width * height + (width + 1) / 2 * 2 * ((height + 1) / 2 * 2) / 2) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_PARAM_LEN;
        }
        return OK;
    }

    @Implementation
    protected synchronized int detectFaceByHikFaceLib(byte[] data, FaceInformation info, int width, int height) {
        int ret = checkFrame(data, width, height);
        if (ret != OK) {
            return ret;
        }
        if (face == null) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_DETECT_NO_FACE;
        }
        info.setFaceNumber(1);
        info.setLandmarkConfidence(face.landmarkConfidence);
        info.setPosePitch(face.posePitch);
        info.setPoseYaw(face.poseYaw);
        info.setVisibleScore(face.visibleScore);
        info.setLifeConfig(face.lifeConfig);
        info.setEyeDistance(face.eyeDistance);
        info.setFaceRectLeftTopPointX(face.faceRectLeftTopPointX);
        info.setFaceRectLeftTopPointY(face.faceRectLeftTopPointY);
        info.setFaceRectWidth(face.faceRectWidth);
        info.setFaceRectHeight(face.faceRectHeight);
        return OK;
    }

    /** The detect block, then the block of the engine type, as the FaceResult* classes read them. */
    @Implementation
    protected synchronized int jniExecHikEngine(int type, byte[] data, int width, int height, byte[] result) {
        int ret = checkFrame(data, width, height);
        if (ret != OK) {
            return ret;
        }
        if (type == FaceResultConstant.ENGINE_TYPE_ACTION && actionType < 0) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_ACTION_CONFIG;
        }
        ByteBuffer out = ByteBuffer.wrap(result).order(FaceResultConstant.BYTE_ENDIAN);
        out.put((byte) (face == null ? 0 : 1));
        out.position(4);
        if (face != null) {
            out.putInt(1);
            out.putFloat(face.faceRectLeftTopPointX).putFloat(face.faceRectLeftTopPointY)
                    .putFloat(face.faceRectWidth).putFloat(face.faceRectHeight);
            out.putFloat(face.landmarkConfidence).putInt(0).putInt(0);
            out.position(out.position() + FaceResultLandmask.MAXCOUNT * 8);
            out.putFloat(face.landmarkConfidence);
        }
        out.position(FaceResultConstant.detectBytesSize);
        if (type == FaceResultConstant.ENGINE_TYPE_QUALITY || type == FaceResultConstant.ENGINE_TYPE_ACTION) {
            if (face != null) {
                out.putFloat(face.landmarkConfidence).putInt(0).putFloat(face.eyeDistance)
                        .putFloat(0).putInt(0).putFloat(0).putFloat(0).putFloat(face.visibleScore)
                        .putFloat(face.posePitch).putFloat(face.poseYaw).putFloat(0)
                        .putFloat(face.landmarkConfidence).putFloat(0).putFloat(face.visibleScore);
            }
            if (type == FaceResultConstant.ENGINE_TYPE_ACTION) {
                int count = face == null ? 0 : performed[actionType];
                out.position(FaceResultConstant.detectBytesSize + FaceResultConstant.qualityBytesSize);
                out.putInt(actionType).putFloat(count > 0 ? face.lifeConfig : 0).putInt(count);
            }
        } else if (type == FaceResultConstant.ENGINE_TYPE_LIVENESS && face != null) {
            out.putInt(face.lifeConfig >= 0.5f ? 1 : 0).putFloat(face.lifeConfig);
        } else if (type == FaceResultConstant.ENGINE_TYPE_MODE && face != null) {
            // the face's model: its measures, the same for the same face
            out.putInt(24).putFloat(face.landmarkConfidence).putFloat(face.posePitch).putFloat(face.poseYaw)
                    .putFloat(face.visibleScore).putFloat(face.lifeConfig).putFloat(face.eyeDistance);
        }
        return OK;
    }

    @Implementation
    protected int jniExecHik1v1Compare(byte[] model1, int model1Len, byte[] model2, int model2Len, float[] compareInfo) {
        if (model1Len != model1.length || model2Len != model2.length || model1Len != model2Len) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_MODEL_LENGTH;
        }
        compareInfo[0] = Arrays.equals(model1, model2) ? 1f : 0f;
        return OK;
    }

    @Implementation
    protected synchronized int jniActionSetType(int type) {
        if (type < 0 || type >= FaceResultConstant.ENGINE_ACTION_COUNT) {
            return FaceDetectErrors.ERROR_ARM_FACE_STS_ACTION_CONFIG;
        }
        actionType = type;
        return OK;
    }

    @Implementation
    protected synchronized int jniActionResetCount() {
        Arrays.fill(performed, 0);
        return OK;
    }
}
