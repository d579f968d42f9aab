/*
 * Offers Android-style level methods (e, i, v, w, d). When the static DEBUG flag is set, each one
 * only builds a message through buildMessage, prefixed with the calling class, method and line.
 * The tag and Throwable arguments play no part in that message. DEBUG starts false, so nothing is
 * built until something sets it.
 */
package com.drabefen.manager.util;

public class LogUtil {

    public static boolean DEBUG;
    public static String TAG = "test";

    public LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String buildMessage(String msg) {
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return new StringBuilder().append(caller.getClassName()).append(".").append(caller.getMethodName()).append("(").append(").").append(caller.getLineNumber()).append(": ").append(msg).toString();
    }

    public static void e(String tag, String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void e(String msg, Throwable tr) {
        if (DEBUG) buildMessage(msg);
    }

    public static void e(String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void i(String msg, Throwable tr) {
        if (DEBUG) buildMessage(msg);
    }

    public static void i(String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void v(String msg, Throwable tr) {
        if (DEBUG) buildMessage(msg);
    }

    public static void v(String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void w(String msg, Throwable tr) {
        if (DEBUG) buildMessage(msg);
    }

    /**
     * Passes an empty message, so only the caller prefix is built and the Throwable is not
     * included.
     */
    public static void w(Throwable tr) {
        if (DEBUG) buildMessage("");
    }

    public static void w(String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) buildMessage(msg);
    }

    public static void d(String msg, Throwable tr) {
        if (DEBUG) buildMessage(msg);
    }

    public static void d(String msg) {
        if (DEBUG) buildMessage(msg);
    }
}
