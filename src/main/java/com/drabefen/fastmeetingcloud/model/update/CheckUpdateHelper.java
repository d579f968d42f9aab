/*
 * Persists whether an update is available, with separate shared-preference flags for the cloud
 * server and for private servers. Both methods choose the key from the server type at the moment
 * of the call. A missing value reads as false.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.content.Context;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.util.ShareUtil;

public class CheckUpdateHelper {

    public static final String XML_CLOUD_UPDATABLE = "cloud_updatable";

    public static final String XML_PRIVATE_UPDATABLE = "private_updatable";

    public static boolean isUpdatable() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        if (ServerManager.getInstance().isCurFMServer()) {
            return ShareUtil.getBoolean(context, XML_CLOUD_UPDATABLE, false);
        } else {
            return ShareUtil.getBoolean(context, XML_PRIVATE_UPDATABLE, false);
        }
    }

    public static void setUpdatable(boolean updatable) {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        if (ServerManager.getInstance().isCurFMServer()) {
            ShareUtil.setShare(context, XML_CLOUD_UPDATABLE, updatable);
        } else {
            ShareUtil.setShare(context, XML_PRIVATE_UPDATABLE, updatable);
        }
    }
}
