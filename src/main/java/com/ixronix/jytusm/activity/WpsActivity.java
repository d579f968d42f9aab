/*
 * Opens an online document in the professional WPS app. The launching intent supplies the download
 * URL, upload URL, edit flag and user name. The user name, upload URL, a no-encryption flag and
 * the open mode are stored in a PrefsHolder, and then the installed packages are searched for the
 * WPS package. If it is missing, a dialog hands control to GoDownloadListener or
 * WpsFinishClickListener. If it is present and the address starts with "http", a progress dialog
 * is shown and WpsDownloadTask runs on a new thread. A message with what 0 sent to the handler
 * starts the storage permission request, whose result goes to WpsPermissionCallback.
 */
package com.ixronix.jytusm.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.GoDownloadListener;
import app.apply.WpsDownloadTask;
import app.apply.WpsFinishClickListener;
import app.apply.WpsPermissionCallback;
import app.feedback.PrefsHolder;
import app.util4.CommonUtils;

import java.io.InputStream;
import java.util.List;

// 通过WPS专业版打开在线文件
public class WpsActivity extends BaseActivity {
    public static InputStream inputStream;
    /**
     * Evaluated once, when the class loads: the external storage root followed by "/jytusm/file".
     */
    public static final String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jytusm/file";
    public String isEdit;
    public String downloadUrl;
    public String uploadUrl;
    public String userName;
    public ProgressDialog progressDialog;
    public app.feedback.PrefsHolder prefsHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        downloadUrl = intent.getStringExtra("downloadUrl");
        uploadUrl = intent.getStringExtra("uploadUrl");
        // The "isEdit" extra must be present, because the equals check below is called on it and a
        // missing extra makes onCreate throw.
        isEdit = intent.getStringExtra("isEdit");
        userName=intent.getStringExtra("xm");
        //初始化prefs工具包
        prefsHelper = new PrefsHolder(activity);
        //设置用户名
        prefsHelper.setUserName(userName);
        //设置是否进行文件加密
        prefsHelper.setEncrptFile(false);
        //设置文件上传地址
        prefsHelper.setUploadUrl(uploadUrl);
        //设置文件打开模式 isEdit=0时为ReadOnly，否则为Normal
        if (isEdit.equals("0")) {
            // Only the exact string "0" gives read-only mode; any other value, such as "1" or "",
            // opens the file in normal mode.
            prefsHelper.setOpenMode("ReadOnly");
        }
        else
        {
            prefsHelper.setOpenMode("Normal");
        }
        // 判断手机中是否有WPS的专业版本
        PackageManager packageManager = activity.getPackageManager();
        // Flag 0 asks for basic package info only, and the name alone is all the loop below needs.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        boolean flagWps = false;
        for (int i = 0; i < packageInfoList.size(); i++) {
            String pName = packageInfoList.get(i).packageName;
            // The comparison ignores case and the loop stops at the first match.
            if (pName.equalsIgnoreCase("com.kingsoft.moffice_pro")) {
                flagWps = true;
                break;
            }
        }
        if (!flagWps) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("文件打开失败，请安装WPS专业版后重试");
            builder.setPositiveButton("去下载", new GoDownloadListener(this));
            builder.setNegativeButton("取消", new WpsFinishClickListener(this));
            builder.show();
        } else {
            // 调用文件下载方法
            if (CommonUtils.isEmpty(downloadUrl)) {
                showInfoDialog("打开失败，文件地址为空",1500);
            } else {
                if (downloadUrl.startsWith("http")) {
                    // Kept in a field so that onPause can dismiss it while the download thread is
                    // still running.
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("文件加载中...");
                    progressDialog.show();
                    // The download runs off the main thread; the task receives this activity to
                    // report back.
                    new Thread(new WpsDownloadTask(this)).start();
                } else {
                    showInfoDialog("打开失败，文件地址有误",1500);

                }
            }
        }
    }

    //弹出权限请求
    public static void requestStoragePermission(WpsActivity activity) {
        // Static methods hide rather than override, so this one replaces BaseActivity's version
        // only when called through WpsActivity; its result goes to WpsPermissionCallback instead
        // of StoragePermissionListener.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.requestPermissions("云南教育请求使用存储权限，是否允许?", perms, new WpsPermissionCallback(activity));
    }

    /**
     * The click is wired through WpsActivity_ViewBinding, which ButterKnife.bind creates in
     * onCreate.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 用于处理权限申请
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages with any other what value are ignored. Returning false lets the Handler's
            // own handleMessage run after this callback.
            if (msg.what == 0) {
                requestStoragePermission(WpsActivity.this);
            }
            return false;
        }
    });

    @Override
    public void onPause() {
        // Dismissing here keeps the progress dialog from outliving the visible activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When the user returns to this activity after it was stopped, for example after another
        // app covered it, the screen closes rather than reloading the file.
        finish();
    }
}
