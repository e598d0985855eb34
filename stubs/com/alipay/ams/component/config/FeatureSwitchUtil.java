// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.config.FeatureSwitchUtil, the SDK's remote feature
// switches.
package com.alipay.ams.component.config;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

/** No remote switches are fetched in this build: no URL overrides the SDK's defaults. */
public class FeatureSwitchUtil {

    private FeatureSwitchUtil() {
    }

    public static String getPreloadUrl(AMSBaseConfiguration configuration) {
        return null;
    }

    public static String getCheckoutUrl(AMSBaseConfiguration configuration) {
        return null;
    }
}
