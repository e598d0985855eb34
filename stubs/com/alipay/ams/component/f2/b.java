// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.f2.b, under the SDK's own (obfuscated) name, which the in-repo
// Alipay+ webview kit imports as such: the SDK's error/warning log (to logcat here).
package com.alipay.ams.component.f2;

import com.alipay.plus.webview.kit.log.AlipayLog;

public class b {

    private b() {
    }

    /** Logs an error. */
    public static void a(String tag, String message) {
        AlipayLog.e(tag, message);
    }

    /** Logs a warning. */
    public static void b(String tag, String message) {
        AlipayLog.w(tag, message);
    }
}
