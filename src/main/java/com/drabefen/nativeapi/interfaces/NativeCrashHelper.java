/*
 * Provides a lazily created singleton whose native initNative takes a crash directory and an
 * INativeCrashNotify callback and returns a boolean.
 */
package com.drabefen.nativeapi.interfaces;

public class NativeCrashHelper {
    public static final String TAG = "NativeCrashHelper";

    public volatile static NativeCrashHelper instance;

    /**
     * Double-checked locking: the volatile field makes the instance written under the lock visible
     * to unlocked readers, so concurrent first calls build only one instance.
     */
    public static NativeCrashHelper getInstance() {
        if (null == instance) {
            synchronized (NativeCrashHelper.class) {
                if (null == instance) {
                    instance = new NativeCrashHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置native崩溃的回调接口
     * @param crashDir
     * @param notify
     */
    public native boolean initNative(String crashDir, INativeCrashNotify notify);
}
