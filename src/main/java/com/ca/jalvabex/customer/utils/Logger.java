/*
 * Deprecated logging facade whose ten static methods pass the tag, the message and, where given, a
 * Throwable unchanged to LogUtils at the same level. Each of i, d, e, v and w comes with and
 * without a Throwable, and whether output appears is up to LogUtils.
 */
package com.ca.jalvabex.customer.utils;

import com.ca.jalvabex.customer.utils.log.LogUtils;

@Deprecated
public class Logger {

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        LogUtils.i(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        LogUtils.d(tag, msg, tr);
    }


    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }


    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.e(tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        LogUtils.v(tag, msg);
    }


    public static void v(String tag, String msg, Throwable tr) {
        LogUtils.v(tag, msg, tr);
    }


    public static void w(String tag, String msg) {
        LogUtils.w(tag, msg);
    }


    public static void w(String tag, String msg, Throwable tr) {
        LogUtils.w(tag, msg, tr);
    }

}
