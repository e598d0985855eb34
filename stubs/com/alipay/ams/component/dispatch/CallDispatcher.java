// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.dispatch.CallDispatcher, which opens a checkout page.
package com.alipay.ams.component.dispatch;

import com.alipay.ams.component.call.CallParams;
import com.alipay.plus.webview.kit.log.AlipayLog;

/** Antom's checkout pages can't be reached from this build: no page is opened. */
public class CallDispatcher {

    private CallDispatcher() {
    }

    public static void dispatch(CallParams params) {
        AlipayLog.w("CallDispatcher", "checkout page not available: " + (params == null ? null : params.getUrl()));
    }
}
