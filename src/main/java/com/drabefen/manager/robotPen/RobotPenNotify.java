package com.drabefen.manager.robotPen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.drabefen.log.Logger;

import java.lang.ref.WeakReference;

import app.pen.remote.PenServiceCallback;
import app.pen.remote.PenServiceListener;
import robot.remote.RemoteRobotService;

/**
 * 会议界面与智能笔服务的绑定：界面创建时绑定智能笔服务并注册回调，服务报告的笔的状态、笔迹和电量交给
 * RobotPenModel；releaseObj 时解除绑定并断开笔
 */
public class RobotPenNotify implements ServiceConnection, PenServiceListener {

    public static final String TAG = "RobotPenNotify";

    /**
     * 智能笔服务
     */
    public static final String PEN_SERVICE_CLASS = "cn.robotpen.pen.service.RobotRemotePenService";

    public WeakReference<Activity> activityRef;

    public IBinder penService;

    public RemoteRobotService remoteService;

    public PenServiceCallback penServiceCallback;

    public boolean bound;

    public RobotPenNotify(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        Intent intent = new Intent();
        intent.setClassName(activity, PEN_SERVICE_CLASS);
        try {
            bound = activity.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Logger.error(TAG, "bind pen service", e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.info(TAG, "pen service connected");
        penService = service;
        if (!(service instanceof RemoteRobotService)) {
            return;
        }
        remoteService = (RemoteRobotService) service;
        penServiceCallback = new PenServiceCallback(this);
        try {
            remoteService.registerCallback(penServiceCallback);
            RobotPenModel.getInstance().penService = remoteService;
        } catch (RemoteException e) {
            Logger.error(TAG, "register pen callback", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info(TAG, "pen service disconnected");
        penService = null;
        RobotPenModel.getInstance().disConnectDevice();
        RobotPenModel.getInstance().penService = null;
        remoteService = null;
    }

    public void releaseObj() {
        RobotPenModel.getInstance().disConnectDevice();
        RobotPenModel.getInstance().penService = null;
        if (remoteService != null) {
            try {
                remoteService.unregisterCallback(penServiceCallback);
            } catch (RemoteException e) {
                Logger.error(TAG, "unregister pen callback", e);
            }
            remoteService = null;
        }
        Activity activity = activityRef.get();
        if (bound && activity != null) {
            activity.getApplicationContext().unbindService(this);
        }
        bound = false;
        penService = null;
    }

    /**
     * 连接上时记录服务连接的笔，断开时清除
     */
    @Override
    public void onStateChanged(int state, String address) {
        RobotPenModel model = RobotPenModel.getInstance();
        if (state == RobotPenModel.STATE_CONNECTED && remoteService != null) {
            try {
                model.connectedDevice = remoteService.getDevice();
            } catch (RemoteException e) {
                Logger.error(TAG, "pen device", e);
            }
        } else if (state == RobotPenModel.STATE_DISCONNECTED) {
            model.connectedDevice = null;
        }
        model.notifyRobotPenStateChanged(state, address);
    }

    @Override
    public void onPenPositionChanged(int deviceType, int x, int y, int pressure, byte state) {
        RobotPenModel.getInstance().notifyPenPositionChanged(deviceType, x, y, pressure, state);
    }

    @Override
    public void onUpdateBattery(int battery) {
        RobotPenModel.getInstance().notifyBatteryChanged(battery);
    }

    @Override
    public void onPenServiceError(String message) {
        Logger.info(TAG, "pen service error: " + message);
    }

    @Override
    public void onSyncProgress(String noteKey, int total, int progress) {
    }

    @Override
    public void onLargeOffLineNoteSyncFinished(String headPath, String dataPath) {
    }

    @Override
    public void onOffLineNoteSyncFinished(String noteHead, byte[] data) {
    }

    @Override
    public void onOffLineNoteHeadReceived(String noteHead) {
    }

    @Override
    public void onPenPointPositionChanged(int deviceType, float x, float y, int pressure, byte state, int angle) {
    }

    @Override
    public void onUpdateFirmwareProgress(int progress, int total, String file) {
    }

    @Override
    public void onUpdateFirmwareFinished() {
    }

    @Override
    public void onUpdateModuleFinished() {
    }

    @Override
    public void onRobotKeyEvent(int keyState) {
    }

    @Override
    public void onPageInfo(int page, int total) {
    }

    @Override
    public void onPageNumberAndCategory(int page, int category) {
    }

    @Override
    public void onPageNumberOnly(int page) {
    }

    @Override
    public void onWidthAndHeight(int width, int height) {
    }

    @Override
    public void onSupportPenPressureCheck(boolean supported) {
    }

    @Override
    public void onCheckPressureFinish(int pressure) {
    }

    @Override
    public void onCheckPressureing() {
    }

    @Override
    public void onSetSyncPassWordWithOldPasswordCallback(int result) {
    }

    @Override
    public void closeReportedDataCallBack(int result) {
    }

    @Override
    public void opneReportedDataCallBack(int result) {
    }

    @Override
    public void onCheckModuleUpdateFinish(byte[] version) {
    }

    @Override
    public void cleanDeviceDataWithTypeCallBack(int type) {
    }

    @Override
    public void startSyncNoteWithPassWordCallBack(int result) {
    }

    @Override
    public void requetMemorySizeCallBack(int size) {
    }

    @Override
    public void requetSleepTimeCallBack(int sleepTime) {
    }
}
