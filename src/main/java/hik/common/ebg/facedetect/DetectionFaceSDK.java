/*
 * Singleton JNI bridge to a native face engine. The constructor loads three native libraries.
 * initLib copies the bundled model files from assets into the app's external files directory on a
 * pool thread, then publishes their paths. initFaceHandler then asks the engine to build its
 * handler from those paths. Each image call converts a Bitmap to a YUV byte array and passes it,
 * with width and height, to a native method; on native success (code 1) the filled result buffer
 * is parsed into the caller's object. checkInitState gates these calls on shared flags and the
 * model paths, returning Java error codes when a setup step is missing.
 */
package hik.common.ebg.facedetect;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import hik.common.ebg.facedetect.data.bean.FaceInformation;
import hik.common.ebg.facedetect.data.bean.FacePreset;
import hik.common.ebg.facedetect.data.result.FaceResultAction;
import hik.common.ebg.facedetect.data.result.FaceResultConstant;
import hik.common.ebg.facedetect.data.result.FaceResultDetect;
import hik.common.ebg.facedetect.data.result.FaceResultLiveness;
import hik.common.ebg.facedetect.data.result.FaceResultModel;
import hik.common.ebg.facedetect.data.result.FaceResultQuality;
import hik.common.ebg.facedetect.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DetectionFaceSDK {

    public static final String TAG = "DetectionFaceSDK";
    /**
     * Set by initLib as soon as the copy task is queued, which is before the model paths exist;
     * checkModel covers that gap.
     */
    public boolean mDetectFaceLibInit;
    /**
     * Written once by the pool thread after the copy loop and read by callers on other threads;
     * volatile makes that write visible to them. Stays null until then, and stays null for good if
     * no external files directory was available.
     */
    public volatile String[] mModelsPath;
    /**
     * True only between a native handler create that returned ARM_FACE_STS_SUCCESS and the next
     * destroyFaceHandler.
     */
    public boolean mFaceHandlerCreateSuccess;
    public boolean mDebug = true;
    /**
     * Starts true, so createFaceHandler does nothing until initFaceHandler clears it;
     * destroyFaceHandler sets it again.
     */
    public boolean mDestroyFaceHandler = true;

    // 人脸阈值
    public FacePreset mFacePreset = new FacePreset();

    // 算法模型文件
    public String[] modelsFileName = new String[]{
            "Detect_v4.6_v1_ARM_gen20200408.bin",
            "Landmark_v4.3_v1_ARM_gen20200409.bin",
            "DFRv4.3_Quality_ARM_gen20200418.bin",
            "DFRv4.3_Liveness_ARM.bin",
            "DFRv4.6_Action_ARM_eyemouthisvalid.bin",
            "Feature_v4.3_v1_ARM_gen20200410.bin",
            "Compare_v4.3.000_v2_X86_ARM_X_gen20200326_dfr.bin"
    };

    /**
     * Supplies the byte buffers each exec call hands to the engine; it is passed to
     * jniGetStructSize during initLib, before the model paths are published.
     */
    public FaceResultConstant mFaceResultBytes = new FaceResultConstant(); // C 层算法结果缓冲区

    /**
     * Runs when DetectFaceHolder is first initialized. The libraries must load before setDebug,
     * because setDebug calls the native setDebug(int).
     */
    public DetectionFaceSDK() {
        //加载库
        System.loadLibrary("FaceDetectSDK");
        System.loadLibrary("dfr_android_new");
        System.loadLibrary("FaceEngine");
        //默认不打印日志
        setDebug(null, false, null);
    }

    /**
     * 初始化状态判定
     */

    private int checkInitState() {
        // Checks follow setup order, so the first missing step is the one reported: library init,
        // then model files, then handler.
        if (!mDetectFaceLibInit) {
            LogUtils.e(TAG, "You should call initLib method"
                    + ",before call detectFaceByHikLib");
            return FaceDetectErrors.ERROR_JAVA_NO_INIT;
        }

        if (!checkModel()) {
            LogUtils.e(TAG, "face model is not exit");
            return FaceDetectErrors.ERROR_JAVA_MODEL_FILE_NOT_EXIT;
        }

        if (!mFaceHandlerCreateSuccess) {
            LogUtils.e(TAG, "checkInitState FaceDetectHandler not created");
            // Tries to build the handler as a side effect, but still reports ERROR_JAVA_NO_HANDLE
            // for this call; a later call passes if creation succeeded. Creation is skipped while
            // mDestroyFaceHandler is true.
            createFaceHandler();
            return FaceDetectErrors.ERROR_JAVA_NO_HANDLE;
        }
        return FaceDetectErrors.JAVA_SUCCESS;
    }

    /**
     * 算法模型检查
     *
     * @return true：算法模型已就绪
     */
    private boolean checkModel() {
        // 模型路径在后台线程中生成，生成前视为未就绪
        if (mModelsPath == null) {
            return false;
        }
        // Ready only when every model path is non-empty; a model that failed to copy leaves
        // a null entry and fails here.
        boolean isCheckModel = mModelsPath.length > 0;
        for (String path : mModelsPath) {
            if (TextUtils.isEmpty(path)) {
                isCheckModel = false;
                break;
            }
        }
        return isCheckModel;
    }

    /**
     * 检查存储权限是否授予
     *
     * @param context 上下文
     */
    private boolean checkStoragePermission(Context context) {
        boolean isGet = true;
        try {
            // Any exception from the permission lookup counts as not granted and is logged instead
            // of thrown.
            if (ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e(TAG, "initLib: permission error WRITE_EXTERNAL_STORAGE");
                isGet = false;
            }
        } catch (Exception e) {
            isGet = false;
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
        return isGet;
    }

    /**
     * 获取图片yuv封装数据
     *
     * @param bitmap 待转换图片
     * @return yuv封装数据
     */
    private byte[] getBitmapYUV(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Odd dimensions are only logged; conversion still proceeds with the bitmap as given.
        if ((width % 2 != 0) || (height % 2 != 0)) {
            LogUtils.e(TAG, "getBitmapYUV(): width or height not even number "
                    + width + "x" + height);
        }
        LogUtils.d(TAG, "getBitmapYUV(): width=" + width + "， height=" + height);
        return BitmapUtils.getYUVByBitmap(bitmap);
    }

    public static class DetectFaceHolder {
        /**
         * Holder idiom: the instance, and with it the native libraries, is created on first access
         * to this class, which the JVM performs once and thread-safely.
         */
        public static final DetectionFaceSDK mInstance = new DetectionFaceSDK();
    }

    /**
     * 获取DetectionFaceSDK单例
     *
     * @return DetectionFaceSDK实例
     */
    public static DetectionFaceSDK getInstance() {
        return DetectFaceHolder.mInstance;
    }

    /**
     * Static and independent of initLib: returns false for a null bitmap, otherwise converts to
     * YUV and defers to the byte-array overload.
     */
    public static boolean saveBitmapYUVData(Bitmap bitmap, String path) {
        if (null == bitmap) {
            return false;
        }
        byte[] tmpData = BitmapUtils.getYUVByBitmap(bitmap);
        return saveBitmapYUVData(tmpData, path);
    }

    //端侧检测阈值
    public int checkFaceInfo(FaceInformation info, FacePreset preset) {
        // Checks run in a fixed order and the first failure is returned, so a face failing both
        // landmark confidence and pose reports only ERROR_JAVA_LANDMARK_CONFIDENCE. Lower-bound
        // checks use strict less-than, so a value equal to its threshold passes.
        LogUtils.d(TAG, "checkFaceInfo(): info=" + info + ", preset=" + preset);
        if (null == info) {
            return FaceDetectErrors.ERROR_JAVA_FACE_INFO;
        }
        if (null == preset) {
            return FaceDetectErrors.ERROR_JAVA_NULL_POINT;
        }
        if (info.getLandmarkConfidence() < preset.landmask) { // 关键点置信度低于阈值
            return FaceDetectErrors.ERROR_JAVA_LANDMARK_CONFIDENCE;
        }
        if (info.getVisibleScore() < preset.visibleScroe) { // 完整性分数(清晰度)低于阈值
            return FaceDetectErrors.ERROR_JAVA_VISIBLE_SCORE;
        }
        if (info.getLifeConfig() < preset.live) { // 活体分数低于阈值
            return FaceDetectErrors.ERROR_JAVA_LIVE_CONFIG;
        }
        // Pitch must lie in the closed range [posePitchBottom, posePitchTop]; with -25 and 25, a
        // pitch of 25 passes and 25.5 fails.
        if (info.getPosePitch() > preset.posePitchTop
                || info.getPosePitch() < preset.posePitchBottom) { // 估计的人脸姿态和预期人脸姿态差异大于阈值
            return FaceDetectErrors.ERROR_JAVA_POS_PITCH;
        }
        // Yaw follows the same closed-range rule, with poseYawLeft as the lower bound and
        // poseYawRight as the upper.
        if (info.getPoseYaw() > preset.poseYawRight
                || info.getPoseYaw() < preset.poseYawLeft) {
            return FaceDetectErrors.ERROR_JAVA_POS_YAW;
        }
        if (info.getEyeDistance() < preset.eyesMinDistance) { // 两眼距离小于阈值
            return FaceDetectErrors.ERROR_JAVA_EYE_DISTANCE;
        }
        return FaceDetectErrors.JAVA_SUCCESS;
    }

    /**
     * 创建 FaceDetectSDK handler
     */
    public void createFaceHandler() {
        // Returns without action when the handler is marked destroyed, already exists, or the
        // model paths are not ready; in the last case a later checkInitState retries it.
        if (mDestroyFaceHandler) {
            return;
        }
        if (mFaceHandlerCreateSuccess) {
            return;
        }
        if (checkModel()) {
            int ret = createFaceDetectHandler(mModelsPath); // 创建：FaceDetectHandler
            if (ret != FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
                // On failure the flag stays false, so the next checkInitState call retries
                // creation.
                LogUtils.e(TAG, "createFaceDetectHandler fail:" + ret);
            } else {
                LogUtils.d(TAG, "createFaceDetectHandler success");
                mFaceHandlerCreateSuccess = true;
            }
        }
    }

    /**
     * 释放 FaceDetectHandler，之后需调用 initFaceHandler() 重新创建
     */
    public void destroyFaceHandler() {
        LogUtils.d(TAG, "destroyFaceHandler");
        // Does nothing when no handler exists, leaving mDestroyFaceHandler unchanged; after a real
        // destroy, initFaceHandler is needed before exec calls work again.
        if (mFaceHandlerCreateSuccess) {
            destroyFaceDetectHandler(); // 释放：FaceDetectHandler
            mDestroyFaceHandler = true;
            mFaceHandlerCreateSuccess = false;
        }
    }

    /**
     * 算法库检查人脸完整性
     *
     * @param bmp  bitmap
     * @param info 检测获取点人脸具体信息
     * @return int
     */
    public int detectFaceByHikLib(Bitmap bmp, FaceInformation info) {
        LogUtils.d(TAG, "detectFaceByHikLib: ");

        // 初始化状态检查
        int state = checkInitState();
        if (state != FaceDetectErrors.JAVA_SUCCESS) {
            return state; // 初始化状态错误
        }

        // 获取图片yuv封装数据，再调用后续函数
        byte[] tmpData = getBitmapYUV(bmp);
        // Width and height come from the bitmap. The native code is returned as is, so success
        // here is ARM_FACE_STS_SUCCESS, not JAVA_SUCCESS.
        return detectFaceByHikFaceLib(tmpData, info, bmp.getWidth(), bmp.getHeight());
    }

    /**
     * 算法库根据图片检测人脸完整性，并按人脸阈值检查
     *
     * @param bmp  bitmap
     * @param info 检测获取点人脸具体信息
     * @return int
     */
    public int detectFaceCheckByHikLib(Bitmap bmp, FaceInformation info) {
        LogUtils.d(TAG, "detectFaceCheckByHikLib: ");
        int ret = detectFaceByHikLib(bmp, info);
        // Only native success leads to the threshold check against the current mFacePreset. A pass
        // then returns JAVA_SUCCESS, so the two paths report success with different codes.
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            ret = checkFaceInfo(info, mFacePreset);
        }
        return ret;
    }


    /**
     * 1v1比对
     *
     * @param model1      图片一的特征值
     * @param model2      图片二的特征值
     * @param compareInfo 比对结果
     * @return 成功返回 JAVA_SUCCESS，否则返回引擎错误码
     */
    public int execHik1v1Compare(byte[] model1, byte[] model2, float[] compareInfo) {
        LogUtils.d(TAG, "execHik1v1Compare: ");
        // Skips checkInitState. Both model arrays must be non-null, because their lengths are read
        // here. Native success 1 is mapped to JAVA_SUCCESS 0.
        int ret = jniExecHik1v1Compare(model1, model1.length, model2, model2.length, compareInfo);
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            ret = FaceDetectErrors.JAVA_SUCCESS;
        }
        return ret;
    }

    /**
     * 动作
     *
     * @param bmp    待检测图片
     * @param action 动作
     * @return 状态码
     */
    public int execHikAction(Bitmap bmp, FaceResultAction action) {
        LogUtils.d(TAG, "execHikAction: ");
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        // A buffer from mFaceResultBytes that the native engine fills with the action result.
        byte[] actionData = mFaceResultBytes.createActionBytes();
        byte[] imgData = getBitmapYUV(bmp);
        ret = jniExecHikEngine(FaceResultConstant.ENGINE_TYPE_ACTION, imgData,
                bmp.getWidth(), bmp.getHeight(), actionData);
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            // On native success the return value of FaceResultAction.toObject becomes the result;
            // any other engine code is returned unchanged and action is not touched.
            ret = FaceResultAction.toObject(actionData, action);
        }
        return ret;
    }

    /**
     * 构建模型
     *
     * @param bmp   待检测图片
     * @param model 模型
     * @return 状态码
     */
    public int execHikBuildModel(Bitmap bmp, FaceResultModel model) {
        LogUtils.d(TAG, "execHikBuildModel: ");
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        // Same flow as execHikAction, with the model engine type and buffer.
        byte[] modelBytes = mFaceResultBytes.createModelBytes();
        byte[] imgData = getBitmapYUV(bmp);
        ret = jniExecHikEngine(FaceResultConstant.ENGINE_TYPE_MODE, imgData,
                bmp.getWidth(), bmp.getHeight(), modelBytes);
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            ret = FaceResultModel.toObject(modelBytes, model);
        }
        return ret;
    }

    /**
     * 人脸检测
     *
     * @param bmp    待检测图片
     * @param detect 结构化数据
     * @return 状态码
     */
    public int execHikDetect(Bitmap bmp, FaceResultDetect detect) {
        LogUtils.d(TAG, "execHikDetect: ");
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        byte[] detectBytes = mFaceResultBytes.createDetectBytes();
        byte[] imgData = getBitmapYUV(bmp);
        // Detection uses the DETECT_LANDMASK engine type; detect is filled only on native success.
        ret = jniExecHikEngine(FaceResultConstant.ENGINE_TYPE_DETECT_LANDMASK, imgData,
                bmp.getWidth(), bmp.getHeight(), detectBytes);
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            ret = FaceResultDetect.toObject(detectBytes, detect);
        }
        return ret;
    }

    /**
     * 活体
     *
     * @param bmp      待检测图片
     * @param liveness 结构化数据
     * @return 状态码
     */
    public int execHikLiveness(Bitmap bmp, FaceResultLiveness liveness) {
        LogUtils.d(TAG, "execHikLiveness: ");
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        byte[] livenessBytes = mFaceResultBytes.createLivenessBytes();
        byte[] imgData = getBitmapYUV(bmp);
        // Same buffer-fill-then-parse flow, with the liveness engine type.
        ret = jniExecHikEngine(FaceResultConstant.ENGINE_TYPE_LIVENESS, imgData,
                bmp.getWidth(), bmp.getHeight(), livenessBytes);
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            ret = FaceResultLiveness.toObject(livenessBytes, liveness);
        }
        return ret;
    }

    /**
     * 质量
     *
     * @param bmp     待检测图片
     * @param quality 结构化数据
     * @return 状态码
     */
    public int execHikQuality(Bitmap bmp, FaceResultQuality quality) {
        LogUtils.d(TAG, "execHikQuality: ");
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        byte[] qualityBytes = mFaceResultBytes.createQualityBytes();
        byte[] imgData = getBitmapYUV(bmp);
        // Same flow again, with the quality engine type and parser.
        ret = jniExecHikEngine(FaceResultConstant.ENGINE_TYPE_QUALITY, imgData,
                bmp.getWidth(), bmp.getHeight(), qualityBytes);
        if (ret == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
            ret = FaceResultQuality.toObject(qualityBytes, quality);
        }
        return ret;
    }

    /**
     * 是否打印log
     *
     * @return boolean
     */
    public boolean getDebug() {
        // Reports the LogUtils flag, not the mDebug field.
        return LogUtils.getDebug();
    }

    /**
     * FaceDetectSDK 算法 引擎版本
     */
    public String getEngineVersion() {
        String engineVersion = "";
        // Turned into decimal text by string concatenation, so a native value of 4 becomes "4".
        int iVersion = getHikEngineVersion();

        // 转换类型由int类型转为字符串类型
        engineVersion = engineVersion + iVersion;
        LogUtils.d(TAG, "getEngineVersion: " + engineVersion);

        engineVersion = "" + engineVersion;
        return engineVersion;
    }

    /**
     * 算法阈值
     */
    public FacePreset getFacePreset() {
        return mFacePreset;
    }

    /**
     * 人脸选择
     *
     * @return 人脸选择类型
     */
    public int getFaceSelectType() {
        return getHikFaceSelectType();
    }

    /**
     * 返回人脸SDK版本号
     *
     * @return string
     */
    public String getVersion() {
        String baseVersion = "1.2.005001";
        LogUtils.d(TAG, "getVersion: " + baseVersion);
        return baseVersion;
    }

    /**
     * 创建 FaceDetectHandler，需先调用 initLib()
     */
    public void initFaceHandler() {
        LogUtils.d(TAG, "initFaceHandler");
        // Needs only the initLib flag, while models may still be copying; in that case
        // createFaceHandler does nothing and checkInitState retries later.
        if (!mDetectFaceLibInit) {
            LogUtils.e(TAG, "You should call initLib method, before initFaceHandler");
            return;
        }
        // Proceeds only on first use or after a destroy, since mDestroyFaceHandler starts true.
        if (!mDestroyFaceHandler) {
            LogUtils.d(TAG, "you don't call destroyFaceHandler");
            return;
        }
        mDestroyFaceHandler = false;
        createFaceHandler();
    }

    /**
     * 初始化人脸检测相关内容
     * <p>
     * 作用：拷贝算法模型到应用外部文件目录，获取结构体大小（主要用于 FaceResultConstant）
     */
    public void initLib(Context context) {
        // Same as the two-argument form, without a completion callback.
        initLib(context, null);
    }


    /**
     * 重置动作次数
     */
    public int resetActionCount() {
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        // Returns the native code unmapped, unlike execHik1v1Compare.
        ret = jniActionResetCount();
        return ret;
    }


    /**
     * 设置动作
     *
     * @param actionType 动作类型
     * @return 状态码
     */
    public int setActionType(int actionType) {
        LogUtils.d(TAG, "setActionType: " + "actionType" + actionType);
        int ret = checkInitState();
        if (ret != FaceDetectErrors.JAVA_SUCCESS) {
            return ret; // 初始化状态错误
        }
        // The native code is returned unmapped, as in resetActionCount.
        ret = jniActionSetType(actionType);
        return ret;
    }

    /**
     * 是否打印log，打印log等级。
     *
     * @param context 业务上下文参数
     * @param debug   是否打印log标记
     * @param path    打印log路径
     */
    public void setDebug(Context context, boolean debug, String path) {
        // 前台日志打印
        LogUtils.setDebug(debug);
        // Level DEBUG with file output when debug is on, level WARN with no file otherwise. The
        // constructor passes a null context and path, so the disabled branch must accept nulls.
        if (debug) {
            setDebug(1);
            LogUtils.setLogLevel(LogUtils.DEBUG);
            boolean local = true; // 写入本地文件
            LogUtils.setSaveLocal(context, local, LogUtils.DEBUG, path);
        } else {
            setDebug(0);
            LogUtils.setLogLevel(LogUtils.WARN);
            LogUtils.setSaveLocal(context, false, LogUtils.WARN, null);
        }
    }


    public void setFacePreset(FacePreset facePreset) {
        LogUtils.d(TAG, "setFacePreset: " + facePreset);
        // Stored by reference and used by later detectFaceCheckByHikLib calls; a null preset makes
        // checkFaceInfo return ERROR_JAVA_NULL_POINT.
        this.mFacePreset = facePreset;
    }

    /**
     * 设置人脸选择
     *
     * @param select 人脸选择类型
     */
    public void setFaceSelectType(int select) {
        LogUtils.d(TAG, "setFaceSelectType: " + select);
        setHikFaceSelectType(select);
    }

    /**
     * 初始化人脸检测相关内容
     * <p>
     * 作用：拷贝算法模型到应用外部文件目录，获取结构体大小（主要用于 FaceResultConstant）
     */
    public void initLib(final Context context, final DetectCallback callback) {
        LogUtils.d(TAG, "initLib:");
        // A second call returns early even if the first is still copying or found no storage
        // directory.
        if (mDetectFaceLibInit) {
            LogUtils.d(TAG, "initLib: is called early");
            return;
        }
        boolean isPermission = checkStoragePermission(context);
        // On denial the flag stays false, so initLib can be called again once permission is
        // granted.
        if (!isPermission) {
            LogUtils.e(TAG, "initLib: permission error: " +
                    "WRITE_EXTERNAL_STORAGE");
            return;
        }

        // Copying runs on the pool thread; the caller returns at once with mDetectFaceLibInit true
        // while mModelsPath is still null.
        DetectFaceThreadPool.getIns().execute(new Runnable() {
            @Override
            public void run() {
                File dirFile = context.getExternalFilesDir(null);
                String[] modelsPath = null;
                // Without an external files directory, modelsPath stays null, which checkModel
                // treats as not ready.
                if (null != dirFile) {
                    String filesDir = dirFile.getAbsolutePath();
                    modelsPath = new String[modelsFileName.length];
                    for (int i = 0; i < modelsFileName.length; i++) {
                        if (null == modelsFileName[i]) {
                            modelsPath[i] = null;
                            continue;
                        }
                        // Existence is checked after the copy instead of relying on the copy call,
                        // and only existing files get a path.
                        AssetsFileCopyUtils.copyFileToSDCard(context, modelsFileName[i], filesDir);
                        File faceFile = new File(filesDir, modelsFileName[i]);
                        if (faceFile.exists()) {
                            modelsPath[i] = faceFile.getAbsolutePath();
                        } else {
                            modelsPath[i] = null;
                        }
                    }
                }
                LogUtils.d(TAG, "initLib: mModelsPath[]="
                        + Arrays.toString(modelsPath));
                // Struct sizes are fetched before the paths are published, so by the time
                // checkModel passes, mFaceResultBytes has been through jniGetStructSize.
                jniGetStructSize(mFaceResultBytes);
                mModelsPath = modelsPath;
                if (null != callback) {
                    // Reports true whatever the copy results were; model readiness is still judged
                    // by checkModel.
                    callback.initFinished(true);
                }
            }
        });
        mDetectFaceLibInit = true;
    }

    /**
     * initFinished is invoked on the pool thread, not on the thread that called initLib.
     */
    public interface DetectCallback {
        void initFinished(boolean success);
    }

    /**
     * 保存nv21 封装数据
     */
    public static boolean saveBitmapYUVData(byte[] data, String path) {
        // Writes the bytes raw to path, replacing any existing file; null inputs or an IOException
        // give false.
        if (null == data || null == path) {
            return false;
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(path);
            outputStream.write(data);
            outputStream.close();
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
            return false;
        }
    }


    /**
     * 算法库检查人脸信息
     *
     * @param data   图片yuv封装数据
     * @param size   图片宽度
     * @param format 图片高度
     * @param info   检测获取点人脸具体信息
     * @return int
     */
    public int detectFaceByHikLib(byte[] data, int size, int format, FaceInformation info) {
        LogUtils.d(TAG, "detectFaceByHikLib yuv: ");

        // 初始化状态检查
        int state = checkInitState();
        if (state != FaceDetectErrors.JAVA_SUCCESS) {
            return state; // 初始化状态错误
        }

        // size and format are passed in the positions where the Bitmap overload passes width and
        // height.
        return detectFaceByHikFaceLib(data, info, size, format);
    }

    /********************************API    *************************************************/
    /**
     * 获取算法引擎版本
     */
    private native int getHikEngineVersion();

    // c++底层预留接口，用于返回业务层识别人脸的策略
    private native int getHikFaceSelectType();

    /**
     * 设置引擎打印log。
     *
     * @param debug 0:不打印log,1:打印log
     */
    private native int setDebug(int debug);

    // c++底层预留接口，用于设置业务层识别人脸的策略
    private native int setHikFaceSelectType(int type);

    // c++底层人脸是否完整性、相似度检查
    private native int detectFaceByHikFaceLib(byte[] data, FaceInformation info, int size, int format);

    // 创建引擎对象
    private native int createFaceDetectHandler(String[] modelsPath);

    // 释放引擎对象
    private native int destroyFaceDetectHandler();

    // 获取结构体大小
    private native int jniGetStructSize(FaceResultConstant structSizes);

    /**
     * 1v1比对
     *
     * @param model1      图片一的特征值
     * @param model1Len   图片一特征值长度
     * @param model2      图片二的特征值
     * @param model2Len   图片二特征值长度
     * @param compareInfo 比对结果
     */
    private native int jniExecHik1v1Compare(byte[] model1, int model1Len, byte[] model2,
                                            int model2Len, float[] compareInfo);

    /**
     * 引擎
     *
     * @param type        引擎类型
     * @param data        图片yuv封装数据
     * @param size        图片宽度
     * @param format      图片高度
     * @param resultBytes 结构化数据
     */
    private native int jniExecHikEngine(int type, byte[] data, int size, int format, byte[] resultBytes);

    /**
     * 动作
     *
     * @param engineType 动作类型
     */
    private native int jniActionSetType(int engineType);

    /**
     * 重置动作次数
     */
    private native int jniActionResetCount();
}
