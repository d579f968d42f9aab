package com.drabefen.fastmeetingcloud.model;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.drabefen.manager.application.ApplicationInstance;

/**
 * 监听设备方向：转到另一个屏幕方向（竖屏、横屏、反向横屏）时保存并通知监听
 */
public class ScreenSwitchHelper {

    public OrientationEventListener orientationEventListener;
    public OrientationListener orientationListener;
    public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public void startScreenSwitchListener(OrientationListener listener) {
        this.orientationListener = listener;
        if (orientationEventListener == null) {
            orientationEventListener = new OrientationEventListener(ApplicationInstance.getInstance().getApplicationContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    onDeviceRotated(degrees);
                }
            };
        }
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }

    public void stopScreenSwitchListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    public int getSavedOrientation() {
        return savedOrientation;
    }

    private void onDeviceRotated(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        if (degrees > 340 || degrees < 20) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 70 && degrees < 110) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 250 && degrees < 290) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            // 斜放时保持原方向
            return;
        }
        if (orientation == savedOrientation) {
            return;
        }
        savedOrientation = orientation;
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(orientation);
        }
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
