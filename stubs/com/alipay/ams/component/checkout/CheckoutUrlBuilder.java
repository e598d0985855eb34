// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.checkout.CheckoutUrlBuilder, which adds the query
// parameters of a checkout page URL.
package com.alipay.ams.component.checkout;

import android.net.Uri;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class CheckoutUrlBuilder {

    private final AMSBaseConfiguration configuration;
    private final Uri.Builder builder;

    public CheckoutUrlBuilder(AMSBaseConfiguration configuration, String url) {
        this.configuration = configuration;
        this.builder = Uri.parse(url == null ? "" : url).buildUpon();
    }

    public CheckoutUrlBuilder addParam(String key, String value) {
        if (key != null && value != null) {
            builder.appendQueryParameter(key, value);
        }
        return this;
    }

    public String build() {
        return builder.build().toString();
    }
}
