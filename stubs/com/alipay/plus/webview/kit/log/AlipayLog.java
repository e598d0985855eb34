// Stand-in for the Alipay+ webview kit (com.alipay.plus.webview.*): com.alipay.plus.webview.kit.log.AlipayLog,
// the kit's logger, and its Level.
package com.alipay.plus.webview.kit.log;

import android.util.Log;

public final class AlipayLog {

    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    /**
     * The log level under the SDK's own (obfuscated) name, which the in-repo Antom security service
     * uses as such (AlipayLog.c.ERROR).
     */
    public enum c {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    private AlipayLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
