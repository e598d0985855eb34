// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.util.FastSdkLauncher, which hands a payment to
// the Alipay fast-pay SDK.
package com.alipay.ams.component.util;

import android.content.Context;

import com.alipay.plus.webview.kit.log.AlipayLog;

/** The Alipay fast-pay SDK is not part of this build: nothing is launched, nothing is paid. */
public class FastSdkLauncher {

    private FastSdkLauncher() {
    }

    public static void launch(Context context, String appId, String gwUrl, String psn, String psk,
                              boolean sandbox, boolean useFastSdk) {
        AlipayLog.w("AMSFastSdk", "fast SDK not available, app " + appId);
    }
}
