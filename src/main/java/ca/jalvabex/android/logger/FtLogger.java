/*
 * Wraps android.util.Log behind one switch set by init. It starts off, so v and d print nothing
 * until init(true), and one-argument calls use the tag FtLogger.
 */
package ca.jalvabex.android.logger;

import android.util.Log;

/**
 * 应用日志：init 关闭后 d/v 不再输出，e 始终输出
 */
public final class FtLogger {

    private static final String DEFAULT_TAG = "FtLogger";

    /**
     * volatile so a change made by init on one thread is seen by logging on others.
     */
    private static volatile boolean sLogEnable = false;

    private FtLogger() {
    }

    /**
     * @param isOpenLog 是否输出调试日志
     */
    public static void init(boolean isOpenLog) {
        sLogEnable = isOpenLog;
    }

    public static boolean isLogEnable() {
        return sLogEnable;
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (sLogEnable) {
            // String.valueOf prints a null message as the text null.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sLogEnable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
