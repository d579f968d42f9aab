/*
 * Holds the Application and tracks the activity most recently created or started, using lifecycle
 * callbacks registered by setApplication. Until setApplication runs, currentActivity stays null
 * and getApplicationContext throws.
 */
package com.drabefen.manager.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.drabefen.manager.util.ScreenDeskUtil;

public class ApplicationInstance {

    public static ApplicationInstance instance = new ApplicationInstance();

    public Application application;
    public Activity currentActivity;

    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Starting a different activity, for example returning to an older one, makes it
            // current even though it was not just created.
            if (currentActivity == null || currentActivity != activity) {
                currentActivity = activity;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the current activity clears the field; destroying a background activity leaves
            // it unchanged.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    public static ApplicationInstance getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        if (application == null) {
            throw new NullPointerException("set application first");
        }

        return application.getApplicationContext();
    }

    public Activity getCurrentActivity() {
        if (currentActivity == null) {
            return null;
        }

        return currentActivity;
    }

    public boolean isSpecifiedActivity(Class<? extends Activity> cls) {
        if (currentActivity == null) {
            return false;
        }

        // Compares the exact class, so a subclass of cls gives false.
        return currentActivity.getClass() == cls;
    }

    public void setApplication(Application application) {
        this.application = application;
        // The application is stored before registration, so the callbacks and
        // getApplicationContext can see it. ScreenDeskUtil.registerLifecycleCallbacks is also
        // given the same application.
        this.application.registerActivityLifecycleCallbacks(callbacks);
        ScreenDeskUtil.registerLifecycleCallbacks(this.application);
    }
}
