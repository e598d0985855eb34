// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.checkout.CheckoutUrls.
package com.alipay.ams.component.checkout;

/**
 * Where the checkout pages live. The SDK's own host is not part of this stand-in (no checkout page
 * is ever loaded), so the page paths are relative.
 */
public final class CheckoutUrls {
    public static final String BASE_URL = "";

    private CheckoutUrls() {
    }
}
