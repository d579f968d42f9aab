package com.drabefen.manager.robotPen;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.robotpen.pen.model.RobotDevice;
import robot.remote.RemoteRobotService;

/**
 * 智能笔的连接状态与数据分发：通过智能笔服务连接、断开，改名，并把状态、笔迹坐标和电量通知给监听者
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

    /**
     * 绑定的智能笔服务，由 RobotPenNotify 设置；没有时不能连接
     */
    public RemoteRobotService penService;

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
     * 请智能笔服务连接指定地址的笔，连接的结果由服务的状态回调告知；蓝牙不可用、地址无效或服务未绑定时返回 false
     */
    public boolean connectDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address) || penService == null) {
            return false;
        }
        if (connectedDevice != null) {
            disConnectDevice();
        }
        try {
            return penService.scanDevice(address);
        } catch (RemoteException e) {
            Logger.error(TAG, "connect " + address, e);
            return false;
        }
    }

    public void disConnectDevice() {
        RobotDevice device = connectedDevice;
        if (device == null) {
            return;
        }
        connectedDevice = null;
        if (penService != null) {
            try {
                penService.stop();
            } catch (RemoteException e) {
                Logger.error(TAG, "disconnect " + device.c, e);
            }
        }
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
