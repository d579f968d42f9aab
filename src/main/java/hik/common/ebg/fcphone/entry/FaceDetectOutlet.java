/*
 * Static entry points that launch the album picker, camera screen and crop screen for results, and
 * then interpret what comes back. Each launch uses its own request code, and onFaceResult
 * dispatches on it. An album pick (RESULT_IMG) is sent on to cropping, while crop and camera
 * results carry an error code and a face path that are handed to a FaceDetectCallBack. Instances
 * hold only weak references to the host Activity and optional Fragment, and they create
 * SelectionCreator objects. The remaining helpers forward debug, preset and initialisation calls
 * to DetectionFaceSDK.
 */
package hik.common.ebg.fcphone.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.data.bean.FacePreset;
import hik.common.ebg.fcphone.constant.Constant;
import hik.common.ebg.fcphone.internal.listener.FaceDetectCallBack;
import hik.common.ebg.fcphone.ui.activity.CameraActivity;
import hik.common.ebg.fcphone.ui.activity.CropImageActivity;
import hik.common.ebg.matisse.Matisse;
import hik.common.ebg.matisse.MimeType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description: 照片提交管理类
 **/
public final class FaceDetectOutlet {

    /**
     * Request codes that onFaceResult must receive unchanged from the host's onActivityResult to
     * know which screen answered.
     */
    public static final int RESULT_IMG = 17;
    public static final int RESULT_TAKE_PHOTO = 18;
    public static final int RESULT_CROP_IMAGE = 19;

    /**
     * Weak references, so holding this object does not keep the host alive; getActivity and
     * getFragment may therefore return null later.
     */
    public final WeakReference<Activity> mContext;
    public final WeakReference<Fragment> mFragment;

    public FaceDetectOutlet(Activity activity) {
        this(activity, null);
    }

    public FaceDetectOutlet(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public FaceDetectOutlet(Fragment fragment) {
        // The Activity is taken from the fragment at construction, so it is null if the fragment
        // is not yet attached.
        this(fragment.getActivity(), fragment);
    }

    public static FaceDetectOutlet from(Activity activity) {
        return new FaceDetectOutlet(activity);
    }

    public static FaceDetectOutlet from(Fragment fragment) {
        return new FaceDetectOutlet(fragment);
    }

    /**
     * 识别结果错误码
     * 返回结果为0 表示成功
     * 其它，表示错误码
     *
     * @param data
     * @return 返回识别后出错原因
     */
    public static int obtainFaceDetectErrCode(Intent data) {
        // Falls back to 0, the success value, when the extra is absent.
        return data.getIntExtra(Constant.FACE_ERR_CODE, 0);
    }

    public static String obtainFacePathResult(Intent data) {
        return data.getStringExtra(Constant.FACE_URL);
    }

    public static void clearMatisse(Context activity) {
        Matisse.clearSelections(activity);
    }

    public static void choosePhoto(Activity activity) {
        // Earlier selections are cleared first so the picker starts empty, and at most one image
        // comes back under RESULT_IMG.
        clearMatisse(activity);
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                //最大图片张数
                .maxSelectable(1)
                .forResult(RESULT_IMG);
    }

    public static void choosePhoto(Fragment fragment) {
        clearMatisse(fragment.getActivity());
        Matisse.from(fragment)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .forResult(RESULT_IMG);
    }

    public static void gotoCameraActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), RESULT_TAKE_PHOTO);
    }

    public static void gotoCameraActivity(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), RESULT_TAKE_PHOTO);
    }

    public static void gotoCropImageActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        // The picked image is passed as a URI string under Constant.IMAGE.
        intent.putExtra(Constant.IMAGE, url);
        activity.startActivityForResult(intent, RESULT_CROP_IMAGE);
    }

    public static void gotoCropImageActivity(Fragment fragment, String url) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        intent.putExtra(Constant.IMAGE, url);
        fragment.startActivityForResult(intent, RESULT_CROP_IMAGE);
    }

    public static void initLib(Context context) {
        DetectionFaceSDK.getInstance().initLib(context, new DetectionFaceSDK.DetectCallback() {
            @Override
            public void initFinished(boolean result) {

            }
        });
    }

    public static void deInitLib() {
    }


    public static void onFaceResult(Activity activity, int requestCode, Intent data, FaceDetectCallBack callBack) {
        List<Uri> results;
        // A screen that finishes without an Intent produces no callback at all.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case RESULT_IMG:
                // Only the first chosen URI is used; an empty or null result list ends here
                // without any callback.
                results = Matisse.obtainResult(data);

                if (results != null && results.size() > 0) {
                    gotoCropImageActivity(activity, results.get(0).toString());
                }
                break;
            case RESULT_CROP_IMAGE:
            // Both results share the error-code and path extras; the crop screen started above
            // comes back here as RESULT_CROP_IMAGE.
            case RESULT_TAKE_PHOTO:
                int errCode = obtainFaceDetectErrCode(data);
                String facePath = obtainFacePathResult(data);
                // The literal path "-1" reopens the album picker instead of reporting; any other
                // path, including null, clears the selections and goes to the callback.
                if ("-1".equals(facePath)) {
                    choosePhoto(activity);
                } else {
                    clearMatisse(activity);
                    callBack.onFaceDetect(errCode, facePath);
                }
                break;
            default:
                break;
        }
    }

    public static void onFaceResult(Fragment fragment, int requestCode, Intent data, FaceDetectCallBack callBack) {
        List<Uri> results;
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case RESULT_IMG:
                results = Matisse.obtainResult(data);
                if (results != null && results.size() > 0) {
                    gotoCropImageActivity(fragment, results.get(0).toString());
                }
                break;
            case RESULT_CROP_IMAGE:
            case RESULT_TAKE_PHOTO:
                int errCode = obtainFaceDetectErrCode(data);
                String facePath = obtainFacePathResult(data);
                if ("-1".equals(facePath)) {
                    choosePhoto(fragment);
                } else {
                    // Same flow as the Activity version, but it launches and clears through the
                    // fragment, so results return to the fragment's onActivityResult.
                    clearMatisse(fragment.getContext());
                    callBack.onFaceDetect(errCode, facePath);
                }

                break;
            default:
                break;
        }
    }

    public SelectionCreator choose() {
        // Each call returns a new creator bound to this outlet.
        return new SelectionCreator(this);
    }

    public Activity getActivity() {
        return mContext.get();
    }

    public Fragment getFragment() {
        return mFragment != null ? mFragment.get() : null;
    }

    public static void setDebug(Context context, boolean debug, String tag) {
        DetectionFaceSDK.getInstance().setDebug(context, debug, tag);
    }

    public static boolean getDebug() {
        return DetectionFaceSDK.getInstance().getDebug();
    }

    /**
     * @Description: 人脸检测参数
     **/
    public static FacePreset getFaceDetectParams() {
        return DetectionFaceSDK.getInstance().getFacePreset();
    }
}
