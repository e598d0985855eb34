// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.support.MonitorReporter, which reports an error code to
// Antom's monitor and to the merchant's checkout listener.
package com.alipay.ams.component.support;

import android.os.Handler;
import android.os.Looper;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.sdk.callback.OnCheckoutListener;
import com.alipay.ams.component.sdk.model.AMSEventResult;
import com.alipay.plus.webview.kit.log.AlipayLog;

import java.util.Map;

/** Antom's monitor can't be reached: the error is logged and passed to the checkout listener. */
public class MonitorReporter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MonitorReporter() {
    }

    public static void report(AMSBaseConfiguration configuration, String code, String message, Map<String, Object> extra) {
        AlipayLog.w("AMSMonitor", code + ": " + message + (extra == null ? "" : " " + extra));
        final OnCheckoutListener listener = configuration == null ? null : configuration.getOnCheckoutListener();
        if (listener != null) {
            MAIN.post(() -> listener.onEventCallback(code, new AMSEventResult(message, null)));
        }
    }
}
