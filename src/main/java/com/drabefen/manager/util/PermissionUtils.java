/*
 * Checks and requests Android runtime permissions. requestAllPermissions asks at once for
 * whichever of a fixed set of eight are missing. requestBeforeMeetingPermission and
 * requestMeetingPermission only return the missing ones from smaller sets, so the caller can pass
 * them to requestPermission. checkPermissions(Context) answers whether a core set is granted, and
 * every check goes through the single-permission checkPermissions. Requests are asynchronous, and
 * their results arrive in the activity's onRequestPermissionsResult.
 */
package com.drabefen.manager.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabefen.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static final String TAG = "PermissionUtils";

    /**
     * Below API 23 permissions are granted at install time, so nothing is requested. Only
     * permissions not yet granted are gathered, then requested together in one system dialog with
     * request code 1. If all eight are already granted, no dialog is shown. Exceptions are logged
     * and not rethrown.
     */
    public static void requestAllPermissions(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("传入参数不能为空!");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            List<String> requestPermissions = new ArrayList<>();
            if (!checkPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!checkPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
                requestPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (!checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!checkPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (!checkPermissions(activity, Manifest.permission.CALL_PHONE)) {
                requestPermissions.add(Manifest.permission.CALL_PHONE);
            }
            if (!checkPermissions(activity, Manifest.permission.READ_PHONE_STATE)) {
                requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (!checkPermissions(activity, Manifest.permission.CAMERA)) {
                requestPermissions.add(Manifest.permission.CAMERA);
            }
            if (requestPermissions.size() >= 1) {
                ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), 1);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /** 获取入会前需要申请、尚未授予的权限
     */
    public static List<String> requestBeforeMeetingPermission(Activity activity) {
        // Returns null below API 23 and otherwise a list that may be empty, so callers must handle
        // both before calling requestPermission. The order is storage read, storage write, fine
        // location, coarse location, then phone state.
        if (activity == null) {
            throw new NullPointerException("传入参数不能为空!");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        List<String> requestPermissions = new ArrayList<>();
        try {
            if (!checkPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!checkPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (!checkPermissions(activity, Manifest.permission.READ_PHONE_STATE)) {
                requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return requestPermissions;
    }

    /**
     * 获取会议界面需要申请、尚未授予的权限：
     * CAMERA — 相机权限
     * CALL_PHONE — 电话权限
     * RECORD_AUDIO — 录音权限
     */
    public static List<String> requestMeetingPermission(Activity activity) {
        // Like requestBeforeMeetingPermission, this returns null below API 23 and otherwise only
        // the missing subset, in the order CALL_PHONE, CAMERA, RECORD_AUDIO.
        if (activity == null) {
            throw new NullPointerException("传入参数不能为空!");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        List<String> requestPermissions = new ArrayList<>();
        try {
            if (!checkPermissions(activity, Manifest.permission.CALL_PHONE)) {
                requestPermissions.add(Manifest.permission.CALL_PHONE);
            }
            if (!checkPermissions(activity, Manifest.permission.CAMERA)) {
                requestPermissions.add(Manifest.permission.CAMERA);
            }
            if (!checkPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
                requestPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return requestPermissions;
    }

    /**
     * Has no API level check and uses the same request code 1 as requestAllPermissions, so a
     * result handler cannot tell the two apart by code. An empty list shows no dialog.
     */
    public static void requestPermission(Activity activity, List<String> permissions) {
        if (permissions.size() >= 1) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * 防止重复申请已有权限
     */
    public static void requestPermissions(Activity activity, String permission, int requestCode) {
        // A null activity and an empty permission name both raise NullPointerException. The
        // caller-chosen requestCode comes back in the result callback.
        if (activity == null || TextUtils.isEmpty(permission)) {
            throw new NullPointerException("传入参数不能为空!");
        }
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Returns false at the first permission that is not granted; camera and phone-call permissions
     * are outside this check. An exception in either location check is logged and that check is
     * passed over, so it does not make the result false.
     */
    public static boolean checkPermissions(Context context) {
        if (context == null) {
            throw new NullPointerException("传入参数不能为空");
        }
        // 只检测关键权限
        if (!checkPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }
        if (!checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        if (!checkPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            return false;
        }
        try {
            if (!checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        try {
            if (!checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        if (!checkPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        return true;
    }

    /**
     * Rejects a null context or an empty name with NullPointerException; otherwise true only when
     * the permission is currently granted.
     */
    public static boolean checkPermissions(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            throw new NullPointerException("传入参数不能为空");
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
