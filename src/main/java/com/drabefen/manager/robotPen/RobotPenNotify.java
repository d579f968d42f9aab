package com.drabefen.manager.robotPen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.drabefen.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 会议界面与智能笔服务的绑定：界面创建时绑定智能笔服务，releaseObj 时解除绑定并断开笔
 */
public class RobotPenNotify implements ServiceConnection {

    public static final String TAG = "RobotPenNotify";

    /**
     * 智能笔服务
     */
    public static final String PEN_SERVICE_CLASS = "cn.robotpen.pen.service.RobotRemotePenService";

    public WeakReference<Activity> activityRef;

    public IBinder penService;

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
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info(TAG, "pen service disconnected");
        penService = null;
        RobotPenModel.getInstance().disConnectDevice();
    }

    public void releaseObj() {
        RobotPenModel.getInstance().disConnectDevice();
        Activity activity = activityRef.get();
        if (bound && activity != null) {
            activity.getApplicationContext().unbindService(this);
        }
        bound = false;
        penService = null;
    }
}
