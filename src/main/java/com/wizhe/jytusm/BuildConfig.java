package com.wizhe.jytusm;

/**
 * Build settings of the app. DEBUG turns on the debug logging that the code guards with it.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
