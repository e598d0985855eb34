// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.request.RequestService, the
// request service of the flow processors.
package com.alipay.ams.component.request;

import com.alipay.plus.webview.kit.log.AlipayLog;

/** Antom's gateway can't be reached from this build: nothing is preloaded. */
public class RequestService {
    public void preload() {
        AlipayLog.i("RequestService", "gateway not available, nothing preloaded");
    }
}
