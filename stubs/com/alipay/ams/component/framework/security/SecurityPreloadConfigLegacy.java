// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.framework.security.SecurityPreloadConfigLegacy,
// the remote per-product switch for starting the security SDK early.
package com.alipay.ams.component.framework.security;

/** No remote configuration is fetched in this build: there is no product entry. */
public class SecurityPreloadConfigLegacy {

    private SecurityPreloadConfigLegacy() {
    }

    public static ProductConfigLegacy getCheckoutAppPreloadConfig(String productId, String sdkVersion) {
        return null;
    }

    /** One product's entry: the SDK versions for which early start is on. */
    public static class ProductConfigLegacy {
        private final String minVersion;

        public ProductConfigLegacy(String minVersion) {
            this.minVersion = minVersion;
        }

        public boolean isEnable(String sdkVersion) {
            return minVersion != null && sdkVersion != null && sdkVersion.compareTo(minVersion) >= 0;
        }
    }
}
