// Stand-in for the old AVOS SDK's AVOSCloud: holds the application context, which initialize sets
// (the Application calls it before any receiver runs), else the SDK's first call that is given a
// context (PushService).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }

    static void setContext(Context context) {
        if (applicationContext == null && context != null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }
}
