// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.monitor.Logger2, the monitor's error log (to logcat here).
package com.alipay.ams.component.monitor;

import android.util.Log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class Logger2 {

    private Logger2() {
    }

    public static void logError(String event, Throwable throwable) {
        AlipayLog.e("AMSMonitor", event + ": " + Log.getStackTraceString(throwable));
    }
}
