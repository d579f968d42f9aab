/*
 * Fluent builder that writes capture settings into the SelectionSpec obtained at construction:
 * camera, mode, compression, crop size and rate, face actions and picture count. It also starts
 * the capture through its FaceDetectOutlet. Each setter returns this for chaining. takePhoto,
 * albumChoose and showDialog launch from the fragment while one is still held, otherwise from the
 * activity, and do nothing once the activity is gone.
 */
package hik.common.ebg.fcphone.entry;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import hik.common.ebg.fcphone.internal.entity.FaceAction;
import hik.common.ebg.fcphone.internal.entity.SelectionSpec;
import hik.common.ebg.fcphone.views.dialog.GetPhotoDialog;

import java.util.List;

/**
 * @Description: 裁剪控件中心，客户可以自己设定裁剪版面。
 **/
public final class SelectionCreator {
    /**
     * Values stored in typeCamera by setDefaultCamera.
     */
    public static final int CAMERA_BACK = 0; //拍照时默认后置摄像头
    public static final int CAMERA_FRONT = 1; //拍照时默认前置摄像头


    public final FaceDetectOutlet mMatisse;
    public final SelectionSpec mSelectionSpec;
    public GetPhotoDialog mDialog;

    public SelectionCreator(FaceDetectOutlet matisse) {
        mMatisse = matisse;
        mSelectionSpec = SelectionSpec.getCleanInstance();
    }

    /**
     * @param checkable true表示只能单选，false 表示可以多选
     **/
    public SelectionCreator setPicSingle(boolean checkable) {
        // Inverted: passing true (single choice) sets morePic to false.
        mSelectionSpec.morePic = !checkable;
        return this;
    }

    /**
     * @param picSize
     * @Description: PIC文件夹最多保存多少张照片
     **/
    public SelectionCreator setPicSize(int picSize) {
        mSelectionSpec.picSize = picSize;
        return this;
    }

    /**
     * @param height 裁剪框高度
     * @param width  裁剪框宽度
     **/
    public SelectionCreator setScaleHeightAndWidth(float height, float width) {
        // The argument order is height first, then width.
        mSelectionSpec.scaleHeight = height;
        mSelectionSpec.scaleWidth = width;
        return this;
    }

    /**
     * @param bDefault SelectionCreator.CAMERA_BACK 后置摄像头，SelectionCreator.CAMERA_FRONT 前置摄像头
     * @Description: 设置默认摄像头
     **/
    public SelectionCreator setDefaultCamera(int bDefault) {
        mSelectionSpec.typeCamera = bDefault;
        return this;
    }

    /**
     * @param bDefault 人脸检测流程
     **/
    public SelectionCreator setMode(int bDefault) {
        mSelectionSpec.mode = bDefault;
        return this;
    }

    /**
     * @param compressForce true:拍下照片后，压缩照片；false不压缩
     * @Description: 是否强制压缩
     **/
    public SelectionCreator setCompressForce(boolean compressForce) {
        mSelectionSpec.compressForce = compressForce;
        return this;
    }

    public SelectionCreator setCropRate(float rate) {
        mSelectionSpec.cropRate = rate;
        return this;
    }

    /**
     * @param faceActionRandom false 表示指定动作
     * @param faceActionList   指定动作列表
     **/
    public SelectionCreator setFaceActionAction(boolean faceActionRandom, List<FaceAction> faceActionList) {
        mSelectionSpec.faceActionRandom = faceActionRandom;
        // 表示指定动作时，faceActionList 必须要有值
        if (!faceActionRandom) {
            mSelectionSpec.faceActionList = faceActionList;
        }
        return this;
    }

    public SelectionCreator openCameraCrop() {
        mSelectionSpec.cameraCrop = true;
        return this;
    }

    public void takePhoto() {
        Activity activity = mMatisse.getActivity();
        // The outlet holds the activity weakly, so a collected activity ends the call silently.
        if (activity == null) {
            return;
        }

        Fragment fragment = mMatisse.getFragment();
        // Starting from the fragment makes the result arrive in the fragment's onActivityResult
        // rather than the activity's.
        if (fragment == null) {
            FaceDetectOutlet.gotoCameraActivity(activity);
        } else {
            FaceDetectOutlet.gotoCameraActivity(fragment);
        }
    }

    public void albumChoose() {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }

        Fragment fragment = mMatisse.getFragment();
        if (fragment == null) {
            FaceDetectOutlet.choosePhoto(activity);
        } else {
            FaceDetectOutlet.choosePhoto(fragment);
        }
    }


    public void showDialog() {
        final Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        final Fragment fragment = mMatisse.getFragment();
        // Fragment and activity are captured as final locals when the dialog is built, so later
        // clicks use these references even if the outlet's weak ones clear.
        mDialog = new GetPhotoDialog(activity, new GetPhotoDialog.GetPhotoListener() {
            @Override
            public void onAutoDetectClick() {
            }

            @Override
            public void onTakePhotoClick() {
                if (fragment == null) {
                    FaceDetectOutlet.gotoCameraActivity(activity);
                } else {
                    FaceDetectOutlet.gotoCameraActivity(fragment);
                }
            }

            @Override
            public void onGotoPicsClick() {
                if (fragment == null) {
                    FaceDetectOutlet.choosePhoto(activity);
                } else {
                    FaceDetectOutlet.choosePhoto(fragment);
                }
            }
        });
        // The dialog view is refreshed before showing, and the dialog is kept in mDialog.
        mDialog.refreshView();
        mDialog.show();
    }
}
