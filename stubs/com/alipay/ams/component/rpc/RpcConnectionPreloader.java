// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.rpc.RpcConnectionPreloader, which opens a connection to
// Antom's gateway ahead of a payment.
package com.alipay.ams.component.rpc;

import android.content.Context;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.plus.webview.kit.log.AlipayLog;

/** Antom's gateway can't be reached from this build: no connection is opened. */
public class RpcConnectionPreloader {

    private RpcConnectionPreloader() {
    }

    public static void preload(Context context, AMSBaseConfiguration configuration) {
        AlipayLog.i("RpcConnectionPreloader", "gateway not available, no connection preloaded");
    }
}
