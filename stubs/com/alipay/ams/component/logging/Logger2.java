// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.logging.Logger2, the SDK's log (to logcat here: Antom's log
// service can't be reached).
package com.alipay.ams.component.logging;

import android.util.Log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class Logger2 {

    private static final String TAG = "AMSComponent";

    private Logger2() {
    }

    public static void info(String tag, String message) {
        AlipayLog.i(tag, message);
    }

    public static void error(String where, Throwable throwable) {
        AlipayLog.e(TAG, where + ": " + Log.getStackTraceString(throwable));
    }
}
