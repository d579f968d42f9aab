/*
 * Collects a user's real name and ID-card number, has them pick a photo of each card side, sends
 * each photo to a check screen, uploads it once it passes, then submits or updates the identity
 * record. Setup starts the session and the personal-info load, then wires the views. A click on
 * either card area validates the typed inputs, sets isFrontSide and opens the picker.
 * onActivityResult sends the picked path to the check screen, and a passing check leads to
 * uploadImages. The next button needs both image URLs before it builds the JSON payload;
 * isUpdateMode, read from the launching intent, chooses update or submit.
 */
package com.ixronix.identity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.paddle.lite.demo.ocr.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.bean.newDTO.PersonalDTO;
import com.ixronix.config.UserSession;
import com.ixronix.service.IdentityService;
import com.ixronix.util.CommonUtil;
import com.ixronix.util.ImageEngineFactory;
import com.ixronix.util.JsonUtil;
import com.wizhe.jytusm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthenticationActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private EditText nameInput;
    private EditText idCardInput;
    LinearLayout frontCardLayout;
    LinearLayout backCardLayout;
    ImageView frontCardImage;
    ImageView backCardImage;
    TextView frontCardHint;
    TextView backCardHint;
    private Button nextButton;

    UserSession userInfo;
    ProgressDialog progressDialog;
    Context context;
    PersonalDTO personalInfo;
    private IdentityService apiClient;


    /**
     * Request code for the OCR check screen; the picker uses PictureConfig.CHOOSE_REQUEST, so the
     * two results are told apart in onActivityResult.
     */
    private final int checkRequestCode = 110;
    /**
     * Trimmed input values, re-read on every card-area or next-button click, so the front-side
     * check always gets the latest valid name and number.
     */
    private String idCardNumber = "";
    private String realName = "";
    /**
     * Path of the most recently picked image; uploadImages sends only this one file, so a second
     * pick replaces the first before its check result arrives.
     */
    private String imagePath = "";
    /**
     * Remote URLs of the two card images; the next button requires both to be non-empty and joins
     * them, front first, into one JSON array string.
     */
    String frontImageUrl = "";
    String backImageUrl = "";
    /**
     * False unless the launching intent carries isUpdateIDCard=true; it picks both the button
     * label and whether the payload goes to update or submit.
     */
    boolean isUpdateMode = false;
    /**
     * Set just before the picker opens and read when the pick returns, so it decides which check
     * the image gets; picking the other side overwrites it.
     */
    boolean isFrontSide = false;
    int selectedCount = 0;

    /**
     * Local paths of the picked images, stored right after the check screen is launched for that
     * side.
     */
    String frontPicturePath = "";
    String backPicturePath = "";


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_real_name_authentication);
        // initData must run before initViews, because initViews reads isUpdateMode to choose the
        // button label.
        initData();
        initViews();

    }


    private void initData() {
        // 获取传递的参数：判断是更新身份证还是新提交
        isUpdateMode = getIntent().getBooleanExtra("isUpdateIDCard", false);
        context = this;
        userInfo = new UserSession(context);
        userInfo.init();
        apiClient = new IdentityService(context);
        // The second argument is passed as the dialog theme.
        progressDialog = new ProgressDialog(context, 5);

        // 加载个人信息
        loadPersonalInfo();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        nameInput = findViewById(R.id.et_realName);
        idCardInput = findViewById(R.id.et_IDCardNum);
        frontCardLayout = findViewById(R.id.ll_IDCardUp);
        backCardLayout = findViewById(R.id.ll_IDCardBack);
        frontCardImage = findViewById(R.id.iv_IDCardUp);
        backCardImage = findViewById(R.id.iv_IDCardBack);
        frontCardHint = findViewById(R.id.tv_IDCardUp);
        backCardHint = findViewById(R.id.tv_IDCardBack);
        nextButton = findViewById(R.id.bt_next);

        backButton.setOnClickListener(this);
        frontCardLayout.setOnClickListener(this);
        backCardLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Queued with post so InitLayoutTask runs on a later pass of the UI thread, after onCreate
        // has returned.
        frontCardLayout.post(new InitLayoutTask(this));

        // 设置按钮文本
        if (isUpdateMode) {
            // Label reads "Confirm" in update mode and "Next" for a new submission.
            nextButton.setText("确认");
        } else {
            nextButton.setText("下一步");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_IDCardUp:
                // 从相册选取正面照片
                realName = nameInput.getText().toString().trim();//姓名
                idCardNumber = idCardInput.getText().toString().trim();//身份证号
                if (CommonUtil.isEmpty(realName) || CommonUtil.isEmpty(idCardNumber)) {
                    Toast.makeText(context, "请先输入您的真实姓名和身份证号", Toast.LENGTH_LONG).show();
                } else if (!CommonUtil.isValidIdCard(idCardNumber)) {
                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                } else {
                    isFrontSide = true;//标记正面照片
                    openImagePicker();
                }
                break;
            case R.id.ll_IDCardBack:
                // 从相册选取反面照片
                realName = nameInput.getText().toString().trim();//姓名
                idCardNumber = idCardInput.getText().toString().trim();//身份证号
                if (CommonUtil.isEmpty(realName) || CommonUtil.isEmpty(idCardNumber)) {
                    Toast.makeText(context, "请先输入您的真实姓名和身份证号", Toast.LENGTH_LONG).show();
                } else if (!CommonUtil.isValidIdCard(idCardNumber)) {
                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                } else {
                    isFrontSide = false;//标记背面照片
                    openImagePicker();
                }
                break;
            case R.id.bt_next:
                // 提交认证信息
                realName = nameInput.getText().toString().trim();//姓名
                idCardNumber = idCardInput.getText().toString().trim();//身份证号

                // Checks run in this order and only the first failing one shows a toast: name,
                // number, number format, front URL, back URL.
                if (CommonUtil.isEmpty(realName)) {
                    Toast.makeText(context, "请输入您的真实姓名", Toast.LENGTH_LONG).show();
                } else if (CommonUtil.isEmpty(idCardNumber)) {
                    Toast.makeText(context, "请输入您的身份证号", Toast.LENGTH_LONG).show();
                } else if (!CommonUtil.isValidIdCard(idCardNumber)) {
                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                } else if (CommonUtil.isEmpty(frontImageUrl)) {
                    Toast.makeText(context, "请上传身份证正面照片", Toast.LENGTH_LONG).show();
                } else if (CommonUtil.isEmpty(backImageUrl)) {
                    Toast.makeText(context, "请上传身份证背面照片", Toast.LENGTH_LONG).show();
                } else {
                    // 构建身份证照片URL数组
                    String iDCardPicUrls = "[\"" + frontImageUrl + "\",\"" + backImageUrl + "\"]";
                    Log.e("iDCardPicUrls", iDCardPicUrls);
                    // 更新个人信息对象
                    personalInfo.setName(realName);
                    personalInfo.setIcard(idCardNumber);
                    personalInfo.setIcardurl(iDCardPicUrls);

                    // Starts as an empty object, so if conversion throws JSONException the empty
                    // object is what gets sent.
                    JSONObject jsonAtdc = new JSONObject();
                    try {
                        jsonAtdc = new JSONObject(JsonUtil.toJson(personalInfo));
                        Log.e("jsonAtdc", jsonAtdc.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (isUpdateMode) {
                        // 更新身份信息
                        updateIdCard(jsonAtdc);
                    } else {
                        // 提交身份信息
                        submitIdCard(jsonAtdc);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        // Single selection with crop at a 16:9 ratio; the result comes back to onActivityResult
        // with request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineFactory.create())
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true) // 是否裁剪
                .previewImage(true)// 是否可预览图片
                .enableCrop(true)// 是否裁剪
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .isMultipleRecyclerAnimation(true)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .withAspectRatio(16, 9)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .circleDimmedLayer(false)// 是否圆形裁剪
                .minimumCompressSize(512)// 小于多少kb的图片不压缩
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 上传图片
     */
    private void uploadImages() {
        // The dialog is shown before the request starts, so it covers the whole upload.
        progressDialog.setMessage("正在上传图片...");
        progressDialog.show();

        List<File> fileList = new ArrayList<>();
        // uploadFiles takes a list, so the single picked file is wrapped in a one-element list.
        fileList.add(new File(imagePath));
        apiClient.uploadFiles(context, fileList, new UploadCallback(this));
    }

    /**
     * 更新身份证信息
     */
    private void updateIdCard(JSONObject jsonAtdc) {
        // Update and submit send the same payload and differ only in the service call and the
        // callback that handles the reply.
        apiClient.updateIdCard(context, jsonAtdc, new UpdateIdCardCallback(this));
    }

    /**
     * 提交身份证信息
     */
    private void submitIdCard(JSONObject jsonAtdc) {
        apiClient.submitIdCard(context, jsonAtdc, new SubmitIdCardCallback(this));
    }

    /**
     * 加载个人信息
     */
    private void loadPersonalInfo() {
        apiClient.loadPersonalInfo(this, new LoadPersonalInfoCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled or failed result from either the picker or the check screen is ignored,
        // leaving all fields as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果
            List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(result);
            // The original path takes priority over the cropped one; if several media came back,
            // the last one wins, and one that is neither original nor cropped leaves the path
            // empty.
            String localMediaPath = "";
            for (LocalMedia media : selectedImages) {
                Log.i("pictureSelect", "压缩::" + media.getCompressPath());
                Log.i("pictureSelect", "原图::" + media.getPath());
                Log.i("pictureSelect", "裁剪::" + media.getCutPath());
                Log.i("pictureSelect", "是否开启原图::" + media.isOriginal());
                Log.i("pictureSelect", "原图路径::" + media.getOriginalPath());
                Log.i("pictureSelect", "Android Q 特有Path::" + media.getAndroidQToPath());
                if (media.isOriginal()) {
                    localMediaPath = media.getOriginalPath();
                } else if (media.isCut()) {
                    localMediaPath = media.getCutPath();
                }
            }
            imagePath = localMediaPath;


            // The front check receives the typed name and number to compare against, while the
            // back check receives the fixed text expected on the card back; both share request
            // code checkRequestCode.
            if (isFrontSide) {
                // 正面照片需要OCR识别
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("bitmapPath", localMediaPath);
                intent.putExtra("name", realName);
                intent.putExtra("ID", idCardNumber);
                intent.putExtra("isUp", isFrontSide);
                startActivityForResult(intent, checkRequestCode);

                frontPicturePath = localMediaPath;
            } else {
                // 背面照片按证件背面文字校验
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("bitmapPath", localMediaPath);
                intent.putExtra("backString", "中华人民共和国居民身份证");
                intent.putExtra("isUp", isFrontSide);
                startActivityForResult(intent, checkRequestCode);
                backPicturePath = localMediaPath;
            }
        } else if (requestCode == checkRequestCode) {
            // OCR验证结果
            int checkState = result.getIntExtra("checkState", -1);
            if (checkState == 0) {
                // 验证成功，上传图片
                uploadImages();
            } else {
                // 验证失败，重新选择图片
                openImagePicker();
            }
        }
    }
}
