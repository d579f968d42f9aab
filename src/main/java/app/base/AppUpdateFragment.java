/*
 * Base fragment that asks a server for the current app version, offers an update in an
 * UpdateDialog, downloads the APK through a bound DownloadService and passes the finished file's
 * path to AppUtils2.installApk. checkForUpdate fetches the app info. When the reply allows an
 * update, it starts and binds the service, shows the dialog and registers a receiver whose
 * broadcasts drive the dialog's progress, failure and install states. The dialog's confirm codes
 * (0, 103, 101) and the broadcast progress codes (-1 failure, 101 complete) link the dialog to the
 * receiver. Storage permissions are requested through checkAndRequestPermissions and answered in
 * onRequestPermissionsResult under request code 110. The fragment also offers timed tip dialogs
 * and toasts.
 */
package app.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.chat.ui.ToastDialog;
import app.chat.ui.UpdateDialog;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.prefs.AppPreferences;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import app.util4.CrashHandler2;

import analytics.agent.AppUtils2;

import com.ixronix.jytusm.activity.LoginActivity;
import com.ixronix.jytusm.download.DownloadService;
import com.wizhe.jytusm.R;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持应用版本升级的 Fragment 基类
 */
public class AppUpdateFragment
        extends Fragment
{
    public SsoApi                   apiClient;
    /**
     * Set to the host activity in onCreate and used by every dialog, toast and service call below,
     * so none of them may run before onCreate.
     */
    public Context                     context;
    public AppPreferences              helper;
    /**
     * Set only by serviceConnection once the bind completes and null until then, so starting or
     * cancelling a download depends on the connection having arrived.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Filled from the reply's appUrl field and passed to startDownload; it stays empty until an
     * update reply is parsed.
     */
    public String                      apkUrl = "";
    /**
     * Set from the apkPath extra of a completion broadcast (progress 101) and read when the user
     * confirms install.
     */
    public String                      apkPath = "";
    /**
     * Taken from the reply's version field even when no update is offered; it is shown in the
     * dialog and passed with the URL to startDownload.
     */
    public String                      versionName = "";
    /**
     * True only between a successful bindService and the next stopDownloadService, which checks it
     * so the service is never unbound twice.
     */
    public boolean                     serviceBound = false;
    public UpdateDialog                updateDialog;
    /**
     * Non-null exactly while registered; the register and unregister helpers use it as their flag
     * against double registration and against unregistering an unknown receiver.
     */
    public DownloadProgressReceiver downloadReceiver;
    /**
     * Lets the asynchronous result in onRequestPermissionsResult reach the listener of the latest
     * checkAndRequestPermissions call; each call replaces it.
     */
    public AppUpdateFragment.PermissionResultListener permissionListener;

    // @formatter:off
    public ServiceConnection serviceConnection = new ServiceConnection()
    {

        // Does nothing, so downloadBinder keeps its last value.
        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service)
        {
            // Stores the binder for later start and cancel calls; the cast requires
            // DownloadService to hand back its DownloadBinder.
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

    };
    // @formatter:on

    public static void registerDownloadReceiver(AppUpdateFragment host)
    {
        // Registers at most once: a second call while downloadReceiver is set does nothing.
        // RECEIVER_NOT_EXPORTED stops other apps from delivering action.updateUI to it.
        if (host.downloadReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.updateUI");
            // The host.new form is required because DownloadProgressReceiver is an inner class
            // that reads the host's updateDialog and writes its apkPath.
            host.downloadReceiver = host.new DownloadProgressReceiver();
            host.getActivity().registerReceiver(host.downloadReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        }
    }

    public static void unregisterDownloadReceiver(AppUpdateFragment host)
    {
        // Clearing the field lets a later register call attach a fresh receiver; if it stayed set,
        // registration would be skipped and no progress would arrive.
        if (host.downloadReceiver != null) {
            host.getActivity().unregisterReceiver(host.downloadReceiver);
            host.downloadReceiver = null;
        }
    }

    public static void startDownloadWithPermission(AppUpdateFragment host)
    {
        // From Android 6.0 storage access is a runtime permission, so the download starts only in
        // DownloadPermissionListener.onAllGranted. That happens at once if both permissions are
        // already granted, or after the user grants them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String message = "星河学堂请求使用存储权限，是否允许?";
            String[] permissions = new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE, //
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE                            //
            };
            host.checkAndRequestPermissions(message, permissions, new DownloadPermissionListener(host));
        } else {
            // Below 6.0 the permissions are granted at install time, so the download starts
            // directly with the stored URL and version.
            host.downloadBinder.startDownload(host.apkUrl, host.versionName);
        }
    }

    /**
     * 从服务器检查版本更新
     *
     * @param isUserUpdate 为 true 时不提示已是最新版本
     */
    public void checkForUpdate(boolean isUserUpdate)
    {
        // A new client and a new dialog are made on each call; the response handler and the
        // confirm callback assigned below both work on this same new dialog.
        apiClient = new SsoApi(context);
        updateDialog = new UpdateDialog(context);

        apiClient.getAppInfo(new ResponseCallback.StringCallback() {
            @Override
            public void onFailure(Call request, Exception e) {
                // Only unknown-host and connection failures show a message, for 1.5 s; any other
                // exception passes silently.
                if (TextUtils2.exceptionContains(e, "", "UnknownHostException")) {
                    showSuccessDialog(getResources().getString(R.string.network_disconnection), 1500);
                } else if(e.toString().contains("ConnectException")){
                    showSuccessDialog(getResources().getString(R.string.server_disconnection), 1500);
                }
            }

            @Override
            public void onSuccess(Object response) {
                String content = (String) response;
                try {
                    JSONObject o = new JSONObject(content.toString());

                    // optInt yields 0 when code is missing, so such a reply is treated as success.
                    // getJSONObject then throws if data is missing, and the catch below only logs
                    // it.
                    int code = o.optInt("code");
                    JSONObject data = null;
                    if (code == 0) {
                        data = o.getJSONObject("data");

                        /**获取版本号并解析*/
                        versionName = data.optString("version");
                        // The installed version name is passed with the server's version to
                        // AppUtils2.isVersionNewer, and an update is offered only when it returns
                        // true.
                        if (AppUtils2.isVersionNewer(AppUtils2.getVersionName(context), data.optString("version"))) {
                            // 使用自己的更新对话框
                            String updateContent = CommonUtils.isEmpty(data.optString("bz")) ?
                                    getResources().getString(R.string.baseActivity_updateDialogContent) :
                                    data.optString("bz");
                            apkUrl = data.optString("appUrl");

                            // An empty bz field has already been replaced by the default update
                            // text before it reaches the dialog.
                            updateDialog.version = versionName;
                            updateDialog.content = updateContent;
                            // The listener consumes the first back press, so back does not close
                            // the update dialog.
                            updateDialog.setOnKeyListener(new BackKeyListener(this)); // 设置返回键监听器
                            // 绑定服务
                            Intent bindIntent = new Intent(context, DownloadService.class);
                            // Starting the service before binding keeps it running after
                            // unbinding, which is why stopDownloadService also calls stopService.
                            getActivity().startService(bindIntent);  // 启动服务
                            serviceBound = getActivity().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);  // 绑定服务
                            // The dialog is shown only if the bind succeeded, since its close path
                            // cancels through the binder; the receiver is registered either way.
                            if (serviceBound) {
                                updateDialog.show();
                            }
                            // 接收下载进度广播
                            registerDownloadReceiver(AppUpdateFragment.this);
                        } else {
                            if (!isUserUpdate) {
                                showSuccessDialog(getResources().getString(R.string.baseActivity_noUpdate), 1500);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the user sees nothing.
                    e.printStackTrace();
                }
            }
        });
        // 更新对话框监听器
        updateDialog.callback = new UpdateDialog.UpdateDialogCallback() {

            @Override
            public void onClose(Dialog dialog) {
                // Cancelling through the binder first requires the service connection to have
                // arrived; afterwards the service is unbound and stopped, and progress broadcasts
                // stop arriving.
                downloadBinder.cancel();
                dialog.dismiss();
                stopDownloadService();
                unregisterDownloadReceiver(AppUpdateFragment.this);
            }

            @Override
            public void onConfirm(Dialog dialog, int which) {
                // The codes come from setConfirmButton. 0 (also set by the receiver after a
                // failure) asks for permissions and starts the download. 103 is set once
                // downloading begins. 101 is set by the receiver on completion.
                if (which == 0) {
                    // The dialog shows 0 % and moves its button to code 103 right away, before any
                    // permission is granted or any byte is downloaded.
                    startDownloadWithPermission(AppUpdateFragment.this);
                    updateDialog.showProgress(0);
                    updateDialog.setConfirmButton(getResources().getString(R.string.baseActivity_updateDialogPositiveBackDownload), 103);
                } else if (which == 103) {
                    // Hides the dialog and stops listening, but neither cancels through the binder
                    // nor stops the service, so later progress broadcasts go unseen.
                    unregisterDownloadReceiver(AppUpdateFragment.this);
                    dialog.dismiss();
                } else if (which == 101) {
                    // The button only carries 101 after the completion broadcast has set apkPath,
                    // so the path is filled by then.
                    AppUtils2.installApk(context, apkPath);
                }
            }
        };
    }

    /**
     * 检查并申请权限
     *
     * @param message     弹窗消息
     * @param permissions 权限数组
     * @param listener   权限结果监听器
     */
    public void checkAndRequestPermissions(String message, final String[] permissions, final AppUpdateFragment.PermissionResultListener listener)
    {
        // Stored before any branch so onRequestPermissionsResult can report to it after the system
        // prompt.
        permissionListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ArrayList<String> denied = new ArrayList<String>();
            // A raw-typed alias of denied that the dialog callbacks below read.
            final List deniedPermissions = denied;
            // 过滤未授权的权限
            for (String permission : permissions) {
                // Keeps only permissions not yet granted; with READ granted and WRITE not, denied
                // holds just WRITE, and only WRITE is requested.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }

            // 判断是否为空
            if (denied.size() == 0) {
                // Nothing is missing, so the listener is told at once without any dialog.
                if (permissionListener != null) {
                    permissionListener.onAllGranted();
                }
            } else {
                // 请求权限方法
                ToastDialog dialog = new ToastDialog(context, message, new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        // Requests only the missing permissions with code 110; the answer arrives
                        // in onRequestPermissionsResult, not here.
                        String[] denied = (String[]) deniedPermissions.toArray(new String[0]);
                        requestPermissions(denied, 110);
                    }

                    @Override
                    public void onCancel() {
                        // 拒绝时通知监听器
                        if (listener != null) {
                            // Declining the explanation dialog reports the missing permissions as
                            // denied without ever asking the system.
                            listener.onPermissionDenied(deniedPermissions);
                        }
                    }

                    @Override
                    public void onNeutral() {
                    }
                });

                dialog.title = "系统提示";
                dialog.submitLabel = "允许";
                dialog.cancelLabel = "拒绝";
                dialog.show();
            }
        } else {
            // 6.0 以下的权限
            // 假设用户已经授权了所有权限
            listener.onAllGranted();
        }
    }

    public void showWarningDialogFor(String message, int time)
    {
        // Shows a tip with icon type 3 and dismisses it after time milliseconds. new Handler()
        // binds to the calling thread's Looper, so the calling thread must have one, such as the
        // main thread.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setIconType(3);
        builder.setTipWord(message);

        final QMUITipDialog loading = builder.create();
        loading.show();

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loading.dismiss();
            }
        };
        handler.postDelayed(runnable, time);
    }

    public void showToast(String message)
    {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * A toast shown long when time exceeds the short toast's 2 seconds.
     */
    public void showToast(String message, int time)
    {
        // The comparison is strict: 2000 gives a short toast and 2001 a long one; the exact time
        // is not used otherwise.
        Toast.makeText(context, message, time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the same toast as showToast(message, time), with no separate error styling.
     */
    public void showErrorToast(String message, int time)
    {
        showToast(message, time);
    }

    public void showLongToast(String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showWarning(String message, int time)
    {
        showWarningDialogFor(message, time);
    }

    public void showInfoDialog(String message, int time)
    {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        // The same timed tip as showWarningDialogFor, differing only in icon type 2.
        builder.setIconType(2);
        builder.setTipWord(message);

        final QMUITipDialog loading = builder.create();
        loading.show();

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loading.dismiss();
            }
        };
        handler.postDelayed(runnable, time);
    }

    public void showSuccessDialog(String message, int time)
    {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        // Icon type 4; checkForUpdate also uses this dialog for its network-failure messages.
        builder.setIconType(4);
        builder.setTipWord(message);

        final QMUITipDialog loading = builder.create();
        loading.show();

        Handler handler = new Handler();
        Runnable runnable = new Runnable()
        {
            @Override
            public void run() 
            {
                loading.dismiss();
            }
        };
        handler.postDelayed(runnable, time);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All later dialogs, toasts and service calls use this activity as their context.
        context = getActivity();
        // Each creation of such a fragment replaces the process-wide default uncaught-exception
        // handler, so the activity of the most recently created fragment is the one CrashHandler2
        // receives.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(context));
        helper = new AppPreferences(context);
        helper.initPrefs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds and stops the service if it is still bound, then drops the receiver, as
        // unregisterDownloadReceiver does, so the activity keeps no receiver of a destroyed
        // fragment.
        stopDownloadService();
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 110 matches the code used in checkAndRequestPermissions; the arrays are empty when the
        // request was interrupted, and then no listener is called.
        if (requestCode == 110 && grantResults.length > 0) {
            ArrayList<String> denied = new ArrayList<>();
            // Pairs each result with its permission by index.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }

            if (denied.isEmpty()) {
                if (permissionListener != null) {
                    permissionListener.onAllGranted();
                }
            } else {
                // 拒绝的权限中再筛选出永不询问权限
                ArrayList<String> neverAsk = new ArrayList<>();
                for (String permission : denied) {
                    // A denied permission for which no rationale should be shown is one the system
                    // will no longer prompt for; for example, WRITE denied with "don't ask again"
                    // lands in both lists.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        neverAsk.add(permission);
                    }
                }

                // onPermissionDenied is called before onPermissionNeverAsk, and both run even when
                // neverAsk is empty.
                if (permissionListener != null) {
                    permissionListener.onPermissionDenied(denied);
                    permissionListener.onPermissionNeverAsk(neverAsk);
                }
            }
        }
    }

    /**
     * 登录过期提示
     */
    public void showTokenExpiredDialog()
    {
        // Submitting logs out of RongIM, clears the stored login state, opens LoginActivity and
        // finishes the host activity; cancelling does nothing.
        ToastDialog dialog = new ToastDialog(getActivity(), getResources().getString(R.string.baseActivity_tokenPast), new ToastDialog.ToastDialogCallback() {
            @Override
            public void onSubmit() {
                /**退出登录清除数据*/
                RongIM.getInstance().logout();
                helper.clearLoginState();
                startActivity(new Intent(context, LoginActivity.class));
                getActivity().finish();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onNeutral() {
            }
        });
        dialog.title = getResources().getString(R.string.dialog_title_warm);
        dialog.submitLabel = getResources().getString(R.string.dialog_button_positive);
        dialog.show();
    }

    /**
     * 停止下载服务
     */
    public final void stopDownloadService()
    {
        // Does nothing unless a bind succeeded, so a second call, such as from onDestroy after
        // onClose, has no further effect.
        if (serviceBound) {
            // Unbinding alone does not end a service that was also started with startService, so
            // stopService follows.
            context.unbindService(serviceConnection);  // 解绑服务
            serviceBound = false;
            // 主动关闭下载服务(程序关闭，仅服务不会关闭)
            String sensorService = "ITOP.MOBILE.SIMPLE.SERVICE.SENSORSERVICE";
            Intent serviceIntent = new Intent(context, DownloadService.class);
            // stopService finds the service by the intent's component class; the action string is
            // only carried along.
            serviceIntent.setAction(sensorService);
            getActivity().stopService(serviceIntent);
        }
    }

    /**
     * onAllGranted fires when nothing is missing, and onPermissionDenied fires when the
     * explanation dialog is declined or the system prompt denies something. onPermissionNeverAsk
     * is called only after a system prompt, right after onPermissionDenied.
     */
    public interface PermissionResultListener
    {
        /**
         * 全部权限被授予时调用该函数
         */
        void onAllGranted();

        /**
         * 弹窗拒绝权限时调用
         *
         * @param permissions 该列表中的权限被拒绝
         */
        void onPermissionDenied(List<String> permissions);

        /**
         * 权限申请结果中有权限被拒绝时调用
         *
         * @param permissions 该列表中的权限被拒绝
         */
        void onPermissionNeverAsk(List<String> permissions);
    }

    /**
     * 下载进度广播接收器
     */
    public class DownloadProgressReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reads the updateProgress extra: 101 marks completion and comes with the file path,
            // -1 marks a failure, and any other value goes to showProgress.
            int progress = intent.getExtras()
                    .getInt("updateProgress");
            // Broadcasts that arrive while the dialog is hidden or not yet created are dropped,
            // including the completion broadcast, in which case apkPath is not recorded.
            boolean visible = (updateDialog != null) && updateDialog.isShowing();
            if (visible) {
                if (progress == 101) {
                    updateDialog.showComplete();

                    String text = getResources().getString(R.string.baseActivity_updateDialogPositiveInstall);
                    // The install button carries code 101, which the confirm callback maps to
                    // installApk with the path set next.
                    updateDialog.setConfirmButton(text, 101);
                    apkPath = intent.getExtras()
                            .getString("apkPath");
                } else if (progress == -1) {
                    // The progress area stays visible with the failure text, and the button goes
                    // back to code 0, so pressing it asks for permissions and downloads again.
                    updateDialog.progressLayout.setVisibility(View.VISIBLE);
                    updateDialog.statusText.setText("下载失败");

                    String text = getResources().getString(R.string.baseActivity_updateDialogPositiveReDownload);
                    updateDialog.setConfirmButton(text, 0);
                } else {
                    // For example, progress 42 sets the bar to 42 and keeps the button on code
                    // 103.
                    updateDialog.showProgress(progress);

                    String text = getResources().getString(R.string.baseActivity_updateDialogPositiveBackDownload);
                    updateDialog.setConfirmButton(text, 103);
                }
            }
        }

    }


}
