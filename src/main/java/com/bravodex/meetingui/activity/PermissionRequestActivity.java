package com.bravodex.meetingui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import meeting.ui.controller.PermissionCallback;

/**
 * 没有界面的权限申请页：替不是 Activity 的调用者（会中弹窗、视图）申请运行时权限，把结果交给调用者
 */
public class PermissionRequestActivity extends Activity {

    public static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";
    public static final String EXTRA_PERMISSIONS = "PERMISSIONS";

    /**
     * 请求码 -> 等待结果的调用者
     */
    public static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    public int requestCode;
    public String[] permissions;

    public static void start(Context context, int requestCode, String[] permissions, PermissionCallback callback) {
        synchronized (callbacks) {
            callbacks.put(requestCode, callback);
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        PermissionCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(requestCode);
        }
        if (callback != null) {
            callback.onPermissionsRequested(requestCode, permissions);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        } else {
            int[] grantResults = new int[permissions.length];
            onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
        }
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        finish();
    }
}
