/*
 * Follows sensor orientation readings and applies each new one to the host activity, as long as no
 * fixed orientation is set in GlobalConfig. It then notifies Observers with the new value.
 * Readings that arrive while hostActivity is null are ignored.
 */
package meeting.ui.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import android.util.Log;

import com.ixrodor.meeting.GlobalConfig;

import app.contacts.popup.OrientationSensor;

import java.util.Observable;

/**
 * 横竖屏管理工具
 */
public class OrientationManager extends Observable {

    public static final String TAG = OrientationManager.class.getSimpleName();

    public static OrientationManager instance;

    public Activity hostActivity;
    public OrientationSensor orientationSensor;

    /**
     * Last applied value; it starts as UNSPECIFIED, so the first real reading counts as a change.
     */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static synchronized OrientationManager getInstance() {
        if (instance == null) {
            instance = new OrientationManager();
        }

        return instance;
    }

    public OrientationSensor.OrientationListener orientationListener = new OrientationSensor.OrientationListener() {
        @Override
        public void onOrientationChange(int newOrientation) {
            // Repeats and readings without a host are only logged, and the stored orientation
            // stays as it was.
            if (orientation == newOrientation || hostActivity == null) {
                Log.d(TAG, "Receive orientation: " + newOrientation);
                return;
            }

            // Any configured value other than -1 pins the orientation, so the reading is dropped
            // without updating the stored value.
            if (GlobalConfig.getInstance().orientation != -1) {
                return;
            }

            Log.d(TAG, "New orientation: " + newOrientation);
            orientation = newOrientation;

            if (hostActivity != null) {
                hostActivity.setRequestedOrientation(orientation);
                // Observable sends nothing unless setChanged is called before notifyObservers.
                setChanged();
                notifyObservers(orientation);
            }
        }
    };
}
