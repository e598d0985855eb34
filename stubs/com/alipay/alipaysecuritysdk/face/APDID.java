// Stand-in for the Alipay security SDK (com.alipay.alipaysecuritysdk; a vendor artifact no registry
// here serves): com.alipay.alipaysecuritysdk.face.APDID, the device-token (apdid) service.
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.model.InitResultListener;

import java.util.Map;

/** Alipay's device-risk service can't be reached from this build: no token is ever issued. */
public class APDID {

    private APDID() {
    }

    public static void initToken(String appName, Map<String, String> params, InitResultListener listener) {
        if (listener != null) {
            listener.onResult(false, null, "security service not available");
        }
    }
}
