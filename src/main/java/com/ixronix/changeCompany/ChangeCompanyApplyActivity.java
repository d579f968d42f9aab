package com.ixronix.changeCompany;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.CompanyBean;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.util.CommonUtil;
import com.ixronix.util.FileUploadTask;
import com.wizhe.jytusm.R;

import java.util.HashMap;

public class ChangeCompanyApplyActivity extends AppCompatActivity {

    private static String TAG = "ChangeCompany";

    private CompanyBean item;
    private TextView tv_jtmc;
    private TextView tv_submit;
    private TextView tv_choice;

    private ImageView iv_back;

    ImageView iv_pic;
    Context context;
    String picPath;

    private UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_company_apply);
        initData();
        initView();
    }

    private void initData() {
        context = this;
        userSession= new UserSession(context);
        userSession.init();
        // getSerializableExtra returns null when "data" is absent, and nothing here checks for
        // that.
        item = (CompanyBean) getIntent ().getSerializableExtra ("data");
    }

    private void initView() {
        tv_jtmc = findViewById(R.id.tv_jtmc);
        tv_submit = findViewById(R.id.tv_submit);
        tv_choice = findViewById(R.id.tv_choice);
        iv_pic = findViewById(R.id.iv_pic);
        iv_back = findViewById(R.id.iv_back);

        // Concatenating with "" makes a null company name show as the text "null".
        tv_jtmc.setText ("" + item.getJtmc ());
        tv_choice.setOnClickListener (new ChoicePictureClickListener(this));
        iv_back.setOnClickListener (new ApplyBackClickListener(this));
        tv_submit.setOnClickListener (new ApplySubmitClickListener(this));
    }

    void submitApply()
    {
        if(CommonUtil.isEmpty(picPath))
        {
            CommonUtil.showToast(context,"请选择证明材料图片");
            return;
        }

        // Host and port are joined with no separator, so any colon has to be part of the
        // configured values.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/client/changejtbm/addapply";
        HashMap<String, String> body = new HashMap();
        body.put("userid",userSession.getUserId());
        body.put("sjhm",userSession.getPhone());
        body.put("newjtbm", item.getJtbm () );

        HashMap<String, String> filesName = new HashMap();
        // The form field "applyfile" maps to the local image path, and the upload task reads the
        // file from there.
        filesName.put("applyfile", picPath);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在上传");
        // The dialog is shown before the upload starts, and the listeners are the only place it
        // can be closed.
        progressDialog.show();
        FileUploadTask uploadTask = new FileUploadTask(body,filesName);
        uploadTask.setOnSuccessListener(new UploadSuccessListener(this, progressDialog))
                .setOnFailListener(new UploadFailListener(this, progressDialog)).execute(url);
    }
}
