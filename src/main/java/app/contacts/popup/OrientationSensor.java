package app.contacts.popup;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * 按重力传感器的角度换算出屏幕方向（ActivityInfo.SCREEN_ORIENTATION_*），方向改变时通知监听者
 */
public class OrientationSensor extends OrientationEventListener {

    public final OrientationListener listener;

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public OrientationSensor(Context context, OrientationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int newOrientation;
        if (degrees > 315 || degrees <= 45) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees <= 135) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees <= 225) {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if (newOrientation != orientation) {
            orientation = newOrientation;
            if (listener != null) {
                listener.onOrientationChange(newOrientation);
            }
        }
    }

    public interface OrientationListener {
        void onOrientationChange(int newOrientation);
    }
}
