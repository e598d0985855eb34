// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.dispatch.RenderDispatcher, which hands what the
// checkout page asks to render to the renderer of the session's payment method.
package com.alipay.ams.component.dispatch;

import android.app.Activity;

import com.alipay.ams.component.render.RenderData;
import com.alipay.ams.component.sdk.payment.AMSCheckoutBase;
import com.alipay.ams.component.session.PaymentSession;

/** No native renderer is part of this build: every render request is reported as an internal error. */
public class RenderDispatcher {

    private final AMSCheckoutBase checkout;

    public RenderDispatcher(AMSCheckoutBase checkout) {
        this.checkout = checkout;
    }

    public void dispatch(String paymentMethod, Activity activity, RenderData renderData, PaymentSession session) {
        checkout.reportEvent("SDK_INTERNAL_ERROR", "no renderer for payment method " + paymentMethod);
    }
}
