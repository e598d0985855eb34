// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.logging.SdkLogger, the SDK's
// log (to logcat here).
package com.alipay.ams.component.logging;

import android.util.Log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class SdkLogger {

    private SdkLogger() {
    }

    public static void log(String tag, String message) {
        AlipayLog.i(tag, message);
    }

    public static void log(String tag, Throwable throwable) {
        AlipayLog.e(tag, Log.getStackTraceString(throwable));
    }
}
