/*
 * Base activity that sets up shared state in onCreate: the activity reference, a process-wide
 * crash handler and loaded AppPreferences. The dialog, toast, permission and push helpers all
 * depend on this state, so they work only after onCreate has run. requestPermissions stores a
 * callback, asks through a rationale dialog and requests code 110, and onRequestPermissionsResult
 * reports the outcome to the stored callback. For app updates, UpdateReceiver feeds download
 * broadcasts into updateDialog and serviceConnection captures the DownloadService binder.
 * onDestroy unbinds that service and unregisters the receiver.
 */
package com.ixronix.jytusm.activity.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.LCInstallation;
import cn.leancloud.push.PushService;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.download.DownloadService;
import com.wizhe.jytusm.R;

import app.apply.base.StoragePermissionListener;
import app.net.SsoApi;
import app.prefs.AppPreferences;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import app.util4.CrashHandler2;
import app.chat.ui.ToastDialog;
import app.chat.ui.UpdateDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate assigns this; every helper that builds a dialog or toast passes it as
     * the context.
     */
    public Activity activity;
    public QMUITipDialog loadingDialog;
    public UpdateDialog updateDialog;
    public UpdateReceiver updateReceiver;
    public AppPreferences appPrefs;
    public SsoApi session;

    /**
     * Holds only the most recent callback, so a second requestPermissions call before the first
     * result arrives redirects that result to the new callback.
     */
    public PermissionCallback permissionCallback;
    /**
     * apkUrl and apkName feed the pre-6.0 branch of requestStoragePermission; apkPath is filled in
     * by UpdateReceiver when a download completes.
     */
    public String apkUrl = "",apkPath="";
    public String apkName = "";

    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Cleared by unbindDownloadService, which stops the service only while this is true.
     */
    public boolean isServiceBound = false;

    /**
     * 解决第一个EditText获得焦点的时候，点击其他地方不会让它失去焦点的问题
     *
     * @param ev 触摸事件
     * @return 事件是否被消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN runs the keyboard check and then normal dispatch. Other actions go
        // straight to the window and then to onTouchEvent, the path Activity itself takes for
        // non-down events.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    // v cannot be null here, because isShouldHideInput returns false for a null
                    // view.
                    hideSoftInput(v.getWindowToken());
                }
                return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds. Example: an EditText at (100,200) that is 300×50 keeps the keyboard for a
     * touch at (150,220) but hides it for one at (50,220). The inequalities are strict, so a touch
     * exactly on an edge counts as outside. A null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean hideInput = true;
        if (v != null && v instanceof EditText) {
            int[] position = {0, 0};
            v.getLocationInWindow(position);
            int occupiedLocationX = position[0];
            int occupiedLocationY = position[1];
            int vwidth = v.getWidth();
            int vheight = v.getHeight();
            if (event.getX() > occupiedLocationX && event.getX() < (occupiedLocationX + vwidth)
                    && event.getY() > occupiedLocationY
                    && event.getY() < (occupiedLocationY + vheight)) {
                hideInput = false;
            }
            return hideInput;
        }

        return false;
    }

    private void hideSoftInput(IBinder token) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * 上传设备信息
     */
    public void uploadInstallationInfo() {
        //订阅LeanCloud推送频道
        if (CommonUtils.isNotEmpty(appPrefs.getMobile())) {
            // Subscribes to the channel "CH" plus the stored mobile number, e.g. "CH12345". A push
            // received on it opens IndexTabActivity. This needs appPrefs, so it must run after
            // onCreate.
            PushService.subscribe(this, TextUtils2.toBuilder("CH").append(appPrefs.getMobile()).toString(), IndexTabActivity.class);
        }

        // Each put edits the same current installation object, and the single save below sends all
        // five values together.
        LCInstallation.getCurrentInstallation().put("appName", CommonUtils.getAppName(BaseActivity.this));
        LCInstallation.getCurrentInstallation().put("appVersion", CommonUtils.getVersionCode(BaseActivity.this) + "");
        LCInstallation.getCurrentInstallation().put("appDisplayName", getResources().getString(R.string.app_name));
        LCInstallation.getCurrentInstallation().put("phoneVersion", android.os.Build.VERSION.RELEASE);
        LCInstallation.getCurrentInstallation().put("phoneModel", android.os.Build.MODEL);
        // The observer's callbacks do nothing with what they compute, so the caller learns nothing
        // about whether the save succeeded.
        LCInstallation.getCurrentInstallation().saveInBackground().subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                String message = "onSubscribe：" + d;
            }

            @Override
            public void onNext(Object o) {
                LCInstallation.getCurrentInstallation().getInstallationId();
            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 显示加载对话框
     *
     * @param msg 展示消息
     */
    public void showLoadingDialog(String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(activity);
        // Nothing here dismisses it. The caller must dismiss loadingDialog, and a second call
        // overwrites the field while leaving any earlier dialog on screen.
        builder.setIconType(1);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * 显示信息提示框
     *
     * @param msg  展示消息
     * @param time 设置对话框关闭时间
     */
    public void showInfoDialog(String msg, int time) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(activity);
        builder.setIconType(3);
        builder.setTipWord(msg);
        QMUITipDialog dialog = builder.create();
        dialog.show();
        // Skipped once the activity is destroyed: its windows are gone with it, and dismissing
        // the dialog then would throw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) dialog.dismiss();
            }
        }, time);
    }

    /**
     * 显示警告提示框
     *
     * @param msg  展示消息
     * @param time 设置对话框关闭时间
     */
    public void showWarningDialog(String msg, int time) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(activity);
        builder.setIconType(4);
        builder.setTipWord(msg);
        QMUITipDialog dialog = builder.create();
        dialog.show();
        // Same timed dismissal as showInfoDialog, with the same destroyed-activity check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) dialog.dismiss();
            }
        }, time);
    }

    /**
     * 显示错误提示框
     *
     * @param msg  展示消息
     * @param time 设置对话框关闭时间
     */
    public void showErrorDialog(String msg, int time) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(activity);
        builder.setIconType(2);
        builder.setTipWord(msg);
        QMUITipDialog dialog = builder.create();
        dialog.show();
        // Same timed dismissal as showInfoDialog, with the same destroyed-activity check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) dialog.dismiss();
            }
        }, time);
    }

    public void showLongToast(String msg){
        // Uses the activity field, so it works only after onCreate.
        Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
    }
    public void showShortToast(String msg){
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * 申请权限的回调接口
     */
    public interface PermissionCallback {
        /* 所有需要的权限都已允许 */
        void onAllGranted();

        /* 有权限拒绝（不再询问） */
        void onDenied(List<String> deniedList);

        /* 权限弹框拒绝 */
        void onRationaleDenied(List<String> deniedList);
    }

    /**
     * 检查权限，有未授予的权限时弹框提示后申请
     * permissions 权限组
     */
    public void requestPermissions(String message, String[] permissions, final PermissionCallback callback) {
        // Stored first so that onRequestPermissionsResult, which receives no callback argument,
        // can reach it later.
        this.permissionCallback = callback;
        // 版本判断。6.0以上才需要申请权限，否则的话直接进行正常流程
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> deniedList = new ArrayList<>();
            for (String value : permissions) {
                //未授予的权限加入待申请列表
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                    // Only permissions not yet granted are collected; an empty permissions array
                    // leads straight to onAllGranted.
                    deniedList.add(value);
                }
            }
            // When nothing is missing, onAllGranted runs synchronously and no dialog or system
            // prompt appears.
            if (deniedList.size() == 0) {
                if (permissionCallback != null) {
                    permissionCallback.onAllGranted();
                }
            } else {
                // The user sees this rationale dialog before any system prompt. Allow requests
                // only the missing permissions with code 110, the code onRequestPermissionsResult
                // checks. Refuse reports the whole missing list through onRationaleDenied and
                // never asks the system.
                ToastDialog toastDialog = new ToastDialog(activity, message, new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        androidx.core.app.ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), 110);
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) callback.onRationaleDenied(deniedList);
                    }

                    @Override
                    public void onNeutral() {
                    }
                });
                // These labels are set on the dialog object after construction, before it is
                // shown.
                toastDialog.title = "系统提示";
                toastDialog.submitLabel = "允许";
                toastDialog.cancelLabel = "拒绝";
                toastDialog.show();
            }
        }
        // 已获得必要权限
        else {
            // Below 6.0 permissions are granted at install time. Here callback is called without a
            // null check, so it must not be null.
            callback.onAllGranted();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored. An empty grantResults, which happens
        // when the request is interrupted, reaches no callback.
        if (requestCode == 110) {
            if (grantResults.length > 0) {
                // 存放拒绝的权限集合
                List<String> deniedList = new ArrayList<>();
                // 一项一项的获取申请回来的结果
                for (int i = 0; i < grantResults.length; i++) {
                    // 拒绝
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // permissions[i] is paired with grantResults[i].
                        deniedList.add(permissions[i]);
                    }
                }
                // 是否全部请求通过
                if (deniedList.isEmpty()) {
                    if (permissionCallback != null) permissionCallback.onAllGranted();
                }
                // 有权限未通过
                else {
                    // 收集拒绝时选择了不再询问的权限
                    List<String> rationaleDeniedList = new ArrayList();
                    // A denied permission whose rationale check returns false was refused with
                    // "don't ask again". Example: two denied, one of them so marked, means
                    // onRationaleDenied receives both and onDenied receives one.
                    for (String item : deniedList) {
                        if (!shouldShowRequestPermissionRationale(item)) {
                            rationaleDeniedList.add(item);
                        }
                    }
                    if (permissionCallback != null) {
                        // Every denial is reported as rationale-denied; only the never-ask-again
                        // ones, if any, are reported as denied.
                        permissionCallback.onRationaleDenied(deniedList);
                        if (!rationaleDeniedList.isEmpty()) permissionCallback.onDenied(rationaleDeniedList);
                    };
                }

            }
        }
    }

    /**
     * Inner class, so it reads and writes the enclosing activity's updateDialog and apkPath
     * directly.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress 101 means finished, -1 failed; any other value is passed to showProgress.
            // Throws if the intent carries no extras.
            int downLoadProgress = intent.getExtras().getInt("updateProgress");
            // Broadcasts are ignored unless the update dialog exists and is showing. Each branch
            // sets a different confirm-button label and code.
            if (null != updateDialog && updateDialog.isShowing()) {
                if (downLoadProgress == 101) {
                    updateDialog.showComplete();
                    updateDialog.setConfirmButton(getResources().getString(R.string.baseActivity_updateDialogPositiveInstall), 101);
                    // The path of the finished APK is kept for the install step.
                    apkPath = intent.getExtras().getString("apkPath");
                }else if (downLoadProgress == -1) {
                    updateDialog.progressLayout.setVisibility(View.VISIBLE);
                    updateDialog.statusText.setText("下载失败");
                    updateDialog.setConfirmButton(getResources().getString(R.string.baseActivity_updateDialogPositiveReDownload), 0);
                }
                else {
                    updateDialog.showProgress(downLoadProgress);
                    updateDialog.setConfirmButton(getResources().getString(R.string.baseActivity_updateDialogPositiveBackDownload), 103);
                }
            }
        }
    }

    /**
     * From 6.0 onward, the permission result goes to StoragePermissionListener. Before 6.0 the
     * download starts at once, which needs downloadBinder to be set already, that is, the service
     * to be connected.
     */
    public static void requestStoragePermission(final BaseActivity activity) {
        // 版本判断。6.0以上才需要申请权限，否则的话直接进行正常流程
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            activity.requestPermissions("云南教育请求使用存储权限，是否允许?", perms, new StoragePermissionListener(activity));
        } else {
            activity.downloadBinder.startDownload(activity.apkUrl, activity.apkName);
        }
    }
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A disconnect leaves this field pointing at the old binder.
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // Assigned before the crash handler and AppPreferences are built, because both take it as
        // their context.
        activity = this;
        //设置全局异常处理
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(activity));
        //初始化配置信息
        appPrefs = new AppPreferences(activity);
        appPrefs.initPrefs();
    }

    /**
     * 解绑下载服务的Service
     */
    public final void unbindDownloadService() {
        // The flag keeps this to one unbind per binding; calling unbindService on a connection
        // that is not bound throws IllegalArgumentException.
        if (isServiceBound) {
            activity.unbindService(serviceConnection);
            isServiceBound = false;
            Intent intent = new Intent(activity, DownloadService.class);
            intent.setAction("ITOP.MOBILE.SIMPLE.SERVICE.SENSORSERVICE");
            // stopService matches the service by its component, so the action set on the intent
            // does not change which service stops.
            stopService(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindDownloadService();
        //注销更新进度广播接收器
        if (null != updateReceiver) {
            // Set to null afterwards so that the receiver is never unregistered twice.
            unregisterReceiver(updateReceiver);
            updateReceiver=null;
        }
    }
}
