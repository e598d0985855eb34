// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.feature.PaymentFeatureChecker.
package com.alipay.ams.component.feature;

import com.alipay.ams.component.session.PaymentSession;

/** Whether a session's payment method supports redirecting out of the checkout page. */
public class PaymentFeatureChecker {

    private PaymentFeatureChecker() {
    }

    /** The checkout page is never opened in this build, so no redirect is supported. */
    public static boolean isSupported(PaymentSession session) {
        return false;
    }
}
