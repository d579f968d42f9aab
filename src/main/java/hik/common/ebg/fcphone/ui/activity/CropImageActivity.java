/*
 * Lets the user crop an image given as a URI string in the "IMAGE" extra and face-checks the crop.
 * On Done, the crop is compressed on a background thread, saved to a local file and passed to
 * FaceUtil.initFace. On success, the activity returns RESULT_OK with the saved path under
 * "FACE_URL". On failure, it shows a toast and deletes the saved file. Back returns "-1" as
 * "FACE_URL". The face handler is set up in onCreate and released in onDestroy.
 */
package hik.common.ebg.fcphone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.R;
import hik.common.ebg.fcphone.utils.FaceUtil;
import hik.common.ebg.fcphone.utils.FileUtil;
import hik.common.ebg.fcphone.views.SingleToast;
import hik.common.ebg.fcphone.views.camera.listener.FaceCheckCallBack;
import hik.common.ebg.fcphone.views.cropview.PicCropView;
import hik.common.ebg.fcphone.views.dialog.SingleFaceDialog;

public class CropImageActivity extends Activity implements View.OnClickListener {

    PicCropView cropView;

    private String mImgStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebg_facedetect_activity_crop);
        mImgStr = getIntent().getStringExtra("IMAGE");
        cropView = (PicCropView) findViewById(R.id.cropView);

        TextView tvDone = (TextView) findViewById(R.id.tv_done);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ImageView tvRound = (ImageView) findViewById(R.id.tv_round);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        tvDone.setText(getString(R.string.ebg_facedetect_string_completed));

        tvDone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvRound.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        cropView.of(Uri.parse(mImgStr)).asSquare().initialize(this);
        DetectionFaceSDK.getInstance().initFaceHandler();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("FACE_URL", "-1");
        setResult(RESULT_OK, intent);
        finish();

        super.onBackPressed();
    }

    /**
     * Set by compressImage on the worker thread before detectImage reads it, and read again by the
     * delete task when the face check fails.
     */
    String mFilePath;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) { // 完成
            confirmImage();

        } else if (id == R.id.tv_cancel) { // Cancel
            cropView.onAngleChange();

        } else if (id == R.id.tv_round) { // Round
            cropView.onRound();

        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void confirmImage() {
        // Any earlier dialog is dismissed first, and a new one is shown only while the activity is
        // not finishing.
        SingleFaceDialog.getInstance().dismiss();
        if (!isFinishing()) {
            SingleFaceDialog.getInstance().show(this, getString(R.string.ebg_facedetect_string_detecting_face));
        }

        // Crop output, compression and face detection run off the UI thread; every UI change goes
        // back through runOnUiThread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = FileUtil.compressToBitmap(cropView.getOutput());
                    byte[] datas = compressImage(bitmap);
                    if (datas != null) {
                        // localPath is passed as null; detectImage works from mFilePath instead.
                        detectImage(null, datas, bitmap);
                    } else {
                        onUiThreadShow(getString(R.string.ebg_facedetect_face_error_tip));
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                    onUiThreadShow(getString(R.string.ebg_facedetect_face_error_tip));
                }
            }
        });
    }

    /**
     * Safe to call from the worker thread: the toast and the dialog dismissal both run on the UI
     * thread.
     */
    final void onUiThreadShow(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleToast.make(CropImageActivity.this).setText(msg).showAtCenter();
                closeProgressDialog();
            }
        });
    }

    final void detectImage(final String localPath, final byte[] imageData, final Bitmap bitmap) {
        // Runs synchronously on the worker thread; 0 means the face passed. checkError shows the
        // message, or a default tip when it is empty, and deletes the saved file on another pool
        // thread.
        final int ret = FaceUtil.initFace(this, bitmap, new FaceCheckCallBack() {
            @Override
            public void checkError(String msg) {
                final String tip = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SingleToast.make(CropImageActivity.this).setText(TextUtils.isEmpty(tip) ? getString(R.string.ebg_facedetect_face_error_tip) : tip).showAtCenter();
                        try {
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtil.deleteFile(mFilePath);
                                }
                            });

                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                });
            }
        });

        if (ret == 0) {
            // On success the error code is 0, and a zero delay finishes immediately.
            finish(RESULT_OK, ret, mFilePath, 0);
        } else {
            closeProgressDialog();
        }
    }

    final byte[] compressImage (Bitmap bitmap) {
        // Saving happens before compression, so mFilePath is set even when compressImageToByte
        // returns null.
        mFilePath = FileUtil.saveBitmapToLocal(this, FileUtil.DST_FOLDER_NAME, bitmap);
        byte[] imageData = FileUtil.compressImageToByte(bitmap);
        return imageData;
    }

    final void closeProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleFaceDialog.getInstance().dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        try {
            DetectionFaceSDK.getInstance().destroyFaceHandler();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        super.onDestroy();
    }

    /**
     * The result intent is set at once; only the finish() call is deferred when delayTime is
     * positive.
     */
    private void finish(int resultCode, int errorCode, String urlOrPath, long delayTime) {
        Intent intent = new Intent();
        intent.putExtra("FACE_ERR_CODE", errorCode);
        intent.putExtra("FACE_URL", urlOrPath);
        setResult(resultCode, intent);

        if (delayTime > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, delayTime);
            return;
        }

        finish();
    }
}
