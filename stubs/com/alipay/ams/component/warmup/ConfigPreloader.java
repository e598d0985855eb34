// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.warmup.ConfigPreloader, which fetches the SDK's
// remote configuration ahead of a payment.
package com.alipay.ams.component.warmup;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.plus.webview.kit.log.AlipayLog;

/** No remote configuration can be fetched from this build. */
public class ConfigPreloader {

    private ConfigPreloader() {
    }

    public static void preload(AMSBaseConfiguration configuration) {
        AlipayLog.i("ConfigPreloader", "remote config not available");
    }
}
