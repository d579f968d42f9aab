package com.drabefen.manager.robotPen;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.robotpen.pen.model.RobotDevice;

/**
 * 智能笔的连接状态与数据分发：连接、断开、改名，并把状态、笔迹坐标和电量通知给监听者
 */
public class RobotPenModel {

    public static final String TAG = "RobotPenModel";

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 6;

    public static RobotPenModel instance = new RobotPenModel();

    public final List<IPenStateChangedListener> stateListeners = new CopyOnWriteArrayList<>();

    public final List<IPenPositionChangedListener> positionListeners = new CopyOnWriteArrayList<>();

    public IPenBatteryChangerListener batteryListener;

    public RobotDevice connectedDevice;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RobotPenModel getInstance() {
        return instance;
    }

    /**
     * 连接状态变化
     */
    public interface IPenStateChangedListener {
        void onPenStateChanged(int state, String address);
    }

    /**
     * 笔迹坐标
     */
    public interface IPenPositionChangedListener {
        void onPenPositionChanged(int deviceType, int x, int y, int pressure, byte state);
    }

    /**
     * 电量变化
     */
    public interface IPenBatteryChangerListener {
        void onBatteryChange(int battery);
    }

    public void addPenStateChangedListener(IPenStateChangedListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removePenStateChangedListener(IPenStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    public void addPenPositionChangedListener(IPenPositionChangedListener listener) {
        if (listener != null && !positionListeners.contains(listener)) {
            positionListeners.add(listener);
        }
    }

    public void removePenPositionChangedListener(IPenPositionChangedListener listener) {
        positionListeners.remove(listener);
    }

    /**
     * 只保留一个电量监听，传 null 取消
     */
    public void addPenBatteryChangeListener(IPenBatteryChangerListener listener) {
        batteryListener = listener;
    }

    public RobotDevice getConnectedDevice() {
        return connectedDevice;
    }

    /**
     * 连接指定地址的笔；蓝牙不可用或地址无效时返回 false
     */
    public boolean connectDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        if (connectedDevice != null) {
            disConnectDevice();
        }
        notifyRobotPenStateChanged(STATE_CONNECTING, address);
        String name = adapter.getRemoteDevice(address).getName();
        connectedDevice = new RobotDevice(TextUtils.isEmpty(name) ? address : name, address);
        Logger.info(TAG, "connected " + address);
        notifyRobotPenStateChanged(STATE_CONNECTED, address);
        return true;
    }

    public void disConnectDevice() {
        RobotDevice device = connectedDevice;
        if (device == null) {
            return;
        }
        connectedDevice = null;
        notifyRobotPenStateChanged(STATE_DISCONNECTED, device.c);
    }

    public void editDeviceName(String name) {
        if (connectedDevice != null && !TextUtils.isEmpty(name)) {
            connectedDevice.b = name;
        }
    }

    public void notifyRobotPenStateChanged(int state, String address) {
        runOnMain(() -> {
            for (IPenStateChangedListener listener : stateListeners) {
                listener.onPenStateChanged(state, address);
            }
        });
    }

    public void notifyPenPositionChanged(int deviceType, int x, int y, int pressure, byte state) {
        for (IPenPositionChangedListener listener : positionListeners) {
            listener.onPenPositionChanged(deviceType, x, y, pressure, state);
        }
    }

    public void notifyBatteryChanged(int battery) {
        if (connectedDevice != null) {
            connectedDevice.batteryPercent = battery;
        }
        runOnMain(() -> {
            IPenBatteryChangerListener listener = batteryListener;
            if (listener != null) {
                listener.onBatteryChange(battery);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
