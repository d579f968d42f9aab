package com.drabefen.manager.robotPen;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabefen.manager.util.PermissionUtils;

import java.util.ArrayList;

/**
 * 扫描附近的蓝牙智能笔，扫描结果交给 IScanResultListener
 */
public class RobotPenScanner {

    /**
     * 设备不支持低功耗蓝牙
     */
    public static final int CHECK_NOT_SUPPORT_HARDWARE = -2;

    /**
     * 没有蓝牙
     */
    public static final int CHECK_NOT_SUPPORT_BLUETOOTH = -1;

    /**
     * 缺少扫描所需权限，已发起申请
     */
    public static final int CHECK_PERMISSION_REQUESTED = 0;

    /**
     * 可以扫描
     */
    public static final int CHECK_OK = 1;

    public static final int REQUEST_CODE_LOCATION = 1001;

    /**
     * 扫描到的设备
     */
    public interface IScanResultListener {
        void updateRobotDevices(ArrayList<RobotPenDevice> devices);
    }

    public final ArrayList<RobotPenDevice> devices = new ArrayList<>();

    public IScanResultListener scanResultListener;

    public boolean scanning;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            mainHandler.post(() -> addDevice(device.getName(), device.getAddress()));
        }
    };

    public void setScanResultListener(IScanResultListener listener) {
        this.scanResultListener = listener;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 检查硬件和权限，缺少定位权限时发起申请
     */
    public int checkPermission(Activity activity) {
        if (activity == null || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return CHECK_NOT_SUPPORT_HARDWARE;
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return CHECK_NOT_SUPPORT_BLUETOOTH;
        }
        if (!PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtils.requestPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_LOCATION);
            return CHECK_PERMISSION_REQUESTED;
        }
        return CHECK_OK;
    }

    /**
     * 清空结果并开始扫描；已连接的笔也列在结果中
     */
    public void startScan() {
        stopScan(false);
        devices.clear();
        RobotPenModel model = RobotPenModel.getInstance();
        if (model.getConnectedDevice() != null) {
            addDevice(model.getConnectedDevice().b, model.getConnectedDevice().c);
            RobotPenDevice connected = getDevice(model.getConnectedDevice().c);
            if (connected != null) {
                connected.setConnectState(RobotPenModel.STATE_CONNECTED);
            }
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
            scanning = true;
        }
    }

    /**
     * @param clearDevices 是否同时清空扫描结果
     */
    public void stopScan(boolean clearDevices) {
        if (scanning) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanning = false;
        }
        if (clearDevices) {
            devices.clear();
        }
    }

    public ArrayList<RobotPenDevice> getDevices() {
        return devices;
    }

    public RobotPenDevice getDevice(String address) {
        for (RobotPenDevice device : devices) {
            if (device.getAddress().equals(address)) {
                return device;
            }
        }
        return null;
    }

    private void addDevice(String name, String address) {
        if (TextUtils.isEmpty(address) || getDevice(address) != null) {
            return;
        }
        devices.add(new RobotPenDevice(TextUtils.isEmpty(name) ? address : name, address));
        if (scanResultListener != null) {
            scanResultListener.updateRobotDevices(new ArrayList<>(devices));
        }
    }
}
