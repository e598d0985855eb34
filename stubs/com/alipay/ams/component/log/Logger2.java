// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.log.Logger2, the SDK's
// error log (to logcat here).
package com.alipay.ams.component.log;

import android.util.Log;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class Logger2 {

    private Logger2() {
    }

    public static void error(String tag, Throwable throwable) {
        AlipayLog.e(tag, Log.getStackTraceString(throwable));
    }
}
