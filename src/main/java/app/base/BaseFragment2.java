/*
 * Base fragment with timed tip dialogs and a permission-result handler for request code 110.
 * onCreate captures the activity as context, installs CrashHandler2 and prepares AppPreferences;
 * the helpers rely on all three. onRequestPermissionsResult works through permissionCallback,
 * which must be a PublishNoticeCallback. If everything is granted, it calls onAllGranted.
 * Otherwise it shows a storage-denied toast through that callback's PublishNoticeFragment.
 * PermissionRequestCallback issues the matching request.
 */
package app.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.prefs.AppPreferences;
import app.util4.CrashHandler2;

import com.ixronix.jytusm.fragment.notice.PublishNoticeCallback;
import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.wizhe.jytusm.R;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;

public class BaseFragment2
        extends Fragment
{
    public Context                     context;
    public AppPreferences              helper;
    /**
     * Read only in onRequestPermissionsResult, where it is cast to PublishNoticeCallback, so any
     * other implementation would fail the cast.
     */
    public BaseFragment2.PermissionCallback permissionCallback;

    /**
     * Shows the tip with icon type 3 and posts its dismissal after time milliseconds on a Handler
     * bound to the calling thread's Looper.
     */
    public void showWarningDialog(String message, int time)
    {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setIconType(3);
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

    /**
     * The same as showWarningDialog, but with icon type 4.
     */
    public void showSuccessDialog(String message, int time)
    {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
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
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // Each fragment creation replaces the process-wide default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(context));
        helper = new AppPreferences(context);
        helper.initPrefs();
    }

    /**
     * 权限申请回调
     */
    public interface PermissionCallback
    {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty result arrays, which come from an interrupted request, are ignored.
        if (requestCode == 110 && grantResults.length > 0) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }

            if (denied.isEmpty()) {
                if ((permissionCallback != null)) {
                    ((PublishNoticeCallback) permissionCallback).onAllGranted();
                }
            } else {
                // 拒绝的权限中再筛选出永不询问权限
                ArrayList<String> neverAsk = new ArrayList<>();
                // Collects the denied permissions the system will no longer prompt for; the toast
                // below is shown whatever this list holds.
                for (String permission : denied) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        neverAsk.add(permission);
                    }
                }

                // Any denial, partial or full, shows the same long storage-denied toast, using the
                // notice fragment's string and context.
                if (permissionCallback != null) {
                    //权限被拒绝
                    PublishNoticeFragment fragment = ((PublishNoticeCallback) permissionCallback).fragment;
                    String message = fragment.getString(R.string.permissions_storage_denied);
                    Toast.makeText(fragment.context, message, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

}
