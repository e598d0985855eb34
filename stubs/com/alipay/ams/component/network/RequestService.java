// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.network.RequestService, which
// sends requests to Antom's gateway.
package com.alipay.ams.component.network;

import com.alipay.plus.webview.kit.log.AlipayLog;

import org.json.JSONObject;

import java.io.IOException;

/** Antom's gateway can't be reached from this build: every request fails. */
public class RequestService {

    public void preloadRequest() {
        AlipayLog.i("RequestService", "gateway not available, nothing preloaded");
    }

    public JSONObject request(JSONObject params, RequestInfo requestInfo) throws IOException {
        throw new IOException("Antom gateway not available: " + requestInfo.getOperationType());
    }
}
