// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.log.LogUtil, the SDK's log (to logcat here).
package com.alipay.ams.component.log;

import android.util.Log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class LogUtil {

    private LogUtil() {
    }

    public static void info(String tag, String message) {
        AlipayLog.i(tag, message);
    }

    public static void error(String where, String message) {
        AlipayLog.e(where, message);
    }

    public static void error(String where, Throwable throwable) {
        AlipayLog.e(where, Log.getStackTraceString(throwable));
    }
}
