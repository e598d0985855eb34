// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.config.PreloadOptions.
package com.alipay.ams.component.config;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

/** How the checkout app is preloaded: for which product, and whether OkHttp may be used. */
public class PreloadOptions {
    public final String productId;
    public final boolean disableOkHttp;

    private PreloadOptions(String productId, boolean disableOkHttp) {
        this.productId = productId;
        this.disableOkHttp = disableOkHttp;
    }

    public static PreloadOptions from(AMSBaseConfiguration configuration) {
        if (configuration == null) {
            return new PreloadOptions(null, false);
        }
        return new PreloadOptions(configuration.getProductId(), Boolean.parseBoolean(configuration.getOption("disableOkHttp")));
    }
}
