/*
 * Runs real-name verification: the user enters a name plus either an ID card number with front and
 * back photos or a student number, as authType selects. Tapping a photo area checks the name and
 * ID, records the side in isUploadingFront and opens the picker; onActivityResult sends the picked
 * path to the recognition MainActivity and, on checkState 0, uploads it through
 * IdCardUploadCallback. The next button validates the fields, merges them into the stored personal
 * JSON and sends it Base64-encoded to one of four endpoints picked by authType and isUpdate.
 * Response code 0 triggers a token refresh handled by RealNameAuthCallback.
 */
package com.ixronix.jytusm.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.paddle.lite.demo.ocr.MainActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.bean.newDTO.PersonalDTO;
import com.ixronix.jytusm.view.SquareLayout;
import com.wizhe.jytusm.R;

import app.apply.AuthTypeDialogConfirmListener;
import app.apply.DialogDismissListener;
import app.apply.IdCardLayoutRunnable;
import app.apply.IdCardTypeClickListener;
import app.apply.IdCardUploadCallback;
import app.apply.RealNameAuthCallback;
import app.apply.StudentTypeClickListener;
import app.client.core.net.FileUploadRequest;
import app.net.Http;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.util4.CommonUtils;
import app.client.core.util.NameInputFilter;
import app.client.core.util.PictureImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证界面
 */
public class RealNameAuthenticationActivity extends BaseActivity {
    /**
     * Code onActivityResult matches to read the picker's selection; openImagePicker launches with
     * PictureConfig.CHOOSE_REQUEST, so the picked path is only handled when the two values are
     * equal.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 188;
    /**
     * Code for the recognition screen's result, whose checkState decides between uploading and
     * picking again.
     */
    public static final int REQUEST_CODE_CODE_INSPECT = 110;
    @BindView(R.id.et_realName)
    public EditText et_realName;//真实姓名
    @BindView(R.id.et_IDCardNum)
    public EditText et_IDCardNum;//身份证号
    @BindView(R.id.ll_IDCardUp)
    public LinearLayout ll_IDCardUp;//身份证正面
    @BindView(R.id.iv_IDCardUp)
    public ImageView iv_IDCardUp;
    @BindView(R.id.tv_IDCardUp)
    public TextView tv_IDCardUp;
    @BindView(R.id.ll_IDCardBack)
    public LinearLayout ll_IDCardBack;//身份证反面
    @BindView(R.id.iv_IDCardBack)
    public ImageView iv_IDCardBack;
    @BindView(R.id.tv_IDCardBack)
    public TextView tv_IDCardBack;
    @BindView(R.id.ll_upload)
    public LinearLayout ll_upload;
    @BindView(R.id.ll_IDCard)
    public LinearLayout ll_IDCard;
    public Context context;
    //发起请求的工具类，为认证相关
    public SsoApi requestHelper;
    //上传图片等待弹窗
    public ProgressDialog progressDialog;
    /**
     * Refilled from the inputs on every relevant click, so intent extras and submissions use the
     * latest typed text.
     */
    public String idCardNum = "";
    public String studentNum = "";
    public String realName = "";
    //上传的图片的路径
    public String imagePath = "";
    /**
     * Server addresses of the two uploaded photos; the ID-card submit stops with a toast while
     * either is empty, and both go into the icardurl array.
     */
    public String frontImageUrl = "";
    public String backImageUrl = "";
    /**
     * Read from the isUpdateIDCard extra, default false; true sends submissions to the update
     * endpoints instead of the first-time ones.
     */
    public boolean isUpdate = false;
    /**
     * Set just before the picker opens and read when its result arrives, deciding the extras sent
     * to recognition and which of frontImagePath or backImagePath gets the path.
     */
    public boolean isUploadingFront = false;
    public int uploadState = 0;
    /**
     * Receives name, ID number and URL list on ID-card submit, but the request is built from the
     * stored JSON, not from this object.
     */
    public PersonalDTO personal = new PersonalDTO();
    public String frontImagePath = "";
    public String backImagePath = "";

    @BindView(R.id.et_studentNum)
    public EditText et_studentNum;
    //用来区分界面为身份证认证还是学籍号认证
    @BindView(R.id.tv_authType)
    public TextView tv_authType;
    @BindView(R.id.ll_authType)
    public LinearLayout ll_authType;
    @BindView(R.id.ll_studentNum)
    public LinearLayout ll_studentNum;
    /**
     * 0 for ID card, 1 for student number; it picks the validation branch in bt_next, the
     * highlighted tile in the type dialog and the authType value sent.
     */
    public int authType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound fields find their views; the
        // filter and the post below rely on those fields.
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("isUpdateIDCard", false);
        context = this;
        requestHelper = new SsoApi(this);
        progressDialog = new ProgressDialog(this, 5);
        appPrefs.getPersonalInfo();
        //过滤名字输入框
        et_realName.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(10)});
        //身份证正面 layout 布局完成后执行
        ll_IDCardUp.post(new IdCardLayoutRunnable(this));
    }

    /**
     * ButterKnife routes the five listed ids here, and the switch dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.ll_IDCardUp, R.id.ll_IDCardBack, R.id.bt_next, R.id.ll_authType})
    public void onViewClicked(View view) {
        switch (view.getId()) {//页面的btn点击事件
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_authType://身份证和学籍号选择
                // A new dialog per tap; the tile, confirm and close listeners receive this
                // activity and the dialog, so the selection and dismissal are handled by those
                // classes.
                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                View dialogView = View.inflate(activity, R.layout.dialog_auth_type, null);
                SquareLayout rl_sfz = dialogView.findViewById(R.id.rl_sfz);
                SquareLayout rl_xjh = dialogView.findViewById(R.id.rl_xjh);
                if (authType == 0) {//根据authType改变背景图
                    rl_sfz.setBackgroundResource(R.drawable.type_checked_bg);
                    rl_xjh.setBackgroundResource(R.drawable.type_uncheck_bg);
                } else {
                    rl_sfz.setBackgroundResource(R.drawable.type_uncheck_bg);
                    rl_xjh.setBackgroundResource(R.drawable.type_checked_bg);
                }
                dialog.setView(dialogView);
                dialog.show();
                // Width is three quarters of the screen with integer division first: 1080 gives
                // 270 * 3 = 810, while 1079 gives 269 * 3 = 807.
                dialog.getWindow().setLayout(CommonUtils.getScreenWidth(activity) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView iv_close = dialogView.findViewById(R.id.iv_close);
                Button bt_confirm = dialogView.findViewById(R.id.bt_confirm);
                //身份证点击事件
                rl_sfz.setOnClickListener(new IdCardTypeClickListener(this, rl_sfz, rl_xjh));
                //学籍号点击事件
                rl_xjh.setOnClickListener(new StudentTypeClickListener(this, rl_sfz, rl_xjh));
                //确认按钮点击事件
                bt_confirm.setOnClickListener(new AuthTypeDialogConfirmListener(this, dialog));
                //关闭dailog关闭点击事件
                iv_close.setOnClickListener(new DialogDismissListener(this, dialog));
                break;
            case R.id.bt_next://提交界面的数据
                if (authType == 0) {//根据authType，判断是身份证认证还是学籍认证
                    realName = et_realName.getText().toString().trim(); //获取真实名字
                    idCardNum = et_IDCardNum.getText().toString().trim();//获取身份证号
                    // Checks run in order and the first failure shows its toast and returns, so
                    // only one message appears per tap.
                    if (CommonUtils.isEmpty(realName)) {
                        Toast.makeText(context, "请输入您的真实姓名", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (CommonUtils.isEmpty(idCardNum)) {
                        Toast.makeText(context, "请输入您的身份证号", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The same isIdCard check guards the photo areas, so photos can only have been
                    // picked for a number that passed it.
                    if (!CommonUtils.isIdCard(idCardNum)) {//判断身份证号是否合法
                        Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (CommonUtils.isEmpty(frontImageUrl)) {
                        Toast.makeText(context, "请上传身份证正面照片", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (CommonUtils.isEmpty(backImageUrl)) {
                        Toast.makeText(context, "请上传身份证背面照片", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Builds a JSON array text of the two URLs, inserted verbatim: front a.jpg and
                    // back b.jpg give ["a.jpg","b.jpg"].
                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    sb.append("\"");
                    sb.append(frontImageUrl);
                    sb.append("\",\"");
                    sb.append(backImageUrl);
                    sb.append("\"]");
                    String icardUrls = sb.toString();
                    personal.setName(realName);
                    personal.setIcard(idCardNum);
                    personal.setIcardurl(icardUrls);
                    try {
                        // Starts from the saved personal info; a non-JSON value throws
                        // JSONException, which is caught so nothing is sent. A missing personal
                        // object becomes a new empty one, otherwise its existing keys are kept and
                        // overwritten by the puts below.
                        JSONObject jsonObject = new JSONObject(appPrefs.getPersonalInfo());
                        String info = jsonObject.toString();
                        JSONObject src = jsonObject.optJSONObject("personal");
                        if (src == null) {
                            src = new JSONObject();
                        }
                        // Only the ID-card branch sets flag to 1 and includes icardurl.
                        src.put("flag", 1);//认证状态
                        src.put("name", realName);
                        src.put("icard", idCardNum);
                        src.put("icardurl", icardUrls);//身份证照片地址
                        src.put("authType", 0);//身份证类型 0
                        if (isUpdate) {//更新身份证
                            submitUpdateCertification(src);
                        } else {//提交身份证
                            submitCertification(src);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both branches end in break, so this case never falls through into the photo
                    // cases below.
                    break;
                } else {//学籍认证上传
                    realName = et_realName.getText().toString().trim(); //获取真实名字
                    studentNum = et_studentNum.getText().toString().trim();//获取学径号
                    if (CommonUtils.isEmpty(realName)) {
                        Toast.makeText(context, "请输入您的真实姓名", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (CommonUtils.isEmpty(studentNum)) {
                        Toast.makeText(context, "请输入您的学籍号", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(appPrefs.getPersonalInfo());
                        String info = jsonObject.toString();
                        JSONObject src = jsonObject.optJSONObject("personal");
                        if (src == null) {
                            src = new JSONObject();
                        }
                        src.put("name", realName);
                        // The student number travels under the same icard key as an ID number;
                        // authType 1 is what tells them apart.
                        src.put("icard", studentNum);
                        src.put("authType", 1);//学籍类型 1
                        if (isUpdate) {//更新学籍号
                            submitUpdateStudentCertification(src);
                        } else {//提交学籍号
                            submitStudentCertification(src);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            case R.id.ll_IDCardUp://打开选择图片页面上传身份证正面照
                // Both photo areas demand a name and a valid ID number before picking; an invalid
                // number only shows a toast and the picker stays closed.
                realName = et_realName.getText().toString().trim(); //获取真实名字
                idCardNum = et_IDCardNum.getText().toString().trim();//获取身份证号
                if (CommonUtils.isEmpty(realName) || CommonUtils.isEmpty(idCardNum)) {
                    Toast.makeText(context, "请先输入您的真实姓名和身份证号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!CommonUtils.isIdCard(idCardNum)) {
                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                } else {
                    // Must be set before the picker opens, since the result handler reads it later
                    // to route the path.
                    isUploadingFront = true;
                    openImagePicker();
                }
                break;
            case R.id.ll_IDCardBack://打开选择图片页面上传身份证反面照
                realName = et_realName.getText().toString().trim(); //获取真实名字
                idCardNum = et_IDCardNum.getText().toString().trim();//获取身份证号
                if (CommonUtils.isEmpty(realName) || CommonUtils.isEmpty(idCardNum)) {
                    Toast.makeText(context, "请先输入您的真实姓名和身份证号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!CommonUtils.isIdCard(idCardNum)) {
                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                } else {
                    isUploadingFront = false;
                    openImagePicker();
                }
                break;
            default:
                break;
        }
    }

    //打开图片选择页面
    public final void openImagePicker() {
        // Opens a gallery filtered to images; the builder is finished below once the shared engine
        // exists.
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        //图片加载引擎单例
        if (PictureImageEngine.instance == null) {
            // Double-checked lock on the class creates the shared image engine once even if two
            // threads reach this point together.
            synchronized (PictureImageEngine.class) {
                if (PictureImageEngine.instance == null) {
                    PictureImageEngine.instance = new PictureImageEngine();
                }
            }
        }
        // Exactly one image, cropped in a fixed 16:9 frame with free cropping off, compression on
        // and camera allowed; the result returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        model.loadImageEngine(PictureImageEngine.instance)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.SINGLE)//单选
                .enableCrop(true)
                .previewImage(true)
                .enableCrop(true)
                .cutOutQuality(100)
                .isMultipleRecyclerAnimation(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isNotPreviewDownload(true)
                .isCamera(true).compress(true)
                .withAspectRatio(16, 9)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .circleDimmedLayer(false)
                .minimumCompressSize(512)
                .previewEggs(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //请求后处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving imagePath and the side flag as they
        // were.
        if (resultCode == RESULT_OK) {
            Intent intent;
            // Picker result: reduce the selection to one local path and hand it to recognition
            // before anything is uploaded.
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {//从图片选择界面返回，获取图片路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = "";
                // The original path wins if the item is marked original, else the cut path if it
                // was cropped; otherwise path stays empty. With single selection the loop runs
                // once; with several items the last one decides.
                for (LocalMedia media : selectList) {
                    String compressPath = media.getCompressPath();
                    String path1 = media.getPath();
                    String cutPath = media.getCutPath();
                    boolean original = media.isOriginal();
                    String originalPath = media.getOriginalPath();
                    String androidQToPath = media.getAndroidQToPath();
                    if (media.isOriginal()) {
                        path = media.getOriginalPath();
                    } else if (media.isCut()) {
                        path = media.getCutPath();
                    }
                }
                // Kept in a field because the upload happens in a later onActivityResult call,
                // after recognition returns.
                imagePath = path;
                if (isUploadingFront) {
                    // Front side: recognition receives the path together with the typed name and
                    // ID number.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("bitmapPath", path);
                    intent.putExtra("name", realName);
                    intent.putExtra("ID", idCardNum);
                    intent.putExtra("isUp", isUploadingFront);
                    startActivityForResult(intent, REQUEST_CODE_CODE_INSPECT);
                    // startActivityForResult returns at once, so recording the path after it still
                    // happens before any result arrives.
                    frontImagePath = path;
                } else {
                    // Back side: recognition receives a fixed text under backString instead of
                    // name and ID.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("bitmapPath", path);
                    intent.putExtra("backString", "中华人民共和国居民身份证");
                    intent.putExtra("isUp", isUploadingFront);
                    startActivityForResult(intent, REQUEST_CODE_CODE_INSPECT);
                    backImagePath = path;
                }
            } else if (requestCode == REQUEST_CODE_CODE_INSPECT) {//扫描识别成功后返回，若识别合法，上传图片
                // Only 0 starts the upload; any other value, including -1 when the extra is
                // absent, reopens the picker for another photo.
                int checkState = data.getIntExtra("checkState", -1);
                if (checkState == 0) {
                    progressDialog.setMessage("正在上传图片...");
                    progressDialog.show();
                    ArrayList<File> image = new ArrayList<>();
                    // Uploads imagePath, the most recently picked photo, with an empty form map
                    // and the same headers as the submit requests; IdCardUploadCallback receives
                    // this activity.
                    image.add(new File(imagePath));
                    new FileUploadRequest(context, "POST", "https://auth.portal.example/edu-api/head/uploadFiles",
                            null, null, image, "file", null, "file", new HashMap<>(), requestHelper.headers,
                            new IdCardUploadCallback(this)).start();
                } else {
                    openImagePicker();
                }
            }
        }
    }

    //调用刷新接口，结果交给RealNameAuthCallback处理
    public static void fetchPersonalInfo(RealNameAuthenticationActivity activity) {
        // Shared by the four submit callbacks: a successful submission re-runs the refresh call
        // and RealNameAuthCallback handles its result.
        activity.requestHelper.refreshToken(new RealNameAuthCallback(activity));
    }

    //提交身份证认证信息
    public final void submitCertification(JSONObject src) {
        // The JSON is encoded as UTF-8 text, Android's default charset, and Base64.DEFAULT adds
        // line breaks and may produce +, / and =; Uri.encode percent-encodes all of these so the
        // value fits in the query string.
        String baseInfo = Base64.encodeToString(src.toString().getBytes(), Base64.DEFAULT);
        // The body map is empty; all data travels in the URL query, with requestHelper.headers as
        // the request headers.
        Http.request(context, "https://auth.portal.example/" + "edu-api/api/personal/certification?baseInfo=" + Uri.encode(baseInfo), new HashMap<>(), requestHelper.headers, new ResponseCallback.StringCallback() {

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // optInt yields 0 when code is missing, so a response without a code counts as
                    // success; any nonzero code shows the server's msg.
                    if (jsonObject.optInt("code") == 0) {
                        //认证成功后，重新调用刷新接口
                        fetchPersonalInfo(RealNameAuthenticationActivity.this);
                    } else {
                        // optString gives an empty string if msg is absent, so the toast may be
                        // blank.
                        String msg = jsonObject.optString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call httpTaskHandler, Exception e) {
                String error = "" + e;
            }
        });
    }

    //提交学籍信息
    public final void submitStudentCertification(JSONObject src) {
        // Same flow as submitCertification but sent to the studentCertification endpoint, used
        // when authType is 1 and isUpdate is false.
        String baseInfo = Base64.encodeToString(src.toString().getBytes(), Base64.DEFAULT);
        Http.request(context, "https://auth.portal.example/" + "edu-api/api/personal/studentCertification?baseInfo=" + Uri.encode(baseInfo), new HashMap<>(), requestHelper.headers, new ResponseCallback.StringCallback() {

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    if (jsonObject.optInt("code") == 0) {
                        //认证成功后，重新调用刷新接口
                        fetchPersonalInfo(RealNameAuthenticationActivity.this);
                    } else {
                        String msg = jsonObject.optString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call httpTaskHandler, Exception e) {
                String error = "" + e;
            }
        });
    }

    //提交更新身份证
    public final void submitUpdateCertification(JSONObject src) {
        // Used instead of submitCertification when isUpdate is true; only the endpoint differs.
        String baseInfo = Base64.encodeToString(src.toString().getBytes(), Base64.DEFAULT);
        Http.request(context, "https://auth.portal.example/" + "edu-api/api/personal/updateCertification?baseInfo=" + Uri.encode(baseInfo), new HashMap<>(), requestHelper.headers, new ResponseCallback.StringCallback() {

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    if (jsonObject.optInt("code") == 0) {
                        //认证成功后，重新调用刷新接口
                        fetchPersonalInfo(RealNameAuthenticationActivity.this);
                    } else {
                        String msg = jsonObject.optString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call httpTaskHandler, Exception e) {
                String error = "" + e;
            }
        });
    }

    //提交更新认证学籍
    public final void submitUpdateStudentCertification(JSONObject src) {
        // Student-number counterpart of submitUpdateCertification, used when authType is 1 and
        // isUpdate is true.
        String baseInfo = Base64.encodeToString(src.toString().getBytes(), Base64.DEFAULT);
        Http.request(context, "https://auth.portal.example/" + "edu-api/api/personal/updateStudentCertification?baseInfo=" + Uri.encode(baseInfo), new HashMap<>(), requestHelper.headers, new ResponseCallback.StringCallback() {

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    if (jsonObject.optInt("code") == 0) {
                        //认证成功后，重新调用刷新接口
                        fetchPersonalInfo(RealNameAuthenticationActivity.this);
                    } else {
                        String msg = jsonObject.optString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call httpTaskHandler, Exception e) {
                String error = "" + e;
            }
        });
    }
}
