/*
 * Bridges a WebView page to the native face capture flow. The constructor registers this object as
 * the JavaScript interface "FaceDetectNative", creates a FaceDetectOutlet and its
 * SelectionCreator, and presets one mouth-open action and the back camera. The
 * @JavascriptInterface methods let the page change those settings, write logs, and start the
 * camera or album. The host Activity must forward its onActivityResult here; the outcome passes
 * through FaceDetectOutlet.onFaceResult and goes back to the page as jsGetResult(errorCode,
 * base64) with the photo file Base64-encoded.
 */
package hik.common.ebg.fcphone.entry;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.data.result.FaceResultConstant;
import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.internal.entity.FaceAction;
import hik.common.ebg.fcphone.internal.listener.FaceDetectCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: H5加载页面，设置了和页面交互的方法。
 **/
public class FaceDetectH5 {
    public static String TAG = "FaceDetectH5";

    public Activity mActivity;
    public FaceDetectOutlet mFaceDetectOutlet;
    public SelectionCreator mSelectionCreator;
    public String mJSObjectName = "FaceDetectNative";
    public WebView mWebView;
    public String mFilePrePath = "file:///";

    /**
     * Read only once, when the constructor calls addMouthActionDetect, so changing them afterwards
     * does not alter the action already handed to the SelectionCreator.
     */
    public int MOUTH_DETECT_COUNT = 1;
    public int MOUTH_DETECT_TIME = 10000;

    public FaceDetectH5(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;

        mWebView.addJavascriptInterface(this, mJSObjectName);

        // 照片人脸检测类
        mFaceDetectOutlet = FaceDetectOutlet.from(activity);
        // The creator must exist before addMouthActionDetect and setDefaultCamera run, since both
        // write through it.
        mSelectionCreator = mFaceDetectOutlet.choose();
        addMouthActionDetect();
        // 默认后置摄像头
        mSelectionCreator.setDefaultCamera(SelectionCreator.CAMERA_BACK);
    }

    public void addMouthActionDetect() {
        LogUtils.d(TAG, "addMouthActionDetect()");
        List<FaceAction> actionList = new ArrayList<>();
        // One mouth-open action built from MOUTH_DETECT_COUNT and MOUTH_DETECT_TIME; passing false
        // below makes it the fixed action list rather than a random one.
        actionList.add(new FaceAction(FaceResultConstant.ENGINE_ACTION_MOUTH_OPEN, MOUTH_DETECT_COUNT, MOUTH_DETECT_TIME));
        setFaceActionAction(false, actionList);
    }

    /**
     * @param isRandom       是否是随机动作，false采用指定动作，true采用随机动作。
     * @param faceActionList 动作列表。isRandom为false的时候，必选参数。
     * @Description: 设置指定动作，还是随机动作
     **/
    public void setFaceActionAction(boolean isRandom, List<FaceAction> faceActionList) {
        LogUtils.d(TAG, "setFaceActionAction(): " + isRandom + ", actionList=" + faceActionList);
        mSelectionCreator.setFaceActionAction(isRandom, faceActionList);
    }

    /**
     * @param request 请求码
     * @param result  结果
     * @param data    内容
     **/
    public void onActivityResult(int request, int result, Intent data) {
        LogUtils.d(TAG, "onActivityResult()");
        // Routing depends on the request code and data; the callback fires only for camera or crop
        // results, not for album picks, which first go on to cropping.
        FaceDetectOutlet.onFaceResult(mActivity, request, data, new FaceDetectCallBack() {
            @Override
            public void onFaceDetect(int errorCode, String fileName) {
                LogUtils.d(TAG, String.format("onFaceDetect(): errCode=0x%x, facePath=%s", errorCode, fileName));
                String fileData = "";
                // A null path leaves fileData empty, so the page receives '' as the second
                // argument.
                if (fileName != null) {
                    fileData = encodeBase64File(fileName);
                }
                // For example, error code 0x1003 with no file yields
                // javascript:jsGetResult(4099,''); the code is formatted in decimal here, though
                // it is logged in hex above.
                String script = String.format("javascript:jsGetResult(%d,'%s')",errorCode,fileData);
                LogUtils.d(TAG, "onFaceDetect():" + script);
                mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.d(TAG, "onReceiveValue():" + value);
                    }
                });
                LogUtils.d(TAG, "onFaceDetect(): end");


            }
        });
    }

    public static String encodeBase64File(String filePath) {
        File file = new File(filePath);
        String base64File = "";

        try {
            FileInputStream inputFile = new FileInputStream(file);
            // The buffer is sized to the whole file length, cast to int, and filled with a single
            // read call.
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();

            // NO_WRAP keeps the output on one line, which the single-quoted JavaScript string
            // built in onActivityResult needs.
            base64File = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        } catch (IOException e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }

        // Stays empty when the file cannot be opened or read, so callers get '' rather than an
        // exception.
        return base64File;
    }

    /**
     * @param bDebug  是否开启Log打印
     * @param tag Log开头标识
     **/
    @JavascriptInterface
    public void setDebug(boolean bDebug, String tag) {
        LogUtils.d(TAG, "setDebug(): debug = " + bDebug);
        FaceDetectOutlet.setDebug(mActivity, bDebug, tag);
    }

    @JavascriptInterface
    public String getVersion() {
        String version = DetectionFaceSDK.getInstance().getVersion();
        LogUtils.d(TAG, "getVersion(): " + version);
        return version;
    }

    @JavascriptInterface
    public void log(String level, String tag, String msg) {
        // A null tag is replaced by an empty string; an unknown or null level falls through to
        // debug.
        if (tag == null) {
            tag = "";
        }

        if ("verbose".equals(level)) {
            LogUtils.v(tag, msg);
        } else if ("debug".equals(level)) {
            LogUtils.d(tag, msg);
        } else if ("info".equals(level)) {
            LogUtils.i(tag, msg);
        } else if ("warn".equals(level)) {
            LogUtils.w(tag, msg);
        } else if ("error".equals(level)) {
            LogUtils.e(tag, msg);
        } else {
            LogUtils.d(tag, msg);
        }
    }

    /**
     * @param day PIC文件夹最多保存多少张照片
     **/
    @JavascriptInterface
    public void setPicSize(int day) {
        mSelectionCreator.setPicSize(day);
    }

    /**
     * @param type 设置默认摄像头：
     *             SelectionCreator.CAMERA_BACK 后置摄像头，SelectionCreator.CAMERA_FRONT 前置摄像头
     **/
    @JavascriptInterface
    public void setDefaultCamera(int type) {
        LogUtils.d(TAG, "setDefaultCamera(): " + type);
        mSelectionCreator.setDefaultCamera(type);
    }

    /**
     * @param mode      人脸检测流程
     **/
    @JavascriptInterface
    public void setMode(int mode) {
        LogUtils.d(TAG, String.format("setMode(): 0x%x", mode));
        mSelectionCreator.setMode(mode);
    }

    /**
     * @param isCompress true:拍下照片后，压缩照片；false不压缩
     * @Description: 是否强制压缩
     **/
    @JavascriptInterface
    public void setCompressForce(boolean isCompress) {
        mSelectionCreator.setCompressForce(isCompress);
    }

    /**
     * @param distance 眼睛之间的最小间距
     * @Description: 设置眼睛之间的最小间距
     **/
    @JavascriptInterface
    public void setDetectEyesDistance(float distance) {
        LogUtils.d(TAG, "setDetectEyesDistance(): " + distance);
        // Unlike the other setters, this writes straight into the preset held by the
        // DetectionFaceSDK instance instead of the SelectionCreator.
        FaceDetectOutlet.getFaceDetectParams().eyesMinDistance = distance;
    }

    @JavascriptInterface
    public void starTakePhoto() {
        LogUtils.d(TAG, "starTakePhoto(): ");
        // Launched from mActivity, so the result arrives in that Activity's onActivityResult with
        // request code RESULT_TAKE_PHOTO and must be forwarded to onActivityResult here.
        FaceDetectOutlet.gotoCameraActivity(mActivity);
    }

    @JavascriptInterface
    public void starChoosePhoto() {
        LogUtils.d(TAG, "starChoosePhoto(): ");
        // The album pick returns as RESULT_IMG; onFaceResult then opens the crop screen, whose
        // result reaches the page only after another forwarded onActivityResult.
        FaceDetectOutlet.choosePhoto(mActivity);
    }
}
