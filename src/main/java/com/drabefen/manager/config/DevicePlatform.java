/*
 * Keeps the current platform in one static field that setPlatform fills and the query methods
 * read.
 */
package com.drabefen.manager.config;

import com.drabefen.nativeapi.adaptor.Platform;

/**
 * Used for identifying the type of platform
 */
public class DevicePlatform {


    public static Platform platform;

    public static void setPlatform(Platform paltform) {
        DevicePlatform.platform = paltform;
    }

    /**
     * Until setPlatform runs, both checks return false.
     */
    public static boolean isAndroidDevice() {
        return platform == Platform.ANDROID;
    }

    public static boolean isTVDevice() {
        return platform == Platform.TV;
    }

    /**
     * Calling this before setPlatform throws NullPointerException.
     */
    public static String getPlatformName() {
        return platform.getPlatformName();
    }

}
