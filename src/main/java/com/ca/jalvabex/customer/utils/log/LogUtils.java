/*
 * Each level's two forms, with or without a Throwable, pass straight to the matching
 * android.util.Log call, but only after isOpen() agrees and only after nonNull has run on the
 * message. Nothing is buffered or formatted, so a dropped call leaves no trace.
 */
package com.ca.jalvabex.customer.utils.log;

import android.util.Log;

import com.ca.jalvabex.customer.base.BuildConfigCompat;

/**
 * The app's logger. Messages reach logcat only when the build opens logging
 * ({@link BuildConfigCompat#isOpenLog()}); otherwise every call is dropped.
 */
public class LogUtils {

    private LogUtils() {
    }

    /**
     * This is read again on every call rather than stored, so the flag's answer at that moment
     * decides each message.
     */
    private static boolean isOpen() {
        return BuildConfigCompat.isOpenLog();
    }

    /**
     * Log is handed the text null in place of a null message, so d(tag, null) writes "null".
     */
    private static String nonNull(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void v(String tag, String msg) {
        if (isOpen()) Log.v(tag, nonNull(msg));
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (isOpen()) Log.v(tag, nonNull(msg), tr);
    }

    public static void d(String tag, String msg) {
        if (isOpen()) Log.d(tag, nonNull(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isOpen()) Log.d(tag, nonNull(msg), tr);
    }

    public static void i(String tag, String msg) {
        if (isOpen()) Log.i(tag, nonNull(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isOpen()) Log.i(tag, nonNull(msg), tr);
    }

    public static void w(String tag, String msg) {
        if (isOpen()) Log.w(tag, nonNull(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isOpen()) Log.w(tag, nonNull(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (isOpen()) Log.e(tag, nonNull(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isOpen()) Log.e(tag, nonNull(msg), tr);
    }
}
