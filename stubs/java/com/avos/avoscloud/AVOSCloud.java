// Stand-in for the old AVOS SDK's AVOSCloud: holds the application context, which the SDK's
// first call that is given a context (PushService) sets.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;

    static void setContext(Context context) {
        if (applicationContext == null && context != null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }
}
