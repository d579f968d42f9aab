/*
 * Reports whether the device is short on memory.
 */
package com.drabefen.manager.util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    public static boolean isLowMemory(Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes, and two integer divisions give whole megabytes: 209,715,199 bytes
        // gives 199 and counts as low. The system lowMemory flag also counts as low.
        return info.availMem / 1024 / 1024 < 200 || info.lowMemory;
    }
}
