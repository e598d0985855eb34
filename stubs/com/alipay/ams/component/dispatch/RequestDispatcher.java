// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.dispatch.RequestDispatcher, which hands an SDK request
// from the checkout page to the handler of the session's payment method.
package com.alipay.ams.component.dispatch;

import android.app.Activity;

import com.alipay.ams.component.sdk.payment.AMSCheckoutBase;
import com.alipay.ams.component.session.PaymentSession;

/** No payment method handler is part of this build: every request is reported as an internal error. */
public class RequestDispatcher {

    private final AMSCheckoutBase checkout;

    public RequestDispatcher(AMSCheckoutBase checkout) {
        this.checkout = checkout;
    }

    public void dispatch(String paymentMethod, Activity activity, PaymentSession session, String payload) {
        checkout.reportEvent("SDK_INTERNAL_ERROR", "no handler for payment method " + paymentMethod);
    }
}
