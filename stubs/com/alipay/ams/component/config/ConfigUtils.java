// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.config.ConfigUtils.
package com.alipay.ams.component.config;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class ConfigUtils {

    private ConfigUtils() {
    }

    /** True when the merchant set the "disableSecurityFeature" option. */
    public static boolean isSecurityFeatureDisabled(AMSBaseConfiguration configuration) {
        return configuration != null && Boolean.parseBoolean(configuration.getOption("disableSecurityFeature"));
    }
}
