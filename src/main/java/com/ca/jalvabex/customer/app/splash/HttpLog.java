/*
 * Static logging helpers for network messages that tag each line with the calling class, method
 * and source line, then forward level, tag, message and optional throwable to LogUtils. Every
 * public method follows the same three steps: capture the caller frame, format the tag, log.
 */
package com.ca.jalvabex.customer.app.splash;

import android.annotation.SuppressLint;

import com.ca.jalvabex.customer.utils.log.LogUtils;

public class HttpLog {

    /**
     * Prepended to every tag and followed by a colon.
     */
    private final static String customTagPrefix = "NETWORK_";

    @SuppressLint("DefaultLocale")
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = customTagPrefix + ":" + tag;
        return tag;
    }

    private static StackTraceElement getCallerStackTraceElement() {
        // The fixed index assumes a public logging method called this directly; adding a wrapper
        // frame, or calling this from anywhere else, shifts the index so the tag names a different
        // frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void d(String content) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.d(tag, content);
    }

    public static void d(String content, Throwable tr) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.d(tag, content, tr);
    }

    public static void e(String content) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.e(tag, content);
    }

    /**
     * The message is taken from the exception itself, so it is e.getMessage() and may be null.
     */
    public static void e(Exception e) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.e(tag, e.getMessage(), e);
    }

    public static void e(String content, Throwable tr) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.e(tag, content, tr);
    }

    public static void i(String content) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.i(tag, content);
    }

    public static void i(String content, Throwable tr) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.i(tag, content, tr);
    }

    public static void v(String content) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.v(tag, content);
    }

    public static void v(String content, Throwable tr) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.v(tag, content, tr);
    }

    public static void w(String content) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.w(tag, content);
    }

    public static void w(String content, Throwable tr) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        LogUtils.w(tag, content, tr);
    }

    public static void w(Throwable tr) {
        StackTraceElement caller = getCallerStackTraceElement();
        String tag = generateTag(caller);

        // An empty message is passed so the throwable carries all the information.
        LogUtils.w(tag, "", tr);
    }

}
