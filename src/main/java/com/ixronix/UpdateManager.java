/*
 * Offers an app update and installs the downloaded package. startUpdate stores the download URL
 * and shows a cancel/download dialog. Its download button passes the URL and version to
 * DownloadService, and UpdateHandler calls installApk on message 2. showUpdateDialog also turns
 * apkPath from a folder into the full APK file path, so it must run before installApk can find the
 * file.
 */
package com.ixronix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import com.ixronix.util.AlertDialogBuilder;
import com.ixronix.util.StringUtils;

import java.io.File;

/**
 * 应用更新提示与安装
 */
public class UpdateManager {
	/**
	 * DownloadClickListener also reads this to start the service.
	 */
	Context context;
    private String updateMessage = "有新版本软件包，请下载更新。";

    private String updateNotes = "修复并优化了一些已知问题";

    private final int maxRetries = 3;

    int newVersion = 1;

    String apkPath = Environment.getExternalStorageDirectory()
            + "/jiaoyuting/.apk/";

	/**
	 * 提示对话框
	 */
	Dialog progressDialog;
	/**
	 * 进度条
	 */
	ProgressBar progressBar;
	/** 更新进度 **/
	int progress;
	/** 是否取消更新  **/
	boolean cancelled = false;

	SharedPreferences preferences;

	String downloadUrl;
	/**
	 * Built with this manager, it drives progressBar and progressDialog when it gets messages 1
	 * and 2.
	 */
	Handler handler = new UpdateHandler(this);
	private Runnable downloadTask = new DownloadTask(this);

	public UpdateManager(Context context, String notes, int version) {
		this.context = context;
		this.preferences = this.context.getSharedPreferences("params",
				Context.MODE_PRIVATE);
        this.updateNotes = notes;
        this.newVersion = version;
	}

	

	/**
	 * 显示版本更新通知对话框
	 */
	private void showUpdateDialog() {

		// Only the last dot-separated part of the package name is kept. For package a.b.demo and
		// newVersion 5 the file becomes apkPath + "5demo.apk".
		String appName = context.getPackageName();
		String tempName[] = appName.split("\\.");
		appName = tempName[tempName.length - 1];
		File newVerApk = new File(apkPath + newVersion + appName + ".apk");
        // From here on apkPath names the file, not the folder, and installApk opens exactly this
        // path.
        this.apkPath = newVerApk.getPath();

		try {
			// The size record sits beside the APK under its full name plus ".dhtxt". A missing or
			// non-numeric record lands in the catch, and the dialog is still shown.
			String txtFilePath = newVerApk.getParent() + "/"
					+ newVerApk.getName() + ".dhtxt";
            float totalSize = Float.parseFloat(StringUtils.readFileText(txtFilePath));

			float nowSize = newVerApk.length();
			// 已下载大小与记录的总大小比较，结果未使用
            if (nowSize > totalSize) {
            } else if (nowSize == totalSize) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		AlertDialogBuilder alertDialog = new AlertDialogBuilder(context);
		// Tapping outside does not close the dialog, but back does. The first button cancels and
		// the second starts the download.
		alertDialog.withTitle("提示").withMessage("有新版本更新").cancelableOnTouchOutside(false)
				.cancelable(true).withDuration(300)
				.withButtonTexts("取消", "下载")
				.setFirstButtonClick(new CancelClickListener2(this, alertDialog))
				.setSecondButtonClick(new DownloadClickListener(this, alertDialog))
				.show();

	}

	/**
	 * 安装APK文件
	 */
	final void installApk() {
        File apkfile = new File(apkPath);
        // If the file is not there, nothing is opened.
        if (!apkfile.exists())
            return;

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    public void startUpdate(String url) {
        this.downloadUrl = url;
        showUpdateDialog();
    }
}
