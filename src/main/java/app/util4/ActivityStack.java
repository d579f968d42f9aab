package app.util4;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in the foreground; the Application updates it as activities resume.
 */
public class ActivityStack {
    public static ActivityStack instance;
    public WeakReference<Activity> currentActivity;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }
}
